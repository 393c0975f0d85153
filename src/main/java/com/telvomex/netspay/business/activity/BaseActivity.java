package com.telvomex.netspay.business.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;

import compat.CompatActivity;
import app.consumers.ResultConsumer;
import app.util.AppLog;
import app.util.CommonUtils;

import com.telvomex.netspay.business.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * Common base: applies the saved locale, forces portrait and FLAG_SECURE, and runs the version
 * check.
 */
public abstract class BaseActivity extends CompatActivity
        implements DialogInterface.OnCancelListener {

    /**
     * TRUE when no version check is running; checkVersion clears it, and closing the dialog sets
     * it again.
     */
    Boolean closed = Boolean.TRUE;
    Boolean needsRefresh = Boolean.FALSE;

    public static void dispatchVersion(final BaseActivity activity,
                                       final com.telvomex.netspay.business.json.CheckVersionConstants info) {
        activity.handleVersion(info);
    }

    /**
     * Every call throws a NullPointerException, whatever the info.
     */
    private void handleVersion(com.telvomex.netspay.business.json.CheckVersionConstants info) {
        StringBuilder log = new StringBuilder("lasV= ");
        // Always throws a NullPointerException
        throw null;
    }

    private void onVersionError(Throwable error) {
        // A failed request is handled like a dismissed dialog, so subclasses can go on.
        onCheckFailed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String code = App.getInstance().getPreferences().getString("locale",
                Locale.getDefault().getLanguage());
        // Must run before super.onCreate so resources inflate in the chosen language.
        setLocale(this, code);

        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    protected void onCheckFailed() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppLog.warn("BaseActivity", "ON DISMISS");
        closed = Boolean.TRUE;
        onCheckFailed();
    }

    public void checkVersion() {

        // The check is skipped while one is already running.
        AppLog.error("BaseActivity", "isClosed " + closed);

        if (closed) {
            closed = Boolean.FALSE;
            AppLog.warn("BaseActivity", "Check Version 1.1.13");

            Observable<com.telvomex.netspay.business.json.CheckVersionConstants> checking =
                    App.getInstance().getApi().checkVer();
            AppLog.warn("BaseActivity", "Next");
            // The network call runs on io; the result and error handlers run on the main thread.
            checking.subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).subscribe(new ResultConsumer(this), this::onVersionError);
        }
    }

    public static void setLocale(Context context, String code) {
        Locale locale = CommonUtils.parseLocale(code);
        Configuration config = new Configuration();
        config.locale = locale;
        Resources res = context.getResources();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
