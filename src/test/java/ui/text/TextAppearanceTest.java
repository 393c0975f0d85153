/*
 * Robolectric tests that build a TextAppearance from framework text styles, draw it onto a paint
 * through updateDrawState, and check the paint's size, colour, typeface, fake-bold flag and skew
 * against values read back from the same style. The draw helper requires the font to arrive
 * synchronously, collects each delivered typeface in fonts and fails the test on any retrieval
 * failure. styleColor and sp work out the expected colour and size on their own, without going
 * through TextAppearance.
 */
package ui.text;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Typeface> fonts = new ArrayList<>();

    /** Robolectric's Paint drops the fake-bold flag, so the paint records it. */
    private static class Paint extends TextPaint {
        /**
         * Starts true, so a later false shows that updateDrawState cleared the flag rather than
         * never touching it.
         */
        boolean fakeBold = true;

        @Override
        public void setFakeBoldText(boolean fakeBold) {
            this.fakeBold = fakeBold;
        }
    }

    private Paint draw(TextAppearance appearance) {
        Paint paint = new Paint();
        appearance.updateDrawState(context, paint, new FontResultCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean sync) {
                // Fails unless the font is delivered synchronously, so fonts is filled before draw
                // returns and the assertions can read it.
                assertTrue(sync);
                fonts.add(typeface);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                fail("reason " + reason);
            }
        });
        return paint;
    }

    private int styleColor(int style) {
        // Reads the style's textColor as a ColorStateList; its default colour is what the paint
        // should end up holding.
        TypedArray a = context.obtainStyledAttributes(style, new int[] {android.R.attr.textColor});
        int color = a.getColorStateList(0).getDefaultColor();
        a.recycle();
        return color;
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                context.getResources().getDisplayMetrics());
    }

    @Test
    public void frameworkStyleSetsSizeColourAndTypeface() {
        Paint paint = draw(new TextAppearance(context, android.R.style.TextAppearance_Large));
        // 22sp is converted with the test display's metrics, so the expected pixel size follows
        // that density.
        assertEquals(sp(22), paint.getTextSize(), 0.01f);
        assertEquals(styleColor(android.R.style.TextAppearance_Large), paint.getColor());
        assertEquals(Typeface.SANS_SERIF, paint.getTypeface());
        assertEquals(fonts.get(0), paint.getTypeface());
        assertFalse(paint.fakeBold);
        assertEquals(0f, paint.getTextSkewX(), 0f);
    }

    @Test
    public void boldStyleUsesABoldTypefaceAndFakesBoldOnlyWhenItLacksIt() {
        int style = android.R.style.TextAppearance_StatusBar_EventContent_Title;
        TextAppearance bold = new TextAppearance(context, style);
        Paint paint = draw(bold);
        assertEquals(sp(14), paint.getTextSize(), 0.01f);
        assertEquals(styleColor(style), paint.getColor());
        assertEquals(Typeface.create("sans-serif-light", Typeface.BOLD), paint.getTypeface());
        assertFalse(paint.fakeBold);

        // Typeface.DEFAULT is not bold, so the bold appearance has to fake it.
        bold.applyTypefaceToPaint(paint, Typeface.DEFAULT);
        assertTrue(paint.fakeBold);
        // The default italic face lacks bold too, so fake bold is expected again, and the skew is
        // expected to stay 0.
        bold.applyTypefaceToPaint(paint, Typeface.defaultFromStyle(Typeface.ITALIC));
        assertTrue(paint.fakeBold);
        assertEquals(0f, paint.getTextSkewX(), 0f);
    }
}
