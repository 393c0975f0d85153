/*
 * Write side of a Task: the owner completes the task once with a result, an exception or a cancel,
 * and every setter funnels into Task.complete.
 */
package app.tasks;

/**
 * Completes its task once; the try-setters return false and ignore a later outcome, the plain
 * setters throw IllegalStateException for it.
 */
public final class TaskCompletionSource {
   private final Task task = new Task();

   public Task getTask() {
      return this.task;
   }

   public void setResult(Object result) {
      if(!this.trySetResult(result)) {
         throw new IllegalStateException("Task is already complete");
      }
   }

   public void setException(Exception exception) {
      if(!this.trySetException(exception)) {
         throw new IllegalStateException("Task is already complete");
      }
   }

   /**
    * A null result still counts as a success.
    */
   public boolean trySetResult(Object result) {
      return this.task.complete(result, null, false);
   }

   public boolean trySetException(Exception exception) {
      return this.task.complete(null, exception, false);
   }

   /**
    * Canceling is offered only in this try form.
    */
   public boolean trySetCanceled() {
      return this.task.complete(null, null, true);
   }
}
