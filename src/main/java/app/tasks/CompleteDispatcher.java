/*
 * Posts each finished task, whatever its outcome, to a CompleteRunnable on the given executor
 * unless the listener is null.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class CompleteDispatcher implements TaskListener {
   final Object lock;
   private final Executor executor;
   OnCompleteListener listener;

   public CompleteDispatcher(Executor executor, OnCompleteListener listener) {
      this.lock = new Object();
      this.executor = executor;
      this.listener = listener;
   }

   @Override
   public final void dispatch(Task task) {
      synchronized(this.lock) {
         if(this.listener == null) {
            return;
         }
      }

      // CompleteRunnable rechecks the listener under the lock, since it may change before the post
      // runs.
      this.executor.execute(new CompleteRunnable(this, task));
   }
}
