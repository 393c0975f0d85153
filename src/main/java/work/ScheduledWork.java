/*
 * A one-thread executor: core and maximum size are both 1 and the queue is an unbounded FIFO, so
 * tasks run one at a time in the order they were submitted.
 */
package work;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The one thread that the transport's work runs on, in order. Closing it stops it. */
public final class ScheduledWork implements Executor, Closeable {
  private final ThreadPoolExecutor executor =
      new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

  /** Starts the thread now rather than at the first task. */
  public void start() {
    // Does nothing when the thread is already running, so calling start again has no further
    // effect.
    executor.prestartCoreThread();
  }

  @Override
  public void execute(Runnable command) {
    executor.execute(command);
  }

  /** Lets queued work finish, then ends the thread; no new work is taken. */
  @Override
  public void close() {
    // After this, execute rejects new tasks with RejectedExecutionException, the executor's
    // default policy.
    executor.shutdown();
  }
}
