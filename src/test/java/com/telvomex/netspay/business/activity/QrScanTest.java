/*
 * Robolectric tests of the QR scan flow. The page calls scanQr, the main activity starts
 * QrScannerUuidActivity, and that relay starts QrScannerActivity with the prompt and a QR-only
 * format. The relay then passes the scan result back so the page gets a reply under its request
 * id. The scan helper plays every hop by hand through shadows, and the second test checks that the
 * scan screen builds without a camera and shows its flash toggle only when the device reports a
 * flash.
 */
package com.telvomex.netspay.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.telvomex.netspay.business.MainScreen;
import com.telvomex.netspay.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {
    private static final String PROMPT = "Scan the customer's code";

    @Test
    public void pageGetsScannedContentsCancelOrError() throws Exception {
        MainScreen s = MainScreen.open();
        // The scanned contents travel in SCAN_RESULT and come back as the reply's data; the format
        // extra is not echoed.
        Intent found = new Intent().putExtra("SCAN_RESULT", "NETS-42").putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        assertEquals("{\"id\":\"q1\",\"error\":null,\"data\":\"NETS-42\"}", scan(s, "q1", Activity.RESULT_OK, found));
        assertEquals("{\"id\":\"q2\",\"error\":null,\"data\":null}", scan(s, "q2", Activity.RESULT_CANCELED, null));
        // Any result code other than OK or CANCELED, here RESULT_FIRST_USER, becomes the camera
        // read error.
        assertEquals("{\"id\":\"q3\",\"error\":\"Error while reading Qr Code from camera.\",\"data\":null}",
                scan(s, "q3", Activity.RESULT_FIRST_USER, new Intent()));
        // Backing out before the scan screen sets a result returns a cancel with no data at all.
        s.bridge.scanQr("q4", PROMPT);
        // The result skips the relay and carries no intent, so the reply's id comes back null: the
        // request id reaches the page only through the relay's result intent.
        shadowOf(s.activity).receiveResult(shadowOf(s.activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals("{\"id\":null,\"error\":null,\"data\":null}", s.nextReply());
    }

    /** The page asks for a scan; the scan screen opens and returns what the library returns. */
    private static String scan(MainScreen s, String id, int code, Intent result) throws Exception {
        s.bridge.scanQr(id, PROMPT);
        Intent scanning = shadowOf(s.activity).getNextStartedActivityForResult().intent;
        // setup runs the relay through create, start and resume, by which time it has started the
        // scan screen.
        QrScannerUuidActivity relay = Robolectric.buildActivity(QrScannerUuidActivity.class, scanning).setup().get();
        Intent scanScreen = scanIntent(relay);
        shadowOf(relay).receiveResult(scanScreen, code, result);
        // The relay finishes itself after one result, so it never stays on the back stack.
        assertTrue(relay.isFinishing());
        // Copies the relay's result code and intent to the main activity, standing in for the
        // system's result delivery.
        shadowOf(s.activity).receiveResult(scanning, shadowOf(relay).getResultCode(), shadowOf(relay).getResultIntent());
        return s.nextReply();
    }

    /**
     * Checks the scan screen is the app's own QrScannerActivity with the caller's prompt and only
     * the QR format.
     */
    private static Intent scanIntent(Activity relay) {
        Intent scanScreen = shadowOf(relay).getNextStartedActivityForResult().intent;
        assertEquals(QrScannerActivity.class.getName(), scanScreen.getComponent().getClassName());
        assertEquals(PROMPT, scanScreen.getStringExtra("PROMPT_MESSAGE"));
        assertEquals("QR_CODE", scanScreen.getStringExtra("SCAN_FORMATS"));
        return scanScreen;
    }

    @Test
    public void scanScreenOpensWithoutCameraAndHidesMissingFlash() {
        // These are the extras the relay expects from the main activity: the request id and the
        // prompt.
        Intent scanning = new Intent(RuntimeEnvironment.getApplication(), QrScannerUuidActivity.class)
                .putExtra("REQUEST_ID", "q1").putExtra("SCAN_PROMPT", PROMPT);
        Intent scanScreen = scanIntent(Robolectric.buildActivity(QrScannerUuidActivity.class, scanning).setup().get());
        // With no camera flash feature reported, the screen still opens instead of finishing and
        // hides its flash toggle.
        ActivityController<QrScannerActivity> noFlash = Robolectric.buildActivity(QrScannerActivity.class, scanScreen).setup();
        assertFalse(noFlash.get().isFinishing());
        assertEquals(View.GONE, noFlash.get().findViewById(R.id.flashToggle).getVisibility());
        noFlash.pause().stop().destroy();
        // The feature must be set before the second build, because the toggle's visibility is
        // decided during setup.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        QrScannerActivity flash = Robolectric.buildActivity(QrScannerActivity.class, scanScreen).setup().get();
        assertEquals(View.VISIBLE, flash.findViewById(R.id.flashToggle).getVisibility());
    }
}
