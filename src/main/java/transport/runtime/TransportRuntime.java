package transport.runtime;

import android.content.Context;

import api.EventTransportFactory;
import api.PayloadEncoding;
import api.ScheduleCallback;
import clock.TimeSource;
import scheduling.EventScheduler;
import store.EventStore;
import store.UploadInitializer;

import java.util.Collections;
import java.util.Set;

/** Application level object for sending and queueing events. */
public class TransportRuntime implements Transport {

  /**
   * Holds the component built by initialize. It is volatile so the double-checked lock there
   * publishes a fully built component to other threads.
   */
  private static volatile TransportComponent instance = null;

  private final TimeSource wallClock;
  private final TimeSource monotonicClock;
  private final EventScheduler scheduler;
  private final EventStore eventStore;

  /**
   * Constructing a runtime always calls uploader.initialize(), so every new instance repeats that
   * setup.
   */
  TransportRuntime(
      TimeSource wallClock,
      TimeSource uptimeClock,
      EventScheduler scheduler,
      EventStore eventStore,
      UploadInitializer uploader
      ) {
    this.wallClock = wallClock;
    this.monotonicClock = uptimeClock;
    this.scheduler = scheduler;
    this.eventStore = eventStore;
    uploader.initialize();
  }

  /** Returns the global TransportRuntime instance; fails if {@link #initialize(Context)} was not called. */
  public static TransportRuntime getInstance() {
    // Reads the volatile field once, so the null check and the use see the same component.
    TransportComponent component = instance;
    if (component == null) {
      throw new IllegalStateException("Not initialized!");
    } else {
      return component.getRuntime();
    }
  }

  /**
   * Destinations that are not a BackendDestination accept only the "proto" encoding. Backend
   * destinations expose their own set as a read-only view.
   */
  private static Set supportedEncodings(EventDestination destination) {
    if (destination instanceof BackendDestination) {
      BackendDestination backendDestination = (BackendDestination) destination;
      return Collections.unmodifiableSet(backendDestination.getSupportedEncodings());
    } else {
      return Collections.singleton(PayloadEncoding.of("proto"));
    }
  }

  /**
   * Call at startup time to initialize the global runtime.
   *
   * <p>This method should only by called once and before a call to {@link
   * TransportRuntime#getInstance()}.
   */
  public static void initialize(Context applicationContext) {
    // Only the first call builds the component. Later calls, and the context they pass, are
    // ignored.
    if (instance == null) {
      synchronized (TransportRuntime.class) {
        if (instance == null) {
          instance = DefaultTransportComponent.builder().setApplicationContext(applicationContext)
                  .build();
        }
      }
    }
  }

  /**
   * Returns a factory for transports that deliver events to the backend of the given destination.
   *
   * @param provider Defines the endpoint that it will connect.
   * @return A factory whose transports send events through this runtime.
   */
  public EventTransportFactory createFactory(EventDestination provider) {
    return new RuntimeTransportFactory(
        supportedEncodings(provider),
        DeliveryContext.builder().setBackendName(provider.getBackendName()).setExtras(provider.getExtras()).build(),
        this);
  }

  /**
   * Asynchronously schedules {@code event} to be delivered to its destination.
   *
   * @param event request to be scheduled.
   * @param callback notified about the scheduling result.
   */
  @Override
  public void send(OutgoingRequest event,  ScheduleCallback callback) {
    // The event's own priority replaces whatever priority the delivery context carried.
    scheduler.schedule(
        event.getDeliveryContext().withPriority(event.getEvent().getPriority()), buildEvent(event), callback);
  }

  public EventStore getEventStore() {
    return eventStore;
  }

  /**
   * Both clocks are read when send is called, not when the event is delivered.
   */
  private RecordedEvent buildEvent(OutgoingRequest event) {
    return  RecordedEvent.builder()
        .setEventMillis(wallClock.now())
        .setUptimeMillis(monotonicClock.now())
        .setTransportName(event.getTransportName())
        .setEncodedData(new EncodedData(event.getEncoding(), event.getPayload()))
        .setCode(event.getEvent().getCode())
        .build();
  }
}
