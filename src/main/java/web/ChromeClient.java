/*
 * Forwards each WebView console message to AppLog at debug level under the tag "ChromeClient".
 */
package web;

import android.app.Activity;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import app.util.AppLog;

/**
 * The main screen's WebChromeClient: writes the page's console messages to the app log.
 */
public class ChromeClient extends WebChromeClient {
    private static final String TAG = "ChromeClient";

    /**
     * The activity is accepted but not kept.
     */
    public ChromeClient(Activity activity) {
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        AppLog.debug(TAG, consoleMessage.message() + " (" + consoleMessage.sourceId() + ":"
                + consoleMessage.lineNumber() + ")");
        // Returning true tells the WebView the message was handled, so the WebView does not log it
        // again itself.
        return true;
    }
}
