/*
 * Thin logging target: each method forwards one message to android.util.Log at its own level under
 * one fixed tag, and subclasses may override any of them.
 */
package app.logging;

import android.util.Log;

/**
 * Where Logger writes; the default sink writes to android.util.Log under the tag "Logger".
 */
public class LogSink {
   private static final String TAG = "Logger";

   public static LogSink getDefault() {
      return new LogSink();
   }

   public void debug(String message) {
      Log.d(TAG, message);
   }

   public void error(String message) {
      Log.e(TAG, message);
   }

   public void info(String message) {
      Log.i(TAG, message);
   }

   public void verbose(String message) {
      Log.v(TAG, message);
   }
}
