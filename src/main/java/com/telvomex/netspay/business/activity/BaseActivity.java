/*
 * Runs one server version check at a time for the activities built on it, and sets up each
 * screen's locale, portrait lock and screenshot block in onCreate. checkVersion clears the closed
 * flag, fetches the version info on an io thread and gives the result to a ResultConsumer on the
 * main thread; dispatchVersion is the public way in to handleVersion. The paths shown here that
 * end a check (no newer version, Update pressed, dialog cancelled, request error) set closed back
 * to true so a later checkVersion can run. Cancel and error also call the onCheckFailed hook.
 */
package com.telvomex.netspay.business.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import compat.CompatActivity;
import app.consumers.ResultConsumer;
import app.util.AppLog;
import app.util.CommonUtils;

import com.telvomex.netspay.business.App;
import com.telvomex.netspay.business.json.CheckVersionConstants;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public abstract class BaseActivity extends CompatActivity
        implements DialogInterface.OnCancelListener {

    /**
     * True means no check is in flight. checkVersion starts a request only when this is true and
     * sets it to false first, so a second call before the result arrives does nothing.
     */
    Boolean closed = Boolean.TRUE;
    /**
     * Read and written only by subclasses; this class never uses it.
     */
    Boolean needsRefresh = Boolean.FALSE;
    /**
     * Keeps the latest request's subscription so onDestroy can cancel a request still in flight.
     * Each new request replaces it, so only the most recent one is held.
     */
    private Disposable versionCheck;

    /**
     * Static, so code that holds only a BaseActivity reference can reach the private
     * handleVersion.
     */
    public static void dispatchVersion(final BaseActivity activity,
                                       final CheckVersionConstants info) {
        activity.handleVersion(info);
    }

    /**
     * Offers the store page in a cancelable dialog when the server's latest version is newer than
     * this app's 1.1.13; otherwise the check ends quietly.
     */
    private void handleVersion(CheckVersionConstants info) {
        AppLog.debug("BaseActivity", "lasV= " + info.latestVersion);
        if (!isNewer(info.latestVersion, "1.1.13")) {
            closed = Boolean.TRUE;
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Update available")
                .setMessage("A new version of the app is available.")
                .setPositiveButton("Update", this::openStore)
                .setCancelable(true)
                .setOnCancelListener(this)
                .show();
    }

    /**
     * Compares dotted versions part by part as numbers; a missing part counts as 0.
     */
    private static boolean isNewer(String version, String current) {
        // Splits on a literal dot. For example, "1.2" against "1.1.13": part 0 is 1 in both, then
        // part 1 is 2 > 1, so the result is true. Equal versions end the loop and return false. A
        // part that is not a number makes parseInt throw NumberFormatException.
        String[] parts = version.split("\\.");
        String[] currentParts = current.split("\\.");
        for (int i = 0; i < Math.max(parts.length, currentParts.length); i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            if (part != currentPart) {
                return part > currentPart;
            }
        }
        return false;
    }

    private void openStore(DialogInterface dialog, int which) {
        // The check is over, so a later one may run.
        closed = Boolean.TRUE;
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.telvomex.netspay.business")));
    }

    private void onVersionError(Throwable error) {
        // A failed request is handled like a dismissed dialog: the check ends, and subclasses go on.
        closed = Boolean.TRUE;
        onCheckFailed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Falls back to the device language when no "locale" preference is saved. It runs before
        // super.onCreate so that resources loaded afterwards use this locale.
        String code = App.getInstance().getPreferences().getString("locale",
                Locale.getDefault().getLanguage());
        setLocale(this, code);

        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and recent-apps previews.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Called when a check ends through a cancelled dialog or a failed request. It is empty here,
     * so subclasses override it only if they have to move on.
     */
    protected void onCheckFailed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if checkVersion never started a request.
        if (versionCheck != null) {
            versionCheck.dispose();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppLog.warn("BaseActivity", "ON DISMISS");
        closed = Boolean.TRUE;
        onCheckFailed();
    }

    public void checkVersion() {

        AppLog.error("BaseActivity", "isClosed " + closed);

        if (closed) {
            closed = Boolean.FALSE;
            AppLog.warn("BaseActivity", "Check Version 1.1.13");

            Observable<CheckVersionConstants> checking =
                    App.getInstance().getApiService().checkVer();
            AppLog.warn("BaseActivity", "Next");
            // The request runs on the io scheduler, while the result and error callbacks run on
            // the main thread, where the dialog is shown and closed is changed.
            versionCheck = checking.subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).subscribe(new ResultConsumer(this), this::onVersionError);
        }
    }

    /**
     * Builds a new Configuration that holds only the parsed locale and applies it to the context's
     * Resources, so later lookups through those Resources use it.
     */
    public static void setLocale(Context context, String code) {
        Locale locale = CommonUtils.parseLocale(code);
        Configuration config = new Configuration();
        config.locale = locale;
        Resources res = context.getResources();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
