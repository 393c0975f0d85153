/*
 * Splash screen that shows the version text, starts the base version check and then opens
 * MainActivity. It leaves either on a 500 ms timer or 300 ms after the check is cancelled or
 * fails, whichever comes first. MainActivity is started with CHECK_VERSION set to true, so its
 * first pause does not schedule another check.
 */
package com.telvomex.netspay.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.util.AppLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import binding.LoadingBinding;

public class LoadingActivity extends BaseActivity {
    /**
     * Holds the delay started in onCheckFailed. It is disposed in onDestroy so a late delay cannot
     * open MainActivity after teardown.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private LoadingBinding binding;
    /**
     * Posts the 500 ms fallback; onDestroy removes its callbacks.
     */
    private Handler handler = new Handler();

    private void onDelayDone(Integer ignored) {
        openMainActivity();
    }

    private static void logError(Throwable t) {
        AppLog.reportError("LoadingActivity", "", t);
    }

    @Override
    protected void onCheckFailed() {
        // Emits the single value 0 after 300 ms and delivers it on the main thread, where
        // openMainActivity must run.
        disposables.add(
                Observable.just(0).delay(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDelayDone, LoadingActivity::logError)
        );
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.versionText.setText("1.1.13");
        super.checkVersion();
        // Opens MainActivity after 500 ms whatever the version check does; if onCheckFailed's path
        // got there first, openMainActivity finds the activity finishing and does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openMainActivity();
            }
        }, 500L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        handler.removeCallbacksAndMessages(null);
    }

    private void openMainActivity() {
        // Both timers can fire. The first one calls finish, so the second returns here without
        // starting a second MainActivity.
        if (isFinishing())
            return;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("CHECK_VERSION", Boolean.TRUE);
        startActivity(intent);
        finish();
    }
}
