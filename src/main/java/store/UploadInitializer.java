/*
 * Wraps a ScheduledWork so that initialize can start its thread ahead of the first task.
 */
package store;

import work.ScheduledWork;

/** Run by each new TransportRuntime: starts the work thread that stored events are handled on. */
public final class UploadInitializer {
  private final ScheduledWork work;

  public UploadInitializer(ScheduledWork work) {
    this.work = work;
  }

  public void initialize() {
    work.start();
  }
}
