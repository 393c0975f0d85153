package com.telvomex.netspay.business;

/**
 * Class containing constants representing UI menu items.
 */
public abstract class MenuIds
{
    /**
     * Non-final, so the ID is copied from R when this class initializes.
     */
    public static int navigation = R.menu.navigation;
}
