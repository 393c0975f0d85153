// Stand-in for androidx.appcompat.widget.TintTypedArray (AndroidX AppCompat): the reads that
// ui.text.TextAppearanceUtils makes, handed to the framework's TypedArray.
package androidx.appcompat.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class TintTypedArray {
    private final TypedArray array;

    public TintTypedArray(TypedArray array) {
        this.array = array;
    }

    public boolean hasValue(int index) {
        return array.hasValue(index);
    }

    public int getResourceId(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    /**
     * Reads straight from the TypedArray, without AppCompat's lookup through AppCompatResources.
     */
    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }
}
