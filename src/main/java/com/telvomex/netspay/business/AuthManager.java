/*
 * Keeps the JWT and FCM token for this device in an in-memory AuthData loaded from auth
 * preferences at construction. If no token is stored, the constructor asks FirebaseMessaging for
 * one, and the result lands later through onFcmTokenRefreshed; fetchFcmToken and setFcmToken also
 * replace it. registerDevice sends device details with a given token to the API service and maps
 * the reply to a success flag.
 */
package com.telvomex.netspay.business;

import preferences.AppPreferences;
import app.tasks.Task;
import app.util.AppLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class AuthManager
{
    /**
     * Set by loadAuthData in the constructor, so it is non-null once the object exists.
     */
    private       AuthData mAuthData;
    private final Object   lock = new Object();
    private       Context  context;
    private final SharedPreferences preferences;

    public interface FcmTokenCallback
    {
        void onResult( String message, String fcmToken );
    }

    static class AuthData
    {
        String mJwt;
        String mFCMToken;
    }

    /**
     * A failed task leaves the stored token unchanged and gives the callback the error message;
     * requireNonNull throws if no exception is attached.
     */
    private void onFcmTokenReceived( FcmTokenCallback callback, Task task )
    {
        if ( !task.isSuccessful() ) {
            AppLog.reportError( "AuthManager", "Fetching FCM registration token failed", task.getException() );
            callback.onResult( Objects.requireNonNull( task.getException() ).getLocalizedMessage(), null );
            return;
        }

        mAuthData.mFCMToken = (String) task.getResult();
        callback.onResult( null, mAuthData.mFCMToken );
    }

    /**
     * Same success handling as onFcmTokenReceived but with no caller to notify; failures are only
     * logged.
     */
    private void onFcmTokenRefreshed( Task task )
    {
        if ( !task.isSuccessful() ) {
            AppLog.reportError( "AuthManager", "Fetching FCM registration token failed", task.getException() );
            return;
        }

        mAuthData.mFCMToken = (String) task.getResult();
    }

    /**
     * Used by registerDevice to turn a Retrofit reply into true for a 2xx status and false
     * otherwise.
     */
    private static Boolean mapResponse( Response response )
    {
        return response.isSuccessful();
    }

    /**
     * Fetches current FCM token
     * @param callback Result handler; receives a {@code null} message and the token when successful, or the error message and a {@code null} token if failed
     */
    public void fetchFcmToken( FcmTokenCallback callback )
    {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener( task -> onFcmTokenReceived( callback, task ));
    }

    public String getJwt()
    {
        // Returns an empty string rather than null when no JWT was saved, because loadAuthData
        // reads it with an empty default.
        return mAuthData.mJwt;
    }

    /**
     * Registers this device with the given FCM token
     * @param fcmToken An instance of fcmToken
     * @return Observable emitting whether the server accepted the registration
     */
    public Observable registerDevice( String fcmToken )
    {
        AppLog.debug( "AuthManager", "token: <redacted>" );

        // The keys mirror App.DeviceInfo's fields except device_app_version; Gson turns the map
        // into one flat JSON object of strings.
        Map<String,String> params = new HashMap<String,String>();
        params.put( "fcm_token", fcmToken );
        params.put( "locale", Locale.getDefault().toString() );
        params.put( "device_type", "Android" );
        params.put("device_uuid", Settings.Secure.getString(
                App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID ));
        params.put( "device_brand", Build.BRAND );
        params.put( "device_model", Build.MODEL );
        params.put( "device_os_version", String.valueOf( Build.VERSION.SDK_INT ));

        RequestBody body = RequestBody.create( MediaType.parse("application/json"), new Gson().toJson( params ));

        // Relies on App.onCreate having set the API service; each emitted value is the Boolean
        // from mapResponse.
        return App.getInstance().getApiService().registerInstance( body ).map( AuthManager::mapResponse );

    }

    public void setFcmToken( String token )
    {
        mAuthData.mFCMToken = token;
    }

    private void loadAuthData()
    {
        mAuthData = new AuthData();
        mAuthData.mJwt = preferences.getString( "jwt", "" );
        mAuthData.mFCMToken = preferences.getString( "fcm", null );

        // mFCMToken stays null until the asynchronous request succeeds; a failure only logs.
        if ( mAuthData.mFCMToken == null ) {
            try {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener( task -> onFcmTokenRefreshed( task ));
            } catch ( NullPointerException npe ) {
                AppLog.reportError( "AuthManager", "", npe );
            }
        }
    }

    AuthManager( Context context )
    {
        this.context = context;
        preferences  = AppPreferences.getAuthPreferences( context );

        loadAuthData();
    }
}
