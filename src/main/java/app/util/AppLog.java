/*
 * Static wrappers over android.util.Log that take a tag chosen by the caller; reportError also
 * logs the throwable's stack trace at error level.
 */
package app.util;

import android.util.Log;

/**
 * The app's log calls, written to android.util.Log.
 */
public final class AppLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void reportError(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
