package ui.text;

/** Configuration flag for font loading in {@link TextAppearance}. */
public abstract class FontLoadingConfig {
  /**
   * No method here changes this flag, so TextAppearance takes the asynchronous font path.
   */
  private static boolean fontLoadingEnabled = false;

  public static boolean isFontLoadingEnabled() {
    return fontLoadingEnabled;
  }
}
