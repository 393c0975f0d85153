/*
 * Holds seven int identifiers as public, non-final static fields whose values rise from dimen1 to
 * dimen7.
 */
package app.resources;

public abstract class DimenRes {
    public static int dimen1 = 2131165311;
    public static int dimen2 = 2131165331;
    public static int dimen3 = 2131165333;
    public static int dimen4 = 2131165352;
    public static int dimen5 = 2131165353;
    public static int dimen6 = 2131165355;
    public static int dimen7 = 2131165360;
}
