/*
 * Persists events in the EventStore on an executor's thread, then reports the outcome to a
 * ScheduleCallback on that same thread.
 */
package scheduling;

import api.ScheduleCallback;
import store.EventStore;
import transport.runtime.DeliveryContext;
import transport.runtime.RecordedEvent;

import java.util.concurrent.Executor;

/** Stores each event on the work executor's thread, then tells the callback. */
public final class EventScheduler {
  private final Executor executor;
  private final EventStore store;

  public EventScheduler(Executor executor, EventStore store) {
    this.executor = executor;
    this.store = store;
  }

  /**
   * The callback is told once: with persist's RuntimeException, or with null after success.
   * Keeping the null call outside the try means an exception from the callback itself is not
   * reported back as a failed store.
   */
  public void schedule(DeliveryContext context, RecordedEvent event, ScheduleCallback callback) {
    executor.execute(() -> {
      try {
        store.persist(context, event);
      } catch (RuntimeException e) {
        callback.onSchedule(e);
        return;
      }
      callback.onSchedule(null);
    });
  }
}
