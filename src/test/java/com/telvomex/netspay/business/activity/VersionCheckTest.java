/*
 * Robolectric tests of the app-version check that the splash LoadingActivity runs and that
 * MainActivity repeats when it comes back to the front. They run against a local ApiServer on port
 * 8089 that reports a latest version. Tests count the screens the splash starts, check whether an
 * update dialog appears, and read the activity's closed flag, which the assertions treat as the
 * check having ended. stopServer runs after each test so a server left running does not hold the
 * port for the next one.
 */
package com.telvomex.netspay.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import apiserver.ApiServer;

import com.telvomex.netspay.business.MainScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    /**
     * Set by tests that start a server and left null otherwise, so the cleanup can skip it.
     */
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls up to 150 rounds of MainScreen.idle(20) and returns quietly on timeout; callers assert
     * what they waited for afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            MainScreen.idle(20);
        }
    }

    /** Runs the splash for a while and returns every screen it started. */
    private static List<Intent> splashStarts(LoadingActivity splash) throws InterruptedException {
        // Gives the splash time to finish its check and start the next screen before the started
        // intents are drained.
        MainScreen.idle(800);
        List<Intent> started = new ArrayList<>();
        // Drains every started intent so a duplicate start would show up in the count.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            started.add(i);
        }
        return started;
    }

    private static void assertOneMainScreen(List<Intent> started) {
        assertEquals(1, started.size());
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        // The splash hands over CHECK_VERSION set to true.
        assertTrue(started.get(0).getBooleanExtra("CHECK_VERSION", false));
    }

    @Test
    public void sameVersionOpensOneMainScreenAndNoDialog() throws Exception {
        // The server reports the same version the app reports in deviceInfo, so no update is
        // offered.
        server = ApiServer.start(8089, "1.1.13");
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertOneMainScreen(splashStarts(splash));
        assertTrue("the check ran to its end", splash.closed);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void serverDownStillOpensOneMainScreen() throws Exception {
        // With no server the request fails, yet the splash still starts one main screen and shows
        // no dialog.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertOneMainScreen(splashStarts(splash));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionOffersTheStoreWhenMainScreenComesBack() throws Exception {
        server = ApiServer.start(8089, "1.2.0");
        MainScreen screen = MainScreen.open();
        // Clears any dialog from opening, so the next assertion sees only what the resume causes.
        ShadowAlertDialog.reset();
        // The first pause after the splash's check (the TTS check in the field) does not re-check.
        screen.controller.pause().resume();
        MainScreen.idle(300);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A check that fails (server down) ends too, so a later return checks again.
        server.stop();
        screen.controller.pause().resume();
        MainScreen.idle(300);
        // Restarted on the same port; the earlier failed check has ended, so this return checks
        // again.
        server = ApiServer.start(8089, "1.2.0");
        screen.controller.pause().resume();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Cancelling ends the check, so the next return checks again.
        dialog.cancel();
        MainScreen.idle(20);
        assertTrue(screen.activity.closed);
        // Cleared so that await waits for a new dialog and does not see the cancelled one.
        ShadowAlertDialog.reset();
        screen.controller.pause().resume();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The positive button opens the store page for this package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainScreen.idle(20);
        Intent store = shadowOf(screen.activity).getNextStartedActivity();
        // Skips started intents that have no data, such as ones the screen started itself, until
        // the store view intent.
        while (store != null && store.getData() == null) {
            store = shadowOf(screen.activity).getNextStartedActivity();
        }
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.telvomex.netspay.business", store.getDataString());
    }

    @Test
    public void versionsCompareAsNumbersPartByPart() throws Exception {
        String[] versions = {"1.1.9", "1.1.13.0", "1.1.100", "1.1.13.1", "2"};
        boolean[] newer = {false, false, true, true, true};
        for (int i = 0; i < versions.length; i++) {
            server = ApiServer.start(8089, versions[i]);
            try {
                ShadowAlertDialog.reset();
                LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
                // Waits for either outcome: the check ending quietly, or a dialog.
                await(() -> splash.closed || ShadowAlertDialog.getLatestAlertDialog() != null);
                assertEquals(versions[i], newer[i], ShadowAlertDialog.getLatestAlertDialog() != null);
                // The splash reports the check ended only when no update was offered.
                assertEquals(versions[i], !newer[i], (boolean) splash.closed);
            } finally {
                // Stopped in finally so the next version's server can bind the same port even if
                // an assertion failed.
                server.stop();
                server = null;
            }
        }
    }

    @Test
    public void savedLocaleAppliesToTheNextScreen() throws Exception {
        MainScreen screen = MainScreen.open();
        screen.bridge.setPreference("1", "{\"key\":\"locale\",\"value\":\"zh-CN\"}");
        assertEquals("{\"id\":\"1\",\"error\":null,\"data\":null}", screen.nextReply());
        // The default is forced to US so that a zh-CN result can only come from the saved
        // preference; it is restored in finally so other tests keep their locale.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            LoadingActivity next = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            assertEquals(new Locale("zh", "CN"), next.getResources().getConfiguration().locale);
        } finally {
            Locale.setDefault(before);
        }
    }
}
