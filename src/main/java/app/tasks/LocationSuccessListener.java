package app.tasks;

/** Gets the result of a task that succeeded. */
public interface LocationSuccessListener {
   void onSuccess(Object result);
}
