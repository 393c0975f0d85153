/*
 * Chains a Continuation after a task: dispatch runs a ContinuationRunnable on the given executor,
 * which calls the continuation and then registers this object on the task it returns. The three
 * listener callbacks then copy that task's success, failure or cancellation into completionSource
 * through its trySet methods.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ContinuationForwarder implements OnCanceledListener, OnFailureListener, OnSuccessListener, TaskListener {
   private final Executor executor;
   final Continuation continuation;
   private final TaskCompletionSource completionSource;

   public ContinuationForwarder(Executor executor, Continuation continuation, TaskCompletionSource completionSource) {
      this.executor = executor;
      this.continuation = continuation;
      this.completionSource = completionSource;
   }

   @Override
   public final void onCanceled() {
      this.completionSource.trySetCanceled();
   }

   @Override
   public final void dispatch(Task task) {
      this.executor.execute(new ContinuationRunnable(this, task));
   }

   @Override
   public final void onFailure(Exception exception) {
      this.completionSource.trySetException(exception);
   }

   @Override
   public final void onSuccess(Object result) {
      this.completionSource.trySetResult(result);
   }
}
