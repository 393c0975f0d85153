/*
 * Re-exposes string resource IDs from R as public, non-final static ints copied at class
 * initialization, for callers that need a string resource ID.
 */
package com.telvomex.netspay.business;

/**
 * Class representing string resources.
 */
public abstract class RString
{
    public static int appName = R.string.app_name;
    public static int appUrl = R.string.app_url;
    public static int appStartUrl = R.string.app_start_url;
    public static int actionAdd = R.string.action_add;
    public static int navigationDrawerOpen = R.string.navigation_drawer_open;
    public static int titleActivityCrop = R.string.title_activity_crop;
    public static int titleHome = R.string.title_home;
    public static int ttsInstallPrompt = R.string.tts_install_prompt;
}
