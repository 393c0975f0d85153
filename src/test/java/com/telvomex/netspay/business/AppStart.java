/*
 * Starts an API server on port 8089 for the run and stops it in finally, so the port is freed even
 * when a step throws. Between screens it drives Robolectric's main looper by hand, and it reads
 * the URL recorded by the WebView's shadow rather than a real page load.
 */
package com.telvomex.netspay.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.telvomex.netspay.business.activity.LoadingActivity;
import com.telvomex.netspay.business.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start on its host, Robolectric, as a phone runs it: App from the manifest, the splash
 * (LoadingActivity, the launcher), then the screen the splash hands over to. It prints what the
 * screens show. Run it with the README's start command; the API server stand-in runs beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(8089, "1.1.13");
        try {
            // setup drives the splash through create, start, resume and visible, so its start-up
            // code runs before the version text is read.
            LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            System.out.println("Splash shows version: "
                    + ((TextView) splash.findViewById(R.id.versionText)).getText());
            MainActivity main = openNext(splash, MainActivity.class).get();
            System.out.println("In front: " + main.getClass().getSimpleName());
            WebView webView = main.findViewById(R.id.webView);
            // The shadow records the URL passed to the WebView's load call.
            String url = shadowOf(webView).getLastLoadedUrl();
            System.out.println("WebView loads: " + url);
            System.out.println("which resolves to:\n" + resolve(webView, url));
        } finally {
            server.stop();
        }
    }

    /**
     * Runs the main thread until the activity starts its next screen, then starts that screen as
     * the system would.
     */
    public static <T extends Activity> ActivityController<T> openNext(Activity from, Class<T> type)
            throws InterruptedException {
        Intent next = null;
        // Runs up to 200 rounds of 50 ms of main-looper time, up to 10 s in all. Each round also
        // sleeps 10 ms of real time, up to 2 s in all, so background threads can post their work
        // before the next check.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(from).getNextStartedActivity();
            Thread.sleep(10);
        }
        // next stays null if no start was seen within the 200 rounds.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** What the WebView's own client answers for the URL, as its MIME type and body. */
    public static String resolve(WebView webView, String url) throws IOException {
        // Calls the client's shouldInterceptRequest directly with a hand-made GET request, the
        // same method the WebView calls for a load.
        WebResourceResponse response = shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, new Request(Uri.parse(url)));
        // null means the client left the URL to the WebView, so there is no body to show.
        if (response == null) {
            return null;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = response.getData()) {
            in.transferTo(body);
        }
        // For example, a page answered as text/html gives "text/html", a newline, and then the
        // body decoded as UTF-8.
        return response.getMimeType() + "\n" + body.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * The smallest WebResourceRequest the client needs: a main-frame GET with no headers, no
     * redirect and no gesture.
     */
    private static final class Request implements WebResourceRequest {
        private final Uri uri;

        Request(Uri uri) {
            this.uri = uri;
        }

        @Override public Uri getUrl() { return uri; }
        @Override public boolean isForMainFrame() { return true; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean hasGesture() { return false; }
        @Override public String getMethod() { return "GET"; }
        @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    }
}
