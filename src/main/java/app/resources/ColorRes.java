/*
 * Holds 26 int identifiers as public static fields of an abstract holder class.
 */
package app.resources;

public abstract class ColorRes {
    /**
     * Values rise strictly with the number in the name, color1 lowest and color26 highest, but
     * fields are listed in name-text order, so color10 to color19 sit between color1 and color2.
     */
    public static int color1 = 2131099758;
    public static int color10 = 2131099897;
    public static int color11 = 2131099898;
    public static int color12 = 2131099910;
    public static int color13 = 2131099911;
    public static int color14 = 2131099912;
    public static int color15 = 2131099913;
    public static int color16 = 2131099914;
    public static int color17 = 2131099936;
    public static int color18 = 2131099937;
    public static int color19 = 2131099939;
    /**
     * Non-final fields are not constant expressions, so none can label a switch case, and any code
     * may reassign them.
     */
    public static int color2 = 2131099768;
    public static int color20 = 2131099970;
    public static int color21 = 2131099979;
    public static int color22 = 2131099991;
    public static int color23 = 2131099997;
    public static int color24 = 2131099998;
    public static int color25 = 2131099999;
    public static int color26 = 2131100000;
    public static int color3 = 2131099782;
    public static int color4 = 2131099783;
    public static int color5 = 2131099789;
    public static int color6 = 2131099889;
    public static int color7 = 2131099890;
    public static int color8 = 2131099892;
    public static int color9 = 2131099896;
}
