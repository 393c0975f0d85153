/*
 * Exposes native features to JavaScript running in a WebView: plain and encrypted storage,
 * preferences, QR scanning, contacts, location, device info, HTTP requests and navigation.
 * Requests that need an answer carry a callback id, and the native side does its work, often
 * asynchronously. Every answer then goes through sendMessage, which wraps the id, error and data
 * in a ResponseEnvelope, serializes it with Gson and calls window.telvomex._callback on the main
 * thread. Unsolicited events use the same path with an EventPayload as data. Pending deliveries
 * are held in disposables, so dispose() should be called when the page or activity goes away;
 * messages sent after that are dropped. Simple getters such as storage reads return their value
 * directly instead.
 */
package com.telvomex.netspay.business.bridge;

import preferences.AppPreferences;

import network.HttpClient;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.EncryptedPreferences;

import com.telvomex.netspay.business.App;
import com.telvomex.netspay.business.activity.MainActivity;
import com.telvomex.netspay.business.activity.QrScannerUuidActivity;
import com.telvomex.netspay.business.json.ContactInfo;
import com.telvomex.netspay.business.json.LocationInfo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FomoJsBridge {
    /**
     * Tracks every pending callback delivery so dispose() can cancel them together; once disposed,
     * anything added later is disposed at once and never reaches the page.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private WebView webView;
    private Activity activity;
    /**
     * One client serves all networkRequest calls from this bridge.
     */
    private HttpClient httpClient = new HttpClient();

    public FomoJsBridge(WebView webView, Activity activity) {
        this.activity = activity;
        this.webView = webView;
    }

    /*************************
     ***** PUBLIC METHODS ****
     ************************/

    public void dispose() {
        // The guard makes repeated calls harmless.
        if (this.disposables != null && !this.disposables.isDisposed())
            this.disposables.dispose();
    }

    /**
     * Events reuse the reply path, so the page receives a normal envelope whose data is an
     * EventPayload carrying the event name and its data.
     */
    public void sendEvent(String eventName, Object data) {
        Log.d("JSBridge", "event: " + eventName);
        sendMessage("00000000-0000-0000-0000-000000000000", null, new EventPayload(eventName, data));
    }

    @JavascriptInterface
    public void scanQr(String requestId) {
        // Same as the two-argument form, with no prompt text.
        this.scanQr(requestId, null);
    }

    public void sendMessage(String callbackId, String error, Object data) {
        // serializeNulls keeps "error" and "data" in the JSON even when they are null, so the page
        // always sees all three envelope keys, e.g. {"id":"abc","error":null,"data":5}.
        Gson gson = new GsonBuilder()
                .serializeNulls().
                        create();

        String jsonStr = gson.toJson(new ResponseEnvelope(callbackId, error, data));

        // U+2028 and U+2029 are not allowed unescaped inside JavaScript source
        jsonStr = jsonStr
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");

        // The lambda below needs an effectively final copy.
        String finalJsonStr = jsonStr;


        // The short delay on the io scheduler, followed by observeOn(main), makes the script
        // always run on a later main-thread turn and never inside the calling bridge method;
        // WebView calls must happen on the main thread anyway.
        this.disposables
                .add(Observable
                        .just(0)
                        .delay(1, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(x -> {
                            evaluateCallback(finalJsonStr, x);
                        }, FomoJsBridge::logError));
    }

    @JavascriptInterface
    public void scanQr(String requestId, String prompt) {
        AppLog.debug("FomoJsBridge", "scanQr");
        // Built from the application context but launched from this activity, so the result
        // returns to it.
        Intent i = new Intent(App.getInstance(), QrScannerUuidActivity.class);
        i.putExtra("REQUEST_ID", requestId);
        i.putExtra("SCAN_PROMPT", prompt);
        // The scan result arrives through the hosting activity's onActivityResult under this
        // request code, not through sendMessage here.
        this.activity.startActivityForResult(i, 9473);
    }

    /*************************
     ***** PRIVATE METHODS ****
     ************************/

    private void sendDeviceInfoResult(String cbId, String error, App.DeviceInfo deviceInfo) {
        sendMessage(cbId, error, deviceInfo);
    }

    private void sendFcmTokenResult(String cbId, String error, String token) {
        sendMessage(cbId, error, token);
    }

    private void sendContactResult(String cbId, ContactInfo contactInfo, String error) {
        sendMessage(cbId, error, contactInfo);
    }

    private void sendLocationResult(String cbId, LocationInfo locationInfo, String error) {
        sendMessage(cbId, error, locationInfo);
    }

    private void sendNetworkResponse(String cbId, Map response) {
        sendMessage(cbId, null, response);
    }

    private void evaluateCallback(String json, Integer x) {
        // Evaluated as script, not loaded as a javascript: URL, which would be percent-decoded first.
        this.webView.evaluateJavascript("window.telvomex._callback(" + json + ")", null);
    }

    /**
     * Error handler for sendMessage's subscription; a failed delivery is reported and not retried.
     */
    private static void logError(Throwable err) {
        AppLog.reportError("FomoJsBridge", "", err);
    }

    /*************************
     ****** APP STORAGE *******
     ************************/

    @JavascriptInterface
    public void appStorageClear() {
        // Clears only the plain storage; the encrypted store is separate and has its own clear
        // method.
        AppPreferences.clear(AppPreferences.getStorage(this.activity));
    }

    @JavascriptInterface
    public String appStorageGetItem(String key) {
        if (key == null)
            return null;

        return AppPreferences.getStorage(this.activity).getString(key, null);
    }

    @JavascriptInterface
    public String appStorageKey(Integer index) {
        SharedPreferences sharedPref = AppPreferences.getStorage(this.activity);
        // getAll() has no defined key order, so the keys are sorted before indexing to give the
        // page a stable order, e.g. keys {"b","a","c"} with index 1 yield "b".
        String[] keyArray = sharedPref.getAll().keySet().toArray(new String[0]);
        // Negative or out-of-range indexes give null.
        if (index < 0)
            return null;
        if (keyArray.length > index) {
            Arrays.sort(keyArray);
            return keyArray[index];
        }

        return null;
    }

    @JavascriptInterface
    public Integer appStorageLength() {
        SharedPreferences sharedPref = AppPreferences.getStorage(this.activity);
        // Counts the same key set that appStorageKey indexes, so 0 to length-1 are the valid
        // indexes.
        return sharedPref.getAll().keySet().size();
    }

    @JavascriptInterface
    public void appStorageRemoveItem(String key) {
        if (key == null)
            return;

        SharedPreferences sharedPref = AppPreferences.getStorage(this.activity);
        AppPreferences.remove(sharedPref, key);
    }

    @JavascriptInterface
    public void appStorageSetItem(String key, String value) {
        if (key == null)
            return;

        SharedPreferences sharedPref = AppPreferences.getStorage(this.activity);
        AppPreferences.put(sharedPref, key, value);
    }

    @JavascriptInterface
    public void secureAppStorageClear() {
        try {
            // Each secure call builds a fresh EncryptedPreferences from the application context;
            // any failure is logged and swallowed, so the page never receives an error.
            EncryptedPreferences ep = new EncryptedPreferences(App.getInstance().getApplicationContext());
            ep.clearAll();
        } catch (Exception e) {
            Log.e("error", Log.getStackTraceString(e));
        }
    }

    @JavascriptInterface
    public String secureAppStorageGetItem(String key) {
        if (key == null)
            return null;

        try {
            EncryptedPreferences ep = new EncryptedPreferences(App.getInstance().getApplicationContext());
            // Returns null both for a missing key and for a failed decrypt, so the page cannot
            // tell them apart.
            return ep.decrypt(key);
        } catch (Exception e) {
            Log.e("error", Log.getStackTraceString(e));
        }
        return null;
    }

    @JavascriptInterface
    public String secureAppStorageKey(Integer index) {
        try {
            EncryptedPreferences ep = new EncryptedPreferences(App.getInstance().getApplicationContext());
            return ep.getKeyAt(index);
        } catch (Exception e) {
            Log.e("error", Log.getStackTraceString(e));
        }
        return null;
    }

    @JavascriptInterface
    public Integer secureAppStorageLength() {
        try {
            EncryptedPreferences ep = new EncryptedPreferences(App.getInstance().getApplicationContext());
            return ep.getCount();
        } catch (Exception e) {
            Log.e("error", Log.getStackTraceString(e));
        }
        // A failure reads as an empty store.
        return 0;
    }

    @JavascriptInterface
    public void secureAppStorageRemoveItem(String key) {
        if (key == null)
            return;

        try {
            EncryptedPreferences ep = new EncryptedPreferences(App.getInstance().getApplicationContext());
            ep.removeItem(key);
        } catch (Exception e) {
            Log.e("error", Log.getStackTraceString(e));
        }
    }

    @JavascriptInterface
    public void secureAppStorageSetItem(String key, String value) {
        if (key == null)
            return;

        try {
            EncryptedPreferences ep = new EncryptedPreferences(App.getInstance().getApplicationContext());
            // The argument order here is value first, then key.
            ep.encryptAndStore(value, key);
        } catch (Exception e) {
            Log.e("error", Log.getStackTraceString(e));
        }
    }

    /*************************
     ******** PUBLIC *******
     ************************/

    @JavascriptInterface
    public void clearHistory() {
        // Bridge calls run off the main thread, so the WebView call is posted there; this returns
        // before the history is actually cleared.
        this.activity.runOnUiThread(this::clearWebHistory);
    }

    private void clearWebHistory() {
        this.webView.clearHistory();
    }

    @JavascriptInterface
    public void deviceInfo(String callbackId, Object json) {
        // The result arrives later through the callback and goes back to the page under the same
        // callbackId.
        App.getInstance().fetchDeviceInfo((error, info) -> {
            sendDeviceInfoResult(callbackId, error, info);
        });
    }

    @JavascriptInterface
    public void fcmToken(String callbackId, String json) {
        App.getInstance().getAuthManager()
                .fetchFcmToken((error, token) -> {
                    sendFcmTokenResult(callbackId, error, token);
                });
    }

    @JavascriptInterface
    public void getContact(String callbackId, String json) {
        // Contact and location requests are queued on MainActivity; under any other host the page
        // gets an immediate error reply.
        if (!(this.activity instanceof MainActivity)) {
            sendMessage(callbackId, "Invalid current activity.", null);
            return;
        }

        ((MainActivity) this.activity)
                .queueContactRequest((contactInfo, error) -> {
                    sendContactResult(callbackId, contactInfo, error);
                });
    }

    @JavascriptInterface
    public float getNativeStatusbarHeight() {
        // Returned synchronously as a plain value rather than through a callback.
        return CommonUtils.getStatusBarHeightDp(this.activity);
    }

    @JavascriptInterface
    public void getPreference(String callbackId, String key) {
        // Each case replies with a bare string or boolean as data; locale falls back to the device
        // language, e.g. "en", and both notification flags default to true.
        switch (key) {
            case "locale":
                sendMessage(callbackId, null, AppPreferences.getSettings(this.activity).getString("locale", Locale.getDefault().getLanguage()));
                break;

            case "voice_notification":
                sendMessage(callbackId, null, AppPreferences.getSettings(this.activity).getBoolean("voice_notification", true));
                break;

            case "mute_all_notifications":
                sendMessage(callbackId, null, AppPreferences.getSettings(this.activity).getBoolean("mute_all_notifications", true));
                break;

            default:
                sendMessage(callbackId, "Unexpected preference key.", null);
        }
    }

    @JavascriptInterface
    public void loadSuccess() {
    }

    @JavascriptInterface
    public void locationInfo(String callbackId, String json) {
        if (!(this.activity instanceof MainActivity)) {
            sendMessage(callbackId, "Invalid current activity.", null);
            return;
        }

        ((MainActivity) this.activity)
                .queueLocationRequest((locationInfo, error) -> {
                    sendLocationResult(callbackId, locationInfo, error);
                });
    }

    @JavascriptInterface
    public void log(String m) {
        AppLog.debug("FomoJsBridge", "JavaScriptLogging:" + m);
    }

    @JavascriptInterface
    public void networkRequest(final String callbackId, String input) {
        try {
            Gson gs = new Gson();
            // The input must be a JSON object of string values, and headers is itself a JSON
            // object encoded as a string, e.g.
            // {"url":"...","method":"POST","headers":"{\"Accept\":\"text/plain\"}","body":"x=1"}.
            Map<String, String> map = gs.fromJson(input, new TypeToken<Map<String, String>>() {
            }.getType());
            String url = map.get("url");
            String method = map.get("method");
            Map<String, String> requestHeaders = gs.fromJson(map.get("headers"), new TypeToken<Map<String, String>>() {
            }.getType());
            String requestBodyString = map.get("body");

            // The response map is sent back with no error; an exception before the request, such
            // as from bad JSON, replies with its message instead.
            this.httpClient.execute(url, requestHeaders, method, requestBodyString, (response) -> {
                sendNetworkResponse(callbackId, response);
            });
        } catch (Exception e) {
            sendMessage(callbackId, e.getMessage(), null);
        }
    }

    @JavascriptInterface
    public boolean openExternal(String urlStr) {
        // Only http and https URLs are handed to an external viewer; anything else returns false
        // and opens nothing.
        if (!urlStr.startsWith("http://") && !urlStr.startsWith("https://"))
            return false;

        Uri uri = Uri.parse(urlStr);
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));

        return true;
    }

    @JavascriptInterface
    public boolean openStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens this app's own listing through the market scheme; the method always returns true.
        intent.setData(Uri.parse("market://details?id=com.telvomex.netspay.business"));
        this.activity.startActivity(intent);
        return true;
    }

    @JavascriptInterface
    public void setPreference(String callbackId, String userPreference) {
        try {
            // Expects e.g. {"key":"voice_notification","value":true}; locale takes a language
            // string such as "fr".
            JSONObject jsonUserPreference = new JSONObject(userPreference);
            SharedPreferences shp = App.getInstance().getPreferences();
            switch (jsonUserPreference.getString("key")) {
                case "locale":
                    Locale locale = new Locale(jsonUserPreference.getString("value"));
                    // The locale change updates both the JVM default and this activity's resources
                    // before it is saved, so later resource lookups in this activity use it.
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;
                    activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
                    AppPreferences.put(shp, "locale", jsonUserPreference.getString("value"));
                    break;
                case "voice_notification":
                    AppPreferences.put(shp, "voice_notification", jsonUserPreference.getBoolean("value"));
                    break;

                case "mute_all_notifications":
                    AppPreferences.put(shp, "mute_all_notifications", jsonUserPreference.getBoolean("value"));
                    break;

                default:
                    // Thrown only to reach the catch below, which replies with this message.
                    throw new IllegalArgumentException("Unexpected preference key.");

            }
            // A success reply has both error and data null.
            sendMessage(callbackId, null, null);
        } catch (JSONException ex) {
            sendMessage(callbackId, ex.getMessage(), null);
        } catch (IllegalArgumentException ex) {
            sendMessage(callbackId, ex.getMessage(), null);
        }
    }

    @JavascriptInterface
    public boolean webViewCanGoBack() {
        // Blocks the bridge thread until the main thread answers, since canGoBack must be read
        // there.
        FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable() {
            @Override
            public Boolean call() {
                return webView.canGoBack();
            }
        });

        this.activity.runOnUiThread(task);

        try {
            return task.get();
        } catch (Exception e) {
            // If the result cannot be obtained, the method reports true.
            AppLog.reportError("FomoJsBridge", "Error getting mWebview.canGoBack().", e.getCause());
            return true;
        }
    }

    /**
     * The JSON shape received by window.telvomex._callback; the field names become the JSON keys.
     */
    private static class ResponseEnvelope {
        public String id;
        public String error;
        public Object data;

        public ResponseEnvelope(String id, String error, Object data) {
            this.id = id;
            this.error = error;
            this.data = data;
        }
    }

    /**
     * Sent as the envelope's data for events pushed by sendEvent.
     */
    private static class EventPayload {
        public String event;
        public Object data;

        public EventPayload(String event, Object data) {
            this.event = event;
            this.data = data;
        }
    }
}
