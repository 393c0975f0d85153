/*
 * Re-exposes view IDs from R as public static int fields, copied at class initialization and not
 * final, so they can be reassigned.
 */
package com.telvomex.netspay.business;

/**
 * Class with constants representing view IDs.
 */
public abstract class RId
{
    public static int appBar = R.id.appBar;
    public static int bottomNavigation = R.id.bottomNavigation;
    public static int closeIv = R.id.closeIv;
    public static int collapsingToolbar = R.id.collapsingToolbar;
    public static int container = R.id.container;
    public static int cropImageView = R.id.cropImageView;
    public static int flContent = R.id.flContent;
    public static int ivBackground = R.id.ivBackground;
    public static int mainLayout = R.id.mainLayout;
    public static int tvTip = R.id.tvTip;
    public static int webView = R.id.webView;

    /**
     * These four also come from R; display_share keeps its underscore in R but is exposed here as
     * displayShare.
     */
    public static int displayShare = R.id.display_share;
    public static int share = R.id.share;
    public static int barcodeView = R.id.barcodeView;
    public static int flashToggle = R.id.flashToggle;
}
