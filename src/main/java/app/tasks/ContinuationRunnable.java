/*
 * Applies the continuation to the source task's result and routes the outcome to the owner's
 * completion source.
 */
package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationRunnable implements Runnable {
   private final ContinuationForwarder owner;
   private final Task task;

   ContinuationRunnable(ContinuationForwarder owner, Task task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public final void run() {
      Task next;
      try {
         // Any throw from getResult or then ends the chain here, and the catches below map it to a
         // failure or a cancellation.
         next = this.owner.continuation.then(this.task.getResult());
      } catch(TaskExecutionException e) {
         // unwrap the original failure of the source task
         if(e.getCause() instanceof Exception) {
            this.owner.onFailure((Exception)e.getCause());
            return;
         }

         // Reached when the cause is not an Exception, for example an Error or null, so the
         // wrapper itself is reported.
         this.owner.onFailure(e);
         return;
      } catch(CancellationException e) {
         this.owner.onCanceled();
         return;
      } catch(Exception e) {
         this.owner.onFailure(e);
         return;
      }

      // A null task cannot carry listeners, so it is reported as a failure instead.
      if(next == null) {
         this.owner.onFailure(new NullPointerException("Continuation returned null"));
         return;
      }

      // forward the outcome of the continuation's task to the completion source
      Executor inline = TaskExecutors.inline;
      next.addOnSuccessListener(inline, this.owner);
      next.addOnFailureListener(inline, this.owner);
      next.addOnCanceledListener(inline, this.owner);
   }
}
