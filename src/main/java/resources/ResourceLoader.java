/*
 * Static helpers that fetch colour state lists and drawables by id from a Context; the class is
 * abstract and has only static members.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;

/** Loads colour state lists and drawables by resource id through the context's theme. */
public abstract class ResourceLoader {

    public static ColorStateList getColorStateList(Context context, int id) {
        // Context.getColorStateList, which applies the theme, came with API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(id);
        }
        // Below API 23 this Resources call takes no theme, so theme attributes in the list are not
        // resolved.
        return context.getResources().getColorStateList(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
