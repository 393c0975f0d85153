/*
 * Reads a text-appearance style once into final fields, then resolves a Typeface for it and
 * applies it to TextPaint objects. ensureTypeface builds a fallback from the family name or the
 * typeface index; getFontSync loads the font resource on the calling thread, and fetchFont loads
 * it through ResourcesCompat with a callback. These paths share the fontLoaded flag and cached
 * typeface: after any load attempt finishes or fails, later calls reuse the cached typeface.
 * applyFont picks the synchronous or callback path from FontLoadingConfig, and updateDrawState
 * adds color and shadow on top.
 */
package ui.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.FontsContract.FontRequestCallback;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import app.resources.ResourceIds;

/** A class that creates a text appearance based on a given context and style. */
public class TextAppearance {

  /**
   * Set after any load attempt, even a failed one, so the font resource is never requested twice.
   */
  private boolean fontLoaded = false;
  /**
   * Zero when the style names no font resource; fetchFont then skips loading.
   */
  private final int fontFamilyResId;
  public final String fontFamily;
  public final int textStyle;
  public final ColorStateList textColor;
  public final ColorStateList textColorHint;
  public final ColorStateList textColorLink;
  public final float textSize;
  public final ColorStateList shadowColor;
  public final float shadowDy;
  public final float shadowDx;
  public final float shadowRadius;

  public final int typefaceIndex;

  public final boolean textAllCaps;

  private Typeface typeface;

  public TextAppearance(Context context, int id) {
    TypedArray a = context.obtainStyledAttributes(id, ResourceIds.TextAppearance);

    this.textSize = a.getDimension(ResourceIds.TextAppearance_android_textSize, 0.0f);
    textColor = TextAppearanceUtils.loadColorStateListFromArray(context, a, ResourceIds.TextAppearance_android_textColor);
    textColorHint =
            TextAppearanceUtils.loadColorStateListFromArray(context, a, ResourceIds.TextAppearance_android_textColorHint);
    textColorLink =
            TextAppearanceUtils.loadColorStateListFromArray(context, a, ResourceIds.TextAppearance_android_textColorLink);
    textStyle = a.getInt(ResourceIds.TextAppearance_android_textStyle, Typeface.NORMAL);
    this.typefaceIndex = a.getInt(ResourceIds.TextAppearance_android_typeface, 1);

    // Prefers the app fontFamily attribute, falling back to android:fontFamily only when the
    // former is unset.
    int textFontId =
            TextAppearanceUtils.getIndexIfHasValue(a, ResourceIds.TextAppearance_fontFamily, ResourceIds.TextAppearance_android_fontFamily);
    // A plain family name gives resource ID 0, leaving only the fontFamily string for
    // ensureTypeface.
    fontFamilyResId = a.getResourceId(textFontId, 0);
    fontFamily = a.getString(textFontId);

    this.textAllCaps = a.getBoolean(ResourceIds.TextAppearance_textAllCaps, false);

    shadowColor = TextAppearanceUtils.loadColorStateListFromArray(context, a, ResourceIds.TextAppearance_android_shadowColor);
    shadowDx = a.getFloat(ResourceIds.TextAppearance_android_shadowDx, 0.0f);
    shadowDy = a.getFloat(ResourceIds.TextAppearance_android_shadowDy, 0.0f);
    shadowRadius = a.getFloat(ResourceIds.TextAppearance_android_shadowRadius, 0.0f);

    a.recycle();
  }

  private void ensureTypeface() {
    int style = this.textStyle;
    if (typeface == null) {
      if (fontFamily != null) {
        typeface = Typeface.create(fontFamily, style);
      }
    }

    // Fallback by index when no family name resolved, e.g. typefaceIndex 3 with textStyle BOLD
    // gives Typeface.create(MONOSPACE, BOLD); any index other than 1, 2 or 3 uses DEFAULT.
    if (typeface == null) {
      switch (typefaceIndex) {
        case 1:
          typeface = Typeface.SANS_SERIF;
          break;
        case 2:
          typeface = Typeface.SERIF;
          break;
        case 3:
          typeface = Typeface.MONOSPACE;
          break;
        default:
          typeface = Typeface.DEFAULT;
      }
      typeface = Typeface.create(typeface, style);
    }
  }

  /**
   * Gets the typeface.
   *
   * @return The typeface.
   */
  public Typeface getTypeface() {
    ensureTypeface();
    return typeface;
  }

  /**
   * Loads the {@link Typeface} for this TextAppearance synchronously.
   */
  public Typeface getFontSync(Context context) {
    if (fontLoaded) {
      return typeface;
    }
    // Restricted contexts skip resource loading and go straight to the ensureTypeface fallback.
    if (!context.isRestricted()) {
      try {
        typeface = ResourcesCompat.getFont(
              context, fontFamilyResId);

        if (typeface != null) {
          typeface = Typeface.create(typeface, textStyle);
        }
      } catch (UnsupportedOperationException | Resources.NotFoundException e) {
        // Fall back to the default typeface below.
      } catch (Exception e) {
        Log.d("TextAppearance", "Error loading font " + fontFamily, e);
      }
    }
    // If loading failed or returned null, this fills typeface from the family name or index, so a
    // typeface is always returned.
    ensureTypeface();
    // Marked loaded even after failure, so later calls return the cached typeface without
    // retrying.
    fontLoaded = true;
    return typeface;
  }

