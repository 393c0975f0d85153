/*
 * Holds one int identifier, id1, as a public, non-final static field.
 */
package app.resources;

public abstract class IdRes {
    public static int id1 = 2131296273;
}
