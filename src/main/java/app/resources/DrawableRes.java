/*
 * Holds 27 int identifiers as public static fields, declared in numeric order with values rising
 * from drawable1 to drawable27.
 */
package app.resources;

public abstract class DrawableRes {

    /**
     * Fields are not final, so they are not constant expressions: they cannot label switch cases,
     * and any code may reassign them, changing what every later reader sees.
     */
    public static int drawable1 = 2131230817;
    public static int drawable2 = 2131230838;
    public static int drawable3 = 2131230861;
    public static int drawable4 = 2131230862;
    public static int drawable5 = 2131230972;
    public static int drawable6 = 2131230974;
    public static int drawable7 = 2131230975;
    public static int drawable8 = 2131230976;
    public static int drawable9 = 2131230977;
    public static int drawable10 = 2131230979;
    public static int drawable11 = 2131230980;
    public static int drawable12 = 2131230981;
    public static int drawable13 = 2131230982;
    public static int drawable14 = 2131230983;
    public static int drawable15 = 2131230986;
    public static int drawable16 = 2131230993;
    public static int drawable17 = 2131230995;
    public static int drawable18 = 2131230999;
    public static int drawable19 = 2131231048;
    public static int drawable20 = 2131231082;
    public static int drawable21 = 2131231083;
    /**
     * drawable22 through drawable27 hold six consecutive values, each one more than the last.
     */
    public static int drawable22 = 2131231136;
    public static int drawable23 = 2131231137;
    public static int drawable24 = 2131231138;
    public static int drawable25 = 2131231139;
    public static int drawable26 = 2131231140;
    public static int drawable27 = 2131231141;

}
