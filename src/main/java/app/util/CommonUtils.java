/*
 * Stateless static helpers for MIME lookup, locale parsing and the status bar height.
 */
package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Small helpers: MIME types of asset paths, locales from saved codes, the status bar height.
 */
public final class CommonUtils {

    /**
     * The MIME type for the path's extension, or null when the extension is unknown.
     */
    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * "en" gives a language-only locale; "zh_CN" and "zh-CN" give language and country.
     */
    public static Locale parseLocale(String code) {
        // Splits on underscore or hyphen; any parts past the second, such as a variant in
        // "de_DE_x", are ignored.
        String[] parts = code.split("[_-]");
        if (parts.length > 1) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0]);
    }

    /**
     * The height of the system status bar in dp, or 0 when the system defines none.
     */
    public static float getStatusBarHeightDp(Activity activity) {
        Resources res = activity.getResources();
        // Looks up the framework's dimension by name; an id of 0 means that resource does not
        // exist.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id == 0) {
            return 0f;
        }
        // Pixels divided by density give dp: 72 px at density 3.0 is 24 dp.
        return res.getDimensionPixelSize(id) / res.getDisplayMetrics().density;
    }
}
