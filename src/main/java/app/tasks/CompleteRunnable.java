/*
 * Runs on the dispatcher's executor and calls onComplete under the dispatcher's lock, so code that
 * synchronizes on that lock waits for a running callback to return.
 */
package app.tasks;

final class CompleteRunnable implements Runnable {
   private final CompleteDispatcher owner;
   private final Task task;

   CompleteRunnable(CompleteDispatcher owner, Task task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public final void run() {
      synchronized(this.owner.lock) {
         if(this.owner.listener != null) {
            this.owner.listener.onComplete(this.task);
         }
      }
   }
}
