/*
 * Posts a FailureRunnable on the given executor for a task that ended in failure, provided a
 * listener is still set. Successful and canceled tasks are ignored.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class FailureDispatcher implements TaskListener {
   final Object lock;
   private final Executor executor;
   OnFailureListener listener;

   public FailureDispatcher(Executor executor, OnFailureListener listener) {
      this.lock = new Object();
      this.executor = executor;
      this.listener = listener;
   }

   @Override
   public final void dispatch(Task task) {
      // only tasks that neither succeeded nor were canceled reach the failure listener
      if(!task.isSuccessful() && !task.isCanceled()) {
         synchronized(this.lock) {
            if(this.listener == null) {
               return;
            }
         }

         // FailureRunnable checks the listener again under the lock before calling it.
         this.executor.execute(new FailureRunnable(this, task));
      }
   }
}
