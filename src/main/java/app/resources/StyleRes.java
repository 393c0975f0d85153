/*
 * Holds thirteen int identifiers as public, non-final static fields.
 */
package app.resources;

public abstract class StyleRes {
    public static int style1 = 2131820894;
    /**
     * Sorted by name text, so style10 to style13 come before style2, and style9 holds a smaller
     * value than style8.
     */
    public static int style10 = 2131821230;
    public static int style11 = 2131821231;
    public static int style12 = 2131821238;
    public static int style13 = 2131821282;
    public static int style2 = 2131821114;
    public static int style3 = 2131821182;
    public static int style4 = 2131821189;
    public static int style5 = 2131821190;
    public static int style6 = 2131821203;
    public static int style7 = 2131821211;
    public static int style8 = 2131821229;
    public static int style9 = 2131821225;
}
