/*
 * Gets either the Typeface, along with whether it resolved synchronously, or an int failure
 * reason.
 */
package ui.text;

import android.graphics.Typeface;

/** Told when a {@link TextAppearance}'s font is ready or could not be loaded. */
public interface FontResultCallback {
  void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

  void onFontRetrievalFailed(int reason);
}
