/*
 * Unchecked wrapper that lets getResult report a task's failure without declaring a checked
 * exception.
 */
package app.tasks;

/** Thrown by {@link Task#getResult()} for a failed task; the cause is the task's exception. */
public final class TaskExecutionException extends RuntimeException {
   TaskExecutionException(Exception cause) {
      super(cause);
   }
}
