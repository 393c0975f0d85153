package com.telvomex.netspay.business;

/**
 * Class containing constants representing UI layouts.
 */
public abstract class LayoutIds
{
    /**
     * Non-final copies of R layout IDs, read when this class initializes.
     */
    public static int a = R.layout.activity_about;
    public static int b = R.layout.activity_bundle;
    public static int c = R.layout.activity_crop;
    public static int d = R.layout.activity_main;
    public static int e = R.layout.activity_setting;
    public static int f = R.layout.activity_splash;
    public static int g = R.layout.dialog_nrics;
    public static int qrScanner = R.layout.activity_qr_scanner;
}
