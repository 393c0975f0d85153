package com.telvomex.netspay.business;

/**
 * Class with constants representing view IDs.
 */
public abstract class RId
{
    /**
     * These static fields copy view IDs from R when the class initializes; they are not
     * compile-time constants.
     */
    public static int a = R.id.appBar;
    public static int b = R.id.bottomNavigation;
    public static int c = R.id.closeIv;
    public static int d = R.id.collapsingToolbar;
    public static int e = R.id.container;
    public static int f = R.id.cropImageView;
    public static int g = R.id.flContent;
    public static int h = R.id.ivBackground;
    public static int i = R.id.mainLayout;
    public static int j = R.id.tvTip;
    public static int k = R.id.webView;

    public static int l = R.id.display_share;
    public static int m = R.id.share;
    public static int barcodeView = R.id.barcodeView;
    public static int flashToggle = R.id.flashToggle;
}
