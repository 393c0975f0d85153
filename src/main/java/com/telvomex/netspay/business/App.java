/*
 * Application singleton that, in onCreate, records itself as the static instance and builds the
 * shared preferences, the two API services and the web asset loader, while the AuthManager is made
 * on first request. getInstance and the service, loader and preferences getters return null until
 * onCreate has run. fetchDeviceInfo fills the device fields at once, then finishes asynchronously:
 * the FCM token task's listener adds the token and hands the result to the caller's callback.
 */
package com.telvomex.netspay.business;

import network.ServiceFactory;
import preferences.AppPreferences;
import setup.ContextSetup;
import app.tasks.Task;
import app.util.AppLog;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.telvomex.netspay.business.retrofit.APIService;
import com.telvomex.netspay.business.retrofit.NETSAPIService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;
import java.util.Objects;

public final class App extends Application {

    private static App                  instance;
    private        AuthManager          authManager;
    private        WebAssetLoader       webAssetLoader;
    private        APIService           apiService;
    private        NETSAPIService       netsApiService;
    private        SharedPreferences    preferences;

    /**
     * Returns App object.
     */
    public static App getInstance()
    {
        return instance;
    }

    /**
     * On failure the exception's message goes to the callback with null info; requireNonNull
     * throws instead if the failed task has no exception attached. On success the token is stored
     * and the message passed is null.
     */
    private static void onFcmTokenComplete( DeviceInfoCallback callback, DeviceInfo deviceInfo, Task task )
    {
        if ( !task.isSuccessful() ) {
            AppLog.reportError( "App", "Fetching FCM registration token failed", task.getException() );
            callback.onResult( Objects.requireNonNull( task.getException() ).getLocalizedMessage(), null );
            return;
        }

        deviceInfo.fcm_token = (String) task.getResult();
        callback.onResult( null, deviceInfo );
    }

    /**
     * Fetches device info.
     * @param callback Callback interface to return the results. Errors are returned as the message of {@link DeviceInfoCallback#onResult(String, DeviceInfo)}.
     */
    public void fetchDeviceInfo( DeviceInfoCallback callback )
    {
        final DeviceInfo deviceInfo = new DeviceInfo();

        deviceInfo.locale = Locale.getDefault().toString();
        deviceInfo.device_type = "Android";
        // Reached through getInstance, so this needs onCreate to have run.
        deviceInfo.device_uuid = Settings.Secure.getString(App.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        deviceInfo.device_brand = Build.BRAND;
        deviceInfo.device_model = Build.MODEL;
        deviceInfo.device_os_version = String.valueOf( Build.VERSION.SDK_INT );
        deviceInfo.device_app_version = "1.1.13";

        // Returns before the callback fires; the callback runs once the token task completes.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener( task -> onFcmTokenComplete( callback, deviceInfo, task ));
    }

    public AuthManager getAuthManager()
    {
        // Built lazily, so the AuthManager constructor, which reads auth preferences and may
        // request a token, runs on the first call rather than at startup.
        if ( authManager == null )
            authManager = new AuthManager( this );

        return authManager;
    }

    public APIService getApiService()
    {
        return apiService;
    }

    public NETSAPIService getNetsApiService()
    {
        return netsApiService;
    }

    public WebAssetLoader getWebAssetLoader() {
        return webAssetLoader;
    }

    public SharedPreferences getPreferences()
    {
        return preferences;
    }

    @Override
    protected void attachBaseContext( Context base )
    {
        super.attachBaseContext( base );
        // Runs before onCreate, so ContextSetup is installed before instance or any service
        // exists.
        ContextSetup.install( this );
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        instance = this;
        preferences = AppPreferences.getAppPreferences( this );
        apiService = ServiceFactory.createApiService( ServiceFactory.createClient( getApplicationContext() ));
        netsApiService = ServiceFactory.createNetsApiService( ServiceFactory.createClient( getApplicationContext() ));
        webAssetLoader = new WebAssetLoader( getApplicationContext() );
    }

    public interface DeviceInfoCallback
    {
        void onResult( String message, DeviceInfo deviceInfo );
    }

    /**
     * fcm_token stays null unless the token task succeeds; the other fields are set by
     * fetchDeviceInfo before the token is requested.
     */
    public static class DeviceInfo
    {
        String locale;
        String device_type;
        String device_uuid;
        String device_brand;
        String device_model;
        String device_os_version;
        String device_app_version;
        String fcm_token;
    }
}
