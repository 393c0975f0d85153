/*
 * Hosts the app's web page in a WebView and answers native requests from it through FomoJsBridge.
 * Location and contact requests wait as callbacks in pendingLocations and pendingContacts. Every
 * read or change of those lists shown here is posted to the ActivityWorker thread. The permission
 * prompt is raised only when the first callback enters an empty queue, and a denial is saved in
 * preferences so later requests are answered without asking again. Results from started activities
 * go back to the page by REQUEST_ID. Push broadcasts become page events while the screen is
 * resumed. onPause, onActivityResult and onResume together decide when the base version check runs
 * again.
 */
package com.telvomex.netspay.business.activity;

import web.ChromeClient;
import web.WebClientFactory;

import security.RootDetector;
import location.LocationProvider;
import location.LocationProviderFactory;
import broadcast.LocalBroadcast;
import binding.MainBinding;
import preferences.AppPreferences;
import app.tasks.OnSuccessListener;
import app.util.AppLog;
import app.util.SoftKeyboardWorkaround;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.telvomex.netspay.business.AppInfo;
import com.telvomex.netspay.business.bridge.FomoJsBridge;
import com.telvomex.netspay.business.MenuIds;
import com.telvomex.netspay.business.RString;
import com.telvomex.netspay.business.ActivityWorker;
import com.telvomex.netspay.business.json.ContactInfo;
import com.telvomex.netspay.business.json.LocationInfo;
import com.telvomex.netspay.business.ui.ContactsFragment;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MainActivity extends BaseActivity implements ContactsFragment.ContactListener {

    /**
     * Both arguments null means the device had no last known location.
     */
    public interface LocationResultCallback {
        void onLocationResult(LocationInfo locationInfo, String error);
    }

    /**
     * A null contactInfo means nothing was picked; the shown code always passes a null error.
     */
    public interface ContactResultCallback {
        void onContactResult(ContactInfo contactInfo, String error);
    }

    private final int locationPermissionRequest = 1;
    private final int contactsPermissionRequest = 2;
    private final int notificationPermissionRequest = 3;
    /**
     * Callbacks waiting for one location answer. They are touched only on the worker thread, and
     * each answer clears the whole list.
     */
    LinkedList<LocationResultCallback> pendingLocations = new LinkedList<>();
    LinkedList<ContactResultCallback> pendingContacts = new LinkedList<>();
    private boolean hasStarted = false;
    private boolean shouldReload = true;
    private MainBinding binding;
    private CompositeDisposable disposables = new CompositeDisposable();
    private FomoJsBridge jsBridge;
    private LocationProvider locationProvider;
    /**
     * Started and given its handler in onCreate before anything posts to it; quit in onDestroy.
     */
    private ActivityWorker worker = new ActivityWorker("main");
    private ChromeClient chromeClient;
    private Disposable pendingDisposable;

    /**
     * True means the next onPause schedules a version check. LoadingActivity's CHECK_VERSION extra
     * makes it false, so the first pause (for example, the TTS check started below) skips that
     * once, and the flag then returns to true.
     */
    private Boolean checkVersionFlag = Boolean.TRUE;

    private void requestPermission(int code, String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, code);
    }

    private void checkTtsData() {
        try {
            Intent it = new Intent();
            it.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
            // Request code 40 is matched in onActivityResult. Starting an activity for a result
            // pauses this one.
            startActivityForResult(it, 40);
        } catch (Exception e) {
            AppLog.reportError(MainActivity.class.getSimpleName(), "", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before the onResume that follows it. Clearing the flag here undoes
        // what onPause set, so returning from a started activity does not trigger a version check.
        needsRefresh = Boolean.FALSE;
        if (requestCode == 40) {
            // When the engine lacks voice data, the user is shown a prompt and taken to the
            // installer. The result is not passed on to the page.
            if (resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                Toast.makeText(this, RString.ttsInstallPrompt, Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(intent);
            }
            return;
        }
        // Any other result is taken to carry REQUEST_ID; a cancel with no data Intent has none.
        String requestId = data == null ? null : data.getStringExtra("REQUEST_ID");
        // A cancel still answers the page's pending call, with both error and data null.
        if (resultCode == RESULT_CANCELED) {
            jsBridge.sendMessage(requestId, null, null);
        } else if (requestCode == 9473) {
            String resultError = data.getStringExtra("RESPONSE_ERROR");
            String resultData = data.getStringExtra("RESPONSE_DATA");
            jsBridge.sendMessage(requestId, resultError, resultData);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web history; the activity closes only when there is no
        // earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("CHECK_VERSION", false)) {
            checkVersionFlag = false;
        }

        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The worker must run and have its handler before any queue method or permission result
        // posts to it.
        worker.start();
        worker.initHandler();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WebClientFactory clientFactory = WebClientFactory.create(this);
        binding.webView.setWebViewClient(clientFactory);
        // Cache and history are cleared on every creation, so the page loads fresh and back
        // navigation starts empty.
        binding.webView.clearCache(true);
        binding.webView.clearHistory();
        // Enable Javascript
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String coreUserAgent = binding.webView.getSettings().getUserAgentString();
        // The app's suffix is added to the WebView's default user agent rather than replacing it.
        binding.webView.getSettings().setUserAgentString(coreUserAgent + AppInfo.USER_AGENT);
        chromeClient = new ChromeClient(this);
        binding.webView.setWebChromeClient(chromeClient);
        jsBridge = new FomoJsBridge(binding.webView, this);
        // Exposed to the page as the global "_telvomex"; pages can only call the bridge methods
        // marked @JavascriptInterface.
        binding.webView.addJavascriptInterface(jsBridge, "_telvomex");
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Returning true from the listener consumes the long press, so the WebView does not run
        // its own long-press handling; haptics are turned off to match.
        binding.webView.setOnLongClickListener(v -> consumeLongClick(v));
        binding.webView.setLongClickable(false);
        binding.webView.setHapticFeedbackEnabled(false);
        String url = new Uri.Builder().scheme("https").authority("app.example").path("/").build().toString();
        binding.webView.loadUrl(url);
        checkTtsData();
        SoftKeyboardWorkaround.assistActivity(this);
        locationProvider = LocationProviderFactory.create(this);

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission(notificationPermissionRequest, Manifest.permission.POST_NOTIFICATIONS);
        }
        RootDetector rootDetector = new RootDetector(this);
        // The dialog cannot be cancelled, so its OK button, which finishes the activity, is the
        // only way out.
        if (rootDetector.isRooted()) {
            new AlertDialog.Builder(this)
                    .setMessage("Please use un-rooted device")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setCancelable(false).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuIds.navigation, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
        }
        jsBridge.dispose();
        binding.container.removeAllViews();
        binding.webView.destroy();
        disposables.dispose();
        worker.quit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (checkVersionFlag) {
            needsRefresh = Boolean.TRUE;
        } else {
            checkVersionFlag = true;
        }
        binding.webView.onPause();
        // The receiver is registered in onResume and unregistered here, so push events reach the
        // page only while the screen is resumed.
        LocalBroadcast.getInstance(this).unregisterReceiver(fcmReceiver);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    private boolean hasPermission(String permission) {
        int policy = ContextCompat.checkSelfPermission(this, permission);
        return policy == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs on the worker thread. Any single result that is not granted counts as a denial.
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == locationPermissionRequest) {
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (!granted) {
                // Saves the denial so addLocationRequest answers later requests at once, then
                // fails every callback in the queue.
                SharedPreferences prefs = AppPreferences.getPrefs(this);
                AppPreferences.put(prefs, "location_requested", true);
                for (LocationResultCallback cb : pendingLocations) {
                    cb.onLocationResult(null, "Location Permission denied.");
                }
                pendingLocations.clear();
            } else {
                // fetchLocation answers every callback queued while the prompt was open.
                fetchLocation();
            }
        } else if (requestCode == contactsPermissionRequest) {
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (!granted) {
                // Saved like the location denial, so addContactRequest asks only once.
                AppPreferences.put(AppPreferences.getPrefs(this), "contacts_requested", true);
                // The fragment opens whether or not permission was granted; the flag tells it
                // whether it may read contacts. The queued callbacks are answered later through
                // onContactSelected.
                showContactsFragment(false);
            } else {
                showContactsFragment(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Moves the handling onto the worker thread, the only thread that touches the pending
        // lists.
        worker.post(() -> handlePermissionResult(requestCode, grantResults));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the user goes to the home screen and comes back, so onPause sets needsRefresh
        // and a check runs here. When the user comes back from the QR scanner, onActivityResult
        // has already cleared it, so no check runs.
        if (needsRefresh) {
            super.checkVersion();
        }
        needsRefresh = Boolean.FALSE;
        binding.webView.onResume();
        LocalBroadcast.getInstance(this).registerReceiver(fcmReceiver, new IntentFilter("push_notification"));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Turns every "push_notification" broadcast into an "fcmMessage" page event with no payload.
     */
    BroadcastReceiver fcmReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            jsBridge.sendEvent("fcmMessage", null);
        }
    };

    private void showContactsFragment(boolean granted) {
        // The fragment receives this empty list as the JSON text "[]".
        List<ContactInfo> recentMatches = new ArrayList<ContactInfo>();
        ContactsFragment contactsFragment = ContactsFragment.newInstance(new Gson().toJson(recentMatches), granted);
        contactsFragment.setContactListener(MainActivity.this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added with no container view and an empty tag.
        transaction.add(contactsFragment, "");
        transaction.commit();
    }

    private void addContactRequest(ContactResultCallback callback) {
        // Queued in every case, unlike location requests. For example, two calls before the
        // permission answer give sizes 1 and 2, so only one prompt appears; then one fragment
        // opens, and onContactSelected answers both callbacks.
        pendingContacts.add(callback);
        if (hasPermission(Manifest.permission.READ_CONTACTS)) {
            showContactsFragment(true);
            return;
        }

        SharedPreferences prefs = AppPreferences.getPrefs(this);
        boolean requested = prefs.getBoolean("contacts_requested", false);
        if (requested) {
            showContactsFragment(false);
        } else {
            if (pendingContacts.size() == 1) {
                requestPermission(contactsPermissionRequest, Manifest.permission.READ_CONTACTS);
            }
        }
    }

    private void addLocationRequest(LocationResultCallback callback) {
        // Each fetch answers every callback queued so far, not only this one.
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            pendingLocations.add(callback);
            fetchLocation();
            return;
        }

        SharedPreferences prefs = AppPreferences.getPrefs(this);
        boolean requested = prefs.getBoolean("location_requested", false);
        if (requested) {
            // An earlier denial answers at once, and the callback is never queued.
            callback.onLocationResult(null, "Location Permission denied.");
        } else {
            pendingLocations.add(callback);
            if (pendingLocations.size() == 1) {
                requestPermission(locationPermissionRequest, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
    }

    public void fetchLocation() {
        SharedPreferences prefs = AppPreferences.getPrefs(this);
        // Clears the saved denial, so if the permission is revoked later, the next request asks
        // again.
        AppPreferences.put(prefs, "location_requested", false);
        // The last known location can be null. The result is moved to the worker thread before the
        // list is read.
        locationProvider.getClient().getLastLocation(new OnSuccessListener() {
            private void handleLocation(Location location) {
                if (location == null) {
                    for (LocationResultCallback cb : pendingLocations) {
                        cb.onLocationResult(null, null);
                    }
                } else {
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.accuracy = location.getAccuracy();
                    locationInfo.altitude = location.getAltitude();
                    locationInfo.latitude = location.getLatitude();
                    locationInfo.longitude = location.getLongitude();
                    for (LocationResultCallback cb : pendingLocations) {
                        cb.onLocationResult(locationInfo, null);
                    }
                }
                pendingLocations.clear();
            }

            public void dispatch(final Location location) {
                worker.post(() -> handleLocation(location));
            }

            @Override
            public void onSuccess(Object result) {
                dispatch((Location) result);
            }
        });
    }

    /**
     * Public ways in: both post to the worker thread so the pending lists change only there.
     */
    public void queueContactRequest(ContactResultCallback callback) {
        worker.post(() -> addContactRequest(callback));
    }

    public void queueLocationRequest(LocationResultCallback callback) {
        worker.post(() -> addLocationRequest(callback));
    }

    private static boolean consumeLongClick(View v) {
        // Consumes long presses on the web view
        return true;
    }

    @Override
    public void onContactSelected(ContactInfo contactInfo) {
        if (contactInfo != null) {
            String number = contactInfo.number;
            // Keeps digits only, then drops a leading "65" from a 10-digit result. Example: "+65
            // 1234 5678" becomes "6512345678", then "12345678". "8123 4567" becomes "81234567" and
            // is left as it is.
            number = number.replaceAll("[^\\d]", "");
            if (number.length() == 10 && number.startsWith("65")) {
                number = number.substring("65".length());
            }
            contactInfo.number = number;
        }
        // A null contact (nothing picked) is still passed to every waiting callback, on the worker
        // thread that owns pendingContacts.
        worker.post(() -> {
            for (ContactResultCallback cb : pendingContacts) {
                cb.onContactResult(contactInfo, null);
            }
            pendingContacts.clear();
        });
    }
}
