package ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import resources.ResourceLoader;

public abstract class TextAppearanceUtils {

    /**
     * Returns the ColorStateList from the given TypedArray while checking if a related value is
     * defined, and if so, uses it to load the color state list from the resources.
     *
     * @return text color ColorStateList
     */
    public static ColorStateList loadColorStateListFromArray(
            Context context, TypedArray array, int attr) {
        // A referenced resource is loaded through ResourceLoader first. Inline colors have
        // resource ID 0 and fall through to the array's own value, as does a null result from
        // ResourceLoader.
        if (array.hasValue(attr)) {
            int id = array.getResourceId(attr, 0);
            if (id != 0) {
                ColorStateList csl = ResourceLoader.getColorStateList(context, id);
                if (csl != null) {
                    return csl;
                }
            }
        }
        // TypedArray returns null here when the attribute is not defined.
        return array.getColorStateList(attr);
    }

    /**
     * Returns the ColorStateList from the given TintTypedArray while checking if a related value is
     * defined, and if so, uses it to load the color state list from the resources.
     *
     * @return text color ColorStateList
     */
    public static ColorStateList loadColorStateListFromCompat(
            Context context, TintTypedArray typedArray, int attr) {
        // Same lookup order as loadColorStateListFromArray, applied to a TintTypedArray.
        if (typedArray.hasValue(attr)) {
            int id = typedArray.getResourceId(attr, 0);
            if (id != 0) {
                ColorStateList csl = ResourceLoader.getColorStateList(context, id);
                if (csl != null) {
                    return csl;
                }
            }
        }
        return typedArray.getColorStateList(attr);
    }

    /**
     * Returns dimensionPixelSize, which can be a dimension or reference to a dimension resource.
     * When the value is a theme attribute, it is resolved against the context's theme.
     *
     * @param array The TypedArray to look into.
     * @param index The index of the value to retrieve.
     */
    public static int loadDimensionPixelSize(
            Context context, TypedArray array, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // A theme attribute reference cannot be read as a dimension directly, so it is resolved
        // against the context's theme.
        if (array.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray dimenArray = context.getTheme().obtainStyledAttributes(new int[] {value.data});
            int dimensionPixelSize = dimenArray.getDimensionPixelSize(/* index= */ 0, defaultValue);
            // The temporary array must be recycled before the value is returned.
            dimenArray.recycle();
            return dimensionPixelSize;
        }
        return array.getDimensionPixelSize(index, defaultValue);
    }

    /**
     * Returns the Drawable from the given TypedArray while checking if a related value is defined,
     * and if so, uses it to load the drawable from the resources.
     */
    public static Drawable loadDrawable(Context context, TypedArray a, int index) {
        // Uses the same order as the color loaders: the resource through ResourceLoader first,
        // then the array's own drawable.
        if (a.hasValue(index)) {
            int id = a.getResourceId(index, 0);
            if (id != 0) {
                Drawable drawable = ResourceLoader.getDrawable(context, id);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return a.getDrawable(index);
    }

    /**
     * Lets the preferred index take precedence whenever it has a value.
     */
    static int getIndexIfHasValue(TypedArray a, int indexWithValue, int fallbackIndex) {
        return a.hasValue(indexWithValue) ? indexWithValue : fallbackIndex;
    }

    /**
     * Returns null when the attribute is missing or is not a resource reference.
     */
    public static TextAppearance createTextAppearance(
            Context context, TypedArray array, int index) {
        if (array.hasValue(index)) {
            int ap = array.getResourceId(index, 0);
            if (ap != 0) {
                return new TextAppearance(context, ap);
            }
        }
        return null;
    }
}
