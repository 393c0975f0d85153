/*
 * Static null check that returns its argument, so it can wrap an expression inline.
 */
package app.common;

/**
 * Null checks that fail fast.
 */
public final class ExceptionHelper {

    /**
     * Returns the value, or throws a NullPointerException when it is null.
     */
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
