/*
 * Opens the main screen the way the app does and exposes its controller, activity, WebView, and
 * the bridge object registered under "_telvomex". Replies are read from the last script the
 * WebView evaluated. They are found by polling while both the main looper and real time advance,
 * so work on background threads can post back before each check.
 */
package com.telvomex.netspay.business;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.telvomex.netspay.business.activity.LoadingActivity;
import com.telvomex.netspay.business.activity.MainActivity;
import com.telvomex.netspay.business.bridge.FomoJsBridge;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: the main screen as the app's start opens it (splash first), its bridge as the
 * page sees it, and the replies that reach the page's window.telvomex._callback.
 */
public final class MainScreen {
    public static final String CALLBACK = "window.telvomex._callback(";

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final WebView webView;
    public final FomoJsBridge bridge;

    private MainScreen(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.webView = activity.findViewById(R.id.webView);
        // Robolectric's shadow keeps the object added through addJavascriptInterface under that
        // name; the cast fails if another type was registered there.
        this.bridge = (FomoJsBridge) shadowOf(webView).getJavascriptInterface("_telvomex");
    }

    /** Launches the splash and lets it hand over to the main screen. */
    public static MainScreen open() throws InterruptedException {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        return new MainScreen(AppStart.openNext(splash, MainActivity.class));
    }

    /** Runs the main thread for a while, letting background work post back to it. */
    public static void idle(long millis) throws InterruptedException {
        // Steps in 20 ms units and rounds up, e.g. idle(50) runs three steps, 60 ms in all.
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Waits for the next reply the page gets, and returns its JSON ({id, error, data}). */
    public String nextReply() throws InterruptedException {
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        for (int i = 0; i < 250; i++) {
            idle(20);
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            // != compares references, so a new evaluation counts even when its text equals the
            // previous script, as long as it is a new String. Only the last script is looked at
            // after each step.
            if (script != null && script != before && script.startsWith(CALLBACK)) {
                // Drops the prefix and the last character, e.g. CALLBACK + {"id":1} + ")" gives
                // {"id":1}.
                return script.substring(CALLBACK.length(), script.length() - 1);
            }
        }
        // Reached after 250 steps of 20 ms, about 5 s, with no new callback script.
        throw new AssertionError("the page got no reply");
    }
}
