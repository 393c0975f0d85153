/*
 * Holds int identifiers as public static fields, and the abstract class has no other members.
 */
package app.resources;

public abstract class AttrRes {
    /**
     * Not final, so these are not constant expressions and cannot serve as switch case labels, and
     * any code may reassign them. Values rise with the number in the name, while source order
     * sorts by name text, so attr10 follows attr1.
     */
    public static int attr1 = 2130903112;
    public static int attr10 = 2130903260;
    public static int attr11 = 2130903264;
    public static int attr12 = 2130903393;
    public static int attr13 = 2130903395;
    public static int attr14 = 2130903396;
    public static int attr15 = 2130903518;
    public static int attr16 = 2130903645;
    public static int attr17 = 2130903655;
    public static int attr18 = 2130903658;
    public static int attr19 = 2130903808;
    public static int attr2 = 2130903153;
    public static int attr20 = 2130903954;
    public static int attr21 = 2130903969;
    public static int attr22 = 2130903972;
    public static int attr23 = 2130904002;
    public static int attr3 = 2130903190;
    public static int attr4 = 2130903201;
    public static int attr5 = 2130903216;
    public static int attr6 = 2130903247;
    public static int attr7 = 2130903248;
    public static int attr8 = 2130903256;
    public static int attr9 = 2130903257;
}
