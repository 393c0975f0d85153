/*
 * Keeps RecordedEvents in memory per DeliveryContext. Every method is synchronized on the store,
 * and reads return new collections, so callers can iterate over them while other threads persist.
 */
package store;

import transport.runtime.DeliveryContext;
import transport.runtime.RecordedEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Keeps events in memory, grouped by their delivery context, in the order they came. */
public final class EventStore {
  /**
   * Keyed by DeliveryContext's value equality, so two contexts built with the same name, equal
   * extras bytes and the same priority share one list.
   */
  private final Map<DeliveryContext, List<RecordedEvent>> events = new LinkedHashMap<>();

  public synchronized void persist(DeliveryContext context, RecordedEvent event) {
    List<RecordedEvent> list = events.get(context);
    if (list == null) {
      list = new ArrayList<>();
      events.put(context, list);
    }
    list.add(event);
  }

  public synchronized List<RecordedEvent> loadAll(DeliveryContext context) {
    List<RecordedEvent> list = events.get(context);
    // An unknown context gives a new empty list rather than null.
    return list == null ? new ArrayList<>() : new ArrayList<>(list);
  }

  public synchronized Set<DeliveryContext> getContexts() {
    return new LinkedHashSet<>(events.keySet());
  }
}
