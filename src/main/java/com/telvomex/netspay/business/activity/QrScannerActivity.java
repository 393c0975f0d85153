/*
 * Camera capture screen that IntentIntegrator opens, since QrScannerUuidActivity names it as the
 * capture activity. The embedded barcode view is run by CaptureManager, which reads the scan
 * options from the launch intent, decodes, and returns the result to the caller. Each lifecycle
 * and permission callback is passed on to CaptureManager. The flash toggle appears only on devices
 * with a camera flash, and screenshots are blocked.
 */
package com.telvomex.netspay.business.activity;

import app.util.AppLog;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ToggleButton;

import com.telvomex.netspay.business.RId;
import com.telvomex.netspay.business.LayoutIds;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QrScannerActivity extends Activity implements DecoratedBarcodeView.TorchListener {

    private static final String TAG = QrScannerActivity.class.getSimpleName();

    private CompoundBarcodeView barcodeView;
    private ToggleButton flashToggle;
    private CaptureManager captureManager;

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.qrScanner);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        barcodeView = findViewById(RId.barcodeView);
        barcodeView.setTorchListener(this);

        flashToggle = findViewById(RId.flashToggle);
        // Clears the label in every state, so the toggle shows no text whether on or off.
        flashToggle.setText(null);
        flashToggle.setTextOn(null);
        flashToggle.setTextOff(null);
        if (!hasFlash()) {
            flashToggle.setVisibility(View.GONE);
        }
        // Only the toggle drives the torch; the TorchListener callbacks below are empty, so
        // nothing updates the toggle from the torch.
        flashToggle.setOnCheckedChangeListener((compoundButton, onState) -> {
            if (onState) {
                barcodeView.setTorchOn();
            } else {
                barcodeView.setTorchOff();
            }
        });
        // Starts with the torch off.
        barcodeView.setTorchOff();

        captureManager = new CaptureManager(this, barcodeView);
        // Reads the scan options passed in by IntentIntegrator.initiateScan.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts waiting for a barcode; CaptureManager handles the result from there.
        captureManager.decode();
    }

    @Override
    protected void onDestroy() {
        AppLog.debug(TAG, "onDestroy()");
        super.onDestroy();

        captureManager.onDestroy();
    }

    @Override
    protected void onPause() {
        AppLog.debug(TAG, "onPause()");
        super.onPause();

        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        AppLog.debug(TAG, "onResume()");
        super.onResume();

        captureManager.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The camera permission that CaptureManager asked for: its answer goes back to it.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the barcode view handles stop there; any others get the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Required by TorchListener; nothing reacts to torch changes here.
     */
    @Override
    public void onTorchOn() {
    }

    @Override
    public void onTorchOff() {
    }
}
