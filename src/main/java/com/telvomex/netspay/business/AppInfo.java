package com.telvomex.netspay.business;

/**
 * Stores application information: the user agent suffix with the app version and the web asset folder.
 */
public abstract class AppInfo
{
    private static String buildUserAgent()
    {
        return " MerchantApp/1.1.13(70) MerchantWV/" + App.getInstance().getWebAssetLoader().getAssetFolder();
    }

    /**
     * Built when AppInfo is first used, which must come after App.onCreate. Before that, the null
     * app instance makes class initialization fail.
     */
    public static final String USER_AGENT = buildUserAgent();
}
