/*
 * On the executor thread, passes the task's exception through ExceptionHelper.requireNonNull to
 * onFailure while holding the dispatcher's lock, and only if a listener is still set.
 */
package app.tasks;

import app.common.ExceptionHelper;

final class FailureRunnable implements Runnable {
   private final FailureDispatcher owner;
   private final Task task;

   FailureRunnable(FailureDispatcher owner, Task task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public final void run() {
      synchronized(this.owner.lock) {
         if(this.owner.listener != null) {
            this.owner.listener.onFailure(ExceptionHelper.requireNonNull(this.task.getException()));
         }
      }
   }
}
