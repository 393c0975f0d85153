/*
 * Provides two executors for task listeners: one posts to the main looper through a new Handler
 * for each command, and the other runs the command inline on the calling thread.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors for task listeners. */
public final class TaskExecutors {
   /** Posts to the main looper. */
   public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

   /** Runs on the thread that calls it. */
   public static final Executor inline = Runnable::run;

   private TaskExecutors() {
   }
}
