// Stand-in for androidx.core.content.res.ResourcesCompat (AndroidX Core): only the font loading
// that ui.text.TextAppearance calls, done by the framework's Resources.getFont (API 26 and later).
package androidx.core.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class ResourcesCompat {

    private ResourcesCompat() {
    }

    /**
     * Loads a font resource; throws Resources.NotFoundException when there is none, and
     * UnsupportedOperationException below API 26.
     */
    public static Typeface getFont(Context context, int id) throws Resources.NotFoundException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new UnsupportedOperationException("Font resources need API 26");
        }
        return context.getResources().getFont(id);
    }

    /**
     * Loads a font resource and posts it to the callback on the handler, or on the main thread when
     * the handler is null; a missing resource throws here, as in {@link #getFont(Context, int)}.
     */
    public static void getFont(Context context, int id, FontCallback fontCallback, Handler handler)
            throws Resources.NotFoundException {
        Typeface typeface = getFont(context, id);
        Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        // Nothing here ever calls onFontRetrievalFailed, where AndroidX reports fonts that fail to
        // load through it.
        target.post(() -> fontCallback.onFontRetrieved(typeface));
    }

    /** Told when a font requested through getFont is loaded or could not be. */
    public abstract static class FontCallback {
        public abstract void onFontRetrieved(Typeface typeface);

        public abstract void onFontRetrievalFailed(int reason);
    }
}
