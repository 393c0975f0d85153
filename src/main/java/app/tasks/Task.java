/*
 * Holds the single outcome of an asynchronous operation and passes it to listeners. A
 * TaskCompletionSource calls complete once, which sets the fields under the lock and then
 * dispatches every queued TaskListener; a listener added after completion is dispatched right
 * away. Each add method wraps its callback in a listener bound to an executor, and
 * continueWithTask links a new source to this task so that steps can be chained.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The outcome of an operation: a result, a failure or a cancel, set once through a
 * {@link TaskCompletionSource}. Listeners run on their executor when the task completes, or at
 * once when they are added after that; listeners added without an executor run on the main thread.
 */
public final class Task {
   /**
    * Guards every field below; listener code never runs while this lock is held.
    */
   private final Object lock = new Object();
   /**
    * Holds listeners only while the task is incomplete; complete() empties it, and nothing is
    * added after that.
    */
   private final List<TaskListener> listeners = new ArrayList<>();
   /**
    * Set once to true and never reset; result, exception and canceled are fixed at that same
    * moment.
    */
   private boolean complete;
   private boolean canceled;
   private Object result;
   private Exception exception;

   Task() {
   }

   public boolean isComplete() {
      synchronized(this.lock) {
         return this.complete;
      }
   }

   /**
    * False for an incomplete, canceled or failed task; a successful task may still hold a null
    * result.
    */
   public boolean isSuccessful() {
      synchronized(this.lock) {
         return this.complete && !this.canceled && this.exception == null;
      }
   }

   public boolean isCanceled() {
      synchronized(this.lock) {
         return this.canceled;
      }
   }

   /**
    * Throws IllegalStateException while incomplete, CancellationException when canceled and
    * TaskExecutionException, wrapping the failure, when failed.
    */
   public Object getResult() {
      synchronized(this.lock) {
         if(!this.complete) {
            throw new IllegalStateException("Task is not yet complete");
         }

         if(this.canceled) {
            throw new CancellationException("Task is already canceled.");
         }

         if(this.exception != null) {
            throw new TaskExecutionException(this.exception);
         }

         return this.result;
      }
   }

   public Exception getException() {
      synchronized(this.lock) {
         return this.exception;
      }
   }

   /**
    * Listeners added through these executor-less overloads are posted to the main looper, so they
    * run later even when the task is already complete.
    */
   public Task addOnCompleteListener(OnCompleteListener listener) {
      return this.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
   }

   public Task addOnCompleteListener(Executor executor, OnCompleteListener listener) {
      return this.addListener(new CompleteDispatcher(executor, listener));
   }

   public Task addOnSuccessListener(OnSuccessListener listener) {
      return this.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
   }

   public Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
      return this.addListener(new SuccessDispatcher(executor, listener));
   }

   public Task addOnFailureListener(OnFailureListener listener) {
      return this.addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
   }

   public Task addOnFailureListener(Executor executor, OnFailureListener listener) {
      return this.addListener(new FailureDispatcher(executor, listener));
   }

   public Task addOnCanceledListener(OnCanceledListener listener) {
      return this.addOnCanceledListener(TaskExecutors.MAIN_THREAD, listener);
   }

   public Task addOnCanceledListener(Executor executor, OnCanceledListener listener) {
      // The wrapper runs on the dispatching thread and posts to the executor only when the task
      // was canceled; on success or failure the listener is never called.
      return this.addListener(task -> {
         if(task.isCanceled()) {
            executor.execute(listener::onCanceled);
         }
      });
   }

   /**
    * Runs the continuation on the executor with this task's result once this task succeeds; the
    * returned task completes as the continuation's task does, or as this task did otherwise.
    */
   public Task continueWithTask(Executor executor, Continuation continuation) {
      // The forwarder completes this new source, so callers chain on the returned task rather than
      // on this one.
      TaskCompletionSource source = new TaskCompletionSource();
      this.addListener(new ContinuationForwarder(executor, continuation, source));
      return source.getTask();
   }

   /**
    * Checking complete and adding under the same lock that complete() uses means every listener
    * either lands in the snapshot complete() takes or sees complete as true and dispatches itself,
    * so it runs exactly once.
    */
   private Task addListener(TaskListener listener) {
      synchronized(this.lock) {
         if(!this.complete) {
            this.listeners.add(listener);
            return this;
         }
      }

      // Dispatched outside the lock, on the thread that added the listener.
      listener.dispatch(this);
      return this;
   }

   /**
    * Sets the one outcome and dispatches the waiting listeners; returns false, changing nothing,
    * when the task was already complete.
    */
   boolean complete(Object result, Exception exception, boolean canceled) {
      List<TaskListener> waiting;
      synchronized(this.lock) {
         if(this.complete) {
            return false;
         }

         this.complete = true;
         this.result = result;
         this.exception = exception;
         this.canceled = canceled;
         // Copied and cleared under the lock, then dispatched after the lock is released, in the
         // order the listeners were added.
         waiting = new ArrayList<>(this.listeners);
         this.listeners.clear();
      }

      for(TaskListener listener : waiting) {
         listener.dispatch(this);
      }

      return true;
   }
}
