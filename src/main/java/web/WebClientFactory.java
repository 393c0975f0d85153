/*
 * Routes WebView requests by host: requests for the app host go to App's WebAssetLoader, and all
 * others get the default handling.
 */
package web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvomex.netspay.business.App;

/**
 * The main screen's WebViewClient: requests for https://app.example/ are answered from the bundled
 * assets through App's WebAssetLoader; every other URL is left to the WebView.
 */
public class WebClientFactory extends WebViewClient {
    private static final String APP_HOST = "app.example";

    /**
     * The activity is not used; each call returns a new client.
     */
    public static WebClientFactory create(Activity activity) {
        return new WebClientFactory();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Only the host is compared, exactly and case-sensitively, so any scheme or path on that
        // host is handed to the loader.
        if (APP_HOST.equals(uri.getHost())) {
            return App.getInstance().getWebAssetLoader().resolveAssetResponse(uri);
        }
        // The base method returns null, which lets the WebView fetch the URL itself.
        return super.shouldInterceptRequest(view, request);
    }
}
