// Stand-in for androidx.core.content.ContextCompat (AndroidX Core): only the member that the app and
// the zxing-android-embedded CaptureManager call, handed on to android.content.Context.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
