/*
 * Internal hook that Task calls once with itself when it completes.
 */
package app.tasks;

/** Told of a task when it completes. */
public interface TaskListener {
   void dispatch(Task task);
}
