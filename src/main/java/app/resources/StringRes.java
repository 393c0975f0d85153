/*
 * Holds fifteen int identifiers as public, non-final static fields of an abstract holder class.
 */
package app.resources;

public abstract class StringRes {
    public static int string1 = 2131755040;
    /**
     * Source order sorts by name text, putting string10 to string15 before string2, while values
     * still rise with the number in the name.
     */
    public static int string10 = 2131755125;
    public static int string11 = 2131755139;
    public static int string12 = 2131755140;
    public static int string13 = 2131755141;
    public static int string14 = 2131755142;
    public static int string15 = 2131755149;
    public static int string2 = 2131755041;
    public static int string3 = 2131755042;
    public static int string4 = 2131755044;
    public static int string5 = 2131755075;
    public static int string6 = 2131755077;
    public static int string7 = 2131755109;
    public static int string8 = 2131755114;
    public static int string9 = 2131755120;
}
