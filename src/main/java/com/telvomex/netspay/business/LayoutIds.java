/*
 * Re-exposes layout resource IDs from R as public static fields, copied when the class
 * initializes; the fields are not final, so any code can reassign them.
 */
package com.telvomex.netspay.business;

/**
 * Class containing constants representing UI layouts.
 */
public abstract class LayoutIds
{
    public static int activityAbout = R.layout.activity_about;
    public static int activityBundle = R.layout.activity_bundle;
    public static int activityCrop = R.layout.activity_crop;
    public static int activityMain = R.layout.activity_main;
    public static int activitySetting = R.layout.activity_setting;
    public static int activitySplash = R.layout.activity_splash;
    public static int dialogNrics = R.layout.dialog_nrics;
    public static int qrScanner = R.layout.activity_qr_scanner;
}
