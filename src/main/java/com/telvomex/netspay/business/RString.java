package com.telvomex.netspay.business;

/**
 * Class representing string resources.
 */
public abstract class RString
{
    /**
     * Non-final copies of R string IDs, read when this class initializes.
     */
    public static int a = R.string.app_name;
    public static int b = R.string.app_url;
    public static int c = R.string.app_start_url;
    public static int d = R.string.action_add;
    public static int e = R.string.navigation_drawer_open;
    public static int f = R.string.title_activity_crop;
    public static int g = R.string.title_home;
    public static int ttsInstallPrompt = R.string.tts_install_prompt;
}
