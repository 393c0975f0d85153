/*
 * On the executor thread, hands the task's result to onSuccess while holding the dispatcher's
 * lock, and skips delivery if the listener is null by then.
 */
package app.tasks;

final class SuccessRunnable implements Runnable {
   private final SuccessDispatcher owner;
   private final Task task;

   SuccessRunnable(SuccessDispatcher owner, Task task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public final void run() {
      synchronized(this.owner.lock) {
         if(this.owner.listener != null) {
            this.owner.listener.onSuccess(this.task.getResult());
         }
      }
   }
}
