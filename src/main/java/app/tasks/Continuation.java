/*
 * Chain step that builds the next Task from a finished task's result.
 */
package app.tasks;

/** Makes the next task from a finished task's result. */
public interface Continuation {
   Task then(Object result) throws Exception;
}
