package com.telvomex.netspay.business;

/**
 * Contains constants representing raw resources.
 */
public abstract class RRaw
{
    /**
     * Non-final, so the ID is copied from R when this class initializes.
     */
    public static int nets = R.raw.nets;
}
