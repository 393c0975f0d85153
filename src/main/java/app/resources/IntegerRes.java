/*
 * Holds eleven int identifiers as public, non-final static fields.
 */
package app.resources;

public abstract class IntegerRes {
    public static int integer1 = 2131427374;
    /**
     * Listed by name text, so integer10 and integer11 come before integer2, though values rise
     * with the number in the name.
     */
    public static int integer10 = 2131427421;
    public static int integer11 = 2131427422;
    public static int integer2 = 2131427375;
    public static int integer3 = 2131427376;
    public static int integer4 = 2131427408;
    public static int integer5 = 2131427409;
    public static int integer6 = 2131427411;
    public static int integer7 = 2131427413;
    public static int integer8 = 2131427416;
    public static int integer9 = 2131427417;
}
