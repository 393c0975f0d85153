// Stand-in for androidx.core.app.ActivityCompat (AndroidX Core): only the member that the app and
// the zxing-android-embedded CaptureManager call, handed on to android.app.Activity.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    /**
     * Calls Activity.requestPermissions directly, with none of AndroidX's version handling.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
