/*
 * Builds a TransportRuntime from five value providers, kept in the constructor's argument order:
 * wall clock, uptime clock, scheduler, event store, uploader. get asks each provider for a value,
 * casts it to the type newRuntime expects and returns a new runtime on every call, with no
 * caching.
 */
package transport.runtime;

import clock.TimeSource;
import factory.ValueFactory;
import provider.ValueProvider;
import scheduling.EventScheduler;
import store.EventStore;
import store.UploadInitializer;

public final class TransportRuntimeFactory implements ValueFactory {
  private final ValueProvider wallClockProvider;
  private final ValueProvider uptimeClockProvider;
  private final ValueProvider schedulerProvider;
  private final ValueProvider storeProvider;
  private final ValueProvider uploaderProvider;

  public TransportRuntimeFactory( ValueProvider wallClockProvider,
                                 ValueProvider uptimeClockProvider,
                                 ValueProvider schedulerProvider,
                                 ValueProvider storeProvider,
                                 ValueProvider uploaderProvider) {
    this.wallClockProvider = wallClockProvider;
    this.uptimeClockProvider = uptimeClockProvider;
    this.schedulerProvider = schedulerProvider;
    this.storeProvider = storeProvider;
    this.uploaderProvider = uploaderProvider;
  }

  /**
   * Same as the constructor; a static entry point for code that builds the factory.
   */
  public static TransportRuntimeFactory create(
            ValueProvider wallClockProvider,
            ValueProvider uptimeClockProvider,
            ValueProvider schedulerProvider,
            ValueProvider storeProvider,
            ValueProvider uploaderProvider) {
    return new TransportRuntimeFactory(wallClockProvider, uptimeClockProvider, schedulerProvider, storeProvider, uploaderProvider);
  }

  /** The arguments follow the TransportRuntime constructor order. */
  public static TransportRuntime newRuntime(TimeSource wallClock,
                                            TimeSource uptimeClock,
                                            EventScheduler scheduler,
                                            EventStore store,
                                            UploadInitializer uploader) {
    // TransportRuntime's constructor calls uploader.initialize(), so each runtime built here
    // starts the uploader's initialization.
    return new TransportRuntime(wallClock, uptimeClock, scheduler, store,
        uploader);
  }

  @Override
  public TransportRuntime get() {
    // A provider returning the wrong type fails here with ClassCastException; swapping the two
    // clock providers would still compile but mix up event and uptime timestamps.
    return newRuntime((TimeSource)this.wallClockProvider.get(), (TimeSource)this.uptimeClockProvider.get(),
        (EventScheduler)this.schedulerProvider.get(), (EventStore)this.storeProvider.get(),
        (UploadInitializer)this.uploaderProvider.get());
  }
}
