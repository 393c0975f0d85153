package com.telvomex.netspay.business;

/**
 * Contains constants representing mipmap resources.
 */
public abstract class RMipmap
{
    /**
     * Non-final, so the ID is copied from R when this class initializes.
     */
    public static int icLauncherRound = R.mipmap.ic_launcher_round;
}
