/*
 * Callback that receives the result of a Task that succeeded.
 */
package app.tasks;

/** Gets the result of a task that succeeded. */
public interface OnSuccessListener {
   void onSuccess(Object result);
}