  /**
   * Updates a {@link TextPaint} to have the correct configuration set by the given TextAppearance.
   * When the {@code TextPaint} is being used to measure the text view, this and {@link
   * #fetchFont(Context, FontResultCallback)} should be used.
   *
   * @param textPaint The {@code TextPaint} object that will be updated.
   */
  public void updateMeasureState(
          Context context, TextPaint textPaint, FontResultCallback callback) {
    // The current typeface is applied at once so the paint can measure before the font arrives;
    // the callback reapplies the fetched one.
    applyTypefaceToPaint(textPaint, getTypeface());

    fetchFont(context, new FontResultCallback() {
      @Override
      public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        applyTypefaceToPaint(textPaint, typeface);
        callback.onFontRetrieved(typeface, fontResolvedSynchronously);
      }

      @Override
      public void onFontRetrievalFailed(int reason) {
        callback.onFontRetrievalFailed(reason);
      }
    });
  }

  /** Gets the font resource asynchronously. */
  public void fetchFont(Context context, FontResultCallback callback) {
    if (FontLoadingConfig.isFontLoadingEnabled()) {
      // This will call ensureTypeface before it returns.
      getFontSync(context);
    } else {
      ensureTypeface();
    }
    // No resource to fetch, so the typeface from ensureTypeface is final and reported
    // synchronously.
    if (fontFamilyResId == 0) {
      // Mark as loaded if there's no resource to fetch.
      fontLoaded = true;
    }
    if (fontLoaded) {
      callback.onFontRetrieved(typeface, /*fontResolvedSynchronously=*/ true);
      return;
    }
    try {
      ResourcesCompat.getFont(
              context,
              fontFamilyResId,
          new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrievalFailed(int reason) {
              // Marks loaded on failure too, leaving the fallback typeface from ensureTypeface in
              // place.
              fontLoaded = true;
              callback.onFontRetrievalFailed(reason);
            }

            @Override
            public void onFontRetrieved(Typeface typeface) {
              TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
              fontLoaded = true;
              callback.onFontRetrieved(
                  TextAppearance.this.typeface, /*fontResolvedSynchronously=*/ false);
            }
          },
        /*handler=*/ null);
    } catch (Resources.NotFoundException e) {
      // Both catch branches mark the font loaded and report a platform failure code: not-found for
      // a missing resource, load error for anything else.
      fontLoaded = true;
      callback.onFontRetrievalFailed(FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
    } catch (Exception e) {
      Log.d("TextAppearance", "Error loading font " + fontFamily, e);
      fontLoaded = true;
      callback.onFontRetrievalFailed(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
    }
  }

  /**
   * Applies the font, then picks colors from drawableState; e.g. a textColor with a pressed entry
   * yields that color while the paint's state is pressed, else its default color.
   */
  public void updateDrawState(Context context, TextPaint textPaint, FontResultCallback fontCallback) {
    applyFont(context, textPaint, fontCallback);
    // Without textColor the paint falls back to black; without shadowColor the shadow is
    // transparent and so invisible.
    if (textColor != null) {
      int color = textColor.getColorForState(textPaint.drawableState,
              textColor.getDefaultColor());
      textPaint.setColor(color);
    } else {
      textPaint.setColor(Color.BLACK);
    }

    textPaint.setShadowLayer(
        shadowRadius,
        shadowDx,
        shadowDy,
        shadowColor != null
                ? shadowColor.getColorForState(textPaint.drawableState,
                shadowColor.getDefaultColor())
                : Color.TRANSPARENT);
  }

  /**
   * Applies the {@link Typeface} to the supplied {@link TextPaint}.
   *
   * <p>This will load the font resource asynchronously if font loading is not enabled.
   */
  public void applyFont(Context context, TextPaint textPaint, FontResultCallback callback) {
    // The asynchronous path both applies an immediate typeface and notifies the callback; the
    // synchronous path never calls it.
    if (FontLoadingConfig.isFontLoadingEnabled()) {
      applyTypefaceToPaint(textPaint, getFontSync(context));
    } else {
      updateMeasureState(context, textPaint, callback);
    }
  }

  public void applyTypefaceToPaint(TextPaint paint, Typeface tf) {
    paint.setTypeface(tf);
    // Simulate the requested styles that the typeface itself does not provide.
    int fake = textStyle & ~tf.getStyle();
    paint.setFakeBoldText((fake & Typeface.BOLD) != 0);

    paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0f);
    paint.setTextSize(textSize);
  }
}
