/*
 * For successful tasks only, posts a SuccessRunnable on the given executor unless the listener is
 * null. Failed and canceled tasks are dropped.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class SuccessDispatcher implements TaskListener {
   final Object lock;
   private final Executor executor;
   OnSuccessListener listener;

   public SuccessDispatcher(Executor executor, OnSuccessListener listener) {
      this.lock = new Object();
      this.executor = executor;
      this.listener = listener;
   }

   @Override
   public final void dispatch(Task task) {
      if(task.isSuccessful()) {
         synchronized(this.lock) {
            if(this.listener == null) {
               return;
            }
         }

         // The runnable rechecks the listener under the lock before delivery.
         this.executor.execute(new SuccessRunnable(this, task));
      }
   }
}
