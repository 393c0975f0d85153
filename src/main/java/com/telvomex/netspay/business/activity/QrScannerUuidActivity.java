/*
 * Receives REQUEST_ID and an optional SCAN_PROMPT, starts a QR-only scan on QrScannerActivity
 * through IntentIntegrator, and turns the outcome into the REQUEST_ID, RESPONSE_ERROR and
 * RESPONSE_DATA extras that MainActivity reads. It finishes as soon as the scan returns, and
 * passes the scan's result code through.
 */
package com.telvomex.netspay.business.activity;

import app.util.AppLog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class QrScannerUuidActivity extends Activity {

    private static final String TAG = QrScannerUuidActivity.class.getSimpleName();

    /**
     * Copied from the launch intent and sent back with every result so the caller can match the
     * answer to its request.
     */
    String requestId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null when the request code is not the integrator's own.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        Intent data = new Intent();
        data.putExtra("REQUEST_ID", requestId);
        // Three outcomes: OK sends the scanned contents with no error; a cancel sends neither; any
        // other code sends an error message and no data.
        if (resultCode == Activity.RESULT_OK) {
            data.putExtra("RESPONSE_ERROR", (String) null);
            if (scanResult != null) {
                data.putExtra("RESPONSE_DATA", scanResult.getContents());
            } else {
                data.putExtra("RESPONSE_DATA", (String) null);
            }
        } else {
            if (resultCode == Activity.RESULT_CANCELED) {
                data.putExtra("RESPONSE_ERROR", (String) null);
            } else {
                data.putExtra("RESPONSE_ERROR", "Error while reading Qr Code from camera.");
            }
            data.putExtra("RESPONSE_DATA", (String) null);
        }
        // The scan's own result code is passed on, so a cancelled scan reaches MainActivity as
        // RESULT_CANCELED.
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        requestId = getIntent().getStringExtra("REQUEST_ID");
        String promptMessage = getIntent().getStringExtra("SCAN_PROMPT");
        IntentIntegrator options = new IntentIntegrator(this);
        options.setCaptureActivity(QrScannerActivity.class);
        options.setDesiredBarcodeFormats("QR_CODE");
        // Uses camera 0 with a beep, saves no barcode image and locks the orientation.
        options.setCameraId(0);
        options.setBeepEnabled(true);
        options.setBarcodeImageEnabled(false);
        options.setOrientationLocked(true);
        if (promptMessage != null) {
            options.setPrompt(promptMessage);
        }
        // A recreated screen waits for the scan that is already open.
        if (savedInstanceState == null) {
            options.initiateScan();
        }
    }

    @Override
    protected void onDestroy() {
        AppLog.debug(TAG, "onDestroy()");
        super.onDestroy();
    }
}
