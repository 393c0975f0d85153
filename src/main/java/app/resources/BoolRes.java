/*
 * Holds five int identifiers as public, non-final static fields, values rising with the suffix.
 */
package app.resources;

public abstract class BoolRes {
    public static int bool1 = 2131034207;
    public static int bool2 = 2131034291;
    public static int bool3 = 2131034309;
    public static int bool4 = 2131034310;
    public static int bool5 = 2131034313;
}
