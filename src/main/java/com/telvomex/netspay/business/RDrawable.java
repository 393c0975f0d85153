package com.telvomex.netspay.business;

/**
 * Class containing constants representing drawable resources.
 */
public abstract class RDrawable
{
    /**
     * Non-final, so the ID is copied from R when this class initializes.
     */
    public static int icLauncherBackground = R.drawable.ic_launcher_background;
}
