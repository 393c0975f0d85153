/*
 * Builds one TransportRuntime from suppliers for two clocks, a scheduler, a store and an
 * initializer. A single EventStore is handed both to the scheduler and as the store, and a single
 * ScheduledWork is both the scheduler's executor and the thread the initializer starts, so
 * persisting and that thread's other work share one ordered thread.
 */
package transport.runtime;

import android.content.Context;
import android.os.SystemClock;

import clock.TimeSource;
import scheduling.EventScheduler;
import store.EventStore;
import store.UploadInitializer;
import work.ScheduledWork;

/**
 * The component that TransportRuntime.initialize builds: one runtime over the wall and uptime
 * clocks, an in-memory store and a scheduler that stores events on the work thread.
 */
final class DefaultTransportComponent extends TransportComponent {
  private final ScheduledWork workScheduler = new ScheduledWork();
  private final TransportRuntime runtime;

  private DefaultTransportComponent() {
    EventStore store = new EventStore();
    runtime =
        TransportRuntimeFactory.create(
                () -> (TimeSource) System::currentTimeMillis,
                () -> (TimeSource) SystemClock::elapsedRealtime,
                () -> new EventScheduler(workScheduler, store),
                () -> store,
                () -> new UploadInitializer(workScheduler))
            .get();
  }

  static TransportComponent.Builder builder() {
    return new Builder();
  }

  @Override
  TransportRuntime getRuntime() {
    return runtime;
  }

  @Override
  ScheduledWork getWorkScheduler() {
    return workScheduler;
  }

  private static final class Builder implements TransportComponent.Builder {
    /** The store is in memory, so the context is not needed. */
    @Override
    public TransportComponent.Builder setApplicationContext(Context applicationContext) {
      return this;
    }

    @Override
    public TransportComponent build() {
      // Each build makes a new component with its own store, thread and runtime.
      return new DefaultTransportComponent();
    }
  }
}
