/*
 * Robolectric tests of the main screen's start and lifecycle: the bundled page it loads and
 * serves, the rooted-device dialog, the result of the text-to-speech data check, push delivery
 * while paused, and back navigation. Each test opens a MainScreen, drives it through activity
 * results, a started service or the shadowed WebView, and checks replies, dialogs, toasts and
 * started intents.
 */
package com.telvomex.netspay.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.telvomex.netspay.business.AppInfo;
import com.telvomex.netspay.business.AppStart;
import com.telvomex.netspay.business.MainScreen;
import com.telvomex.netspay.business.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Exact message of the rooted-device dialog, also used to prove that a plain test device does
     * not get it.
     */
    private static final String ROOTED = "Please use un-rooted device";

    @Test
    public void showsBundledPageWhoseCallbackGetsBridgeReplies() throws Exception {
        MainScreen s = MainScreen.open();
        String url = shadowOf(s.webView).getLastLoadedUrl();
        assertEquals("https://app.example/", url);
        // For the app's own origin, AppStart.resolve returns the MIME type, a newline and then the
        // page, which must define the callback that receives bridge replies; for other origins it
        // returns null.
        String page = AppStart.resolve(s.webView, url);
        assertTrue(page, page.startsWith("text/html\n") && page.contains("_callback: function"));
        assertNull(AppStart.resolve(s.webView, "https://other.example/"));
        assertTrue(s.webView.getSettings().getUserAgentString().endsWith(AppInfo.USER_AGENT));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Accepts either no dialog at all or a dialog with some other message.
        assertTrue(dialog == null || !ROOTED.equals(shadowOf(dialog).getMessage()));
        s.bridge.getPreference("p1", "no_such_key");
        assertEquals("{\"id\":\"p1\",\"error\":\"Unexpected preference key.\",\"data\":null}", s.nextReply());
        // A percent sign reaches the page as sent, not percent-decoded.
        s.bridge.getPreference("100%25", "no_such_key");
        // Only the id prefix is checked, since the rest is the same unknown-key error as above.
        assertTrue(s.nextReply().startsWith("{\"id\":\"100%25\","));
    }

    @Test
    public void rootedDeviceGetsDialogThatOnlyCloses() throws Exception {
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        // Installing a package with this name is enough for the screen to treat the device as
        // rooted on open.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(magisk);
        MainScreen s = MainScreen.open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ROOTED, shadowOf(dialog).getMessage());
        assertTrue(dialog.isShowing());
        // Not cancelable, so back or a tap outside cannot dismiss it; only the button closes it,
        // and it closes the activity too.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(s.activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's handler runs on the main looper, so the looper must idle before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(s.activity.isFinishing());
    }

    @Test
    public void missingTtsDataShowsToastAndOpensInstall() throws Exception {
        MainScreen s = MainScreen.open();
        ShadowActivity main = shadowOf(s.activity);
        Intent check = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // A passing voice-data check shows no toast and starts nothing.
        main.receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        assertNull(ShadowToast.getLatestToast());
        main.receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        assertEquals("Please install the text-to-speech data for voice notifications.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, main.getNextStartedActivity().getAction());
    }

    @Test
    public void pushReachesPageOnlyWhileInFront() throws Exception {
        MainScreen s = MainScreen.open();
        push();
        // The push reaches the page as an fcmMessage event with null data; the title extra is not
        // passed on.
        assertEquals("{\"id\":\"00000000-0000-0000-0000-000000000000\",\"error\":null,"
                + "\"data\":{\"event\":\"fcmMessage\",\"data\":null}}", s.nextReply());
        s.controller.pause();
        // Keeps the last evaluated script so that identity, not equality, can show that nothing
        // new was evaluated while paused.
        String last = shadowOf(s.webView).getLastEvaluatedJavascript();
        push();
        // Gives any delivery time to happen before the check.
        MainScreen.idle(200);
        assertSame(last, shadowOf(s.webView).getLastEvaluatedJavascript());
    }

    private static void push() {
        Intent message = new Intent().putExtra("title", "Payment received");
        // Builds and starts the service with the message intent directly, the way a push would be
        // handed in.
        Robolectric.buildService(PushService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void backGoesBackInPageThenLeaves() throws Exception {
        MainScreen s = MainScreen.open();
        // Two history entries mean the first back press can go back in the page.
        shadowOf(s.webView).pushEntryToHistory("https://app.example/");
        shadowOf(s.webView).pushEntryToHistory("https://app.example/history");
        s.activity.onBackPressed();
        assertEquals(1, shadowOf(s.webView).getGoBackInvocations());
        assertFalse(s.activity.isFinishing());
        // The shadow's goBack drops the newest entry, so the second press finds no history and the
        // activity finishes.
        s.activity.onBackPressed();
        assertTrue(s.activity.isFinishing());
    }
}
