/*
 * Robolectric tests of FomoJsBridge, the object the page calls. They cover plain and secure
 * key-value storage, preferences, device info and the push token, device registration and generic
 * network requests against ApiServer, and the link, store, history and status-bar helpers. Storage
 * and link methods return values directly. The others reply later in an id, error and data
 * envelope, read through reply. A fresh MainScreen is opened before each test and its bridge is
 * used.
 */
package com.telvomex.netspay.business.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import apiserver.ApiServer;

import com.telvomex.netspay.business.App;
import com.telvomex.netspay.business.MainScreen;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FomoJsBridgeTest {
    private MainScreen screen;
    private FomoJsBridge bridge;

    @Before
    public void openMainScreen() throws Exception {
        screen = MainScreen.open();
        bridge = screen.bridge;
    }

    /**
     * Parses the next reply and asserts its id, so a reply meant for another request fails the
     * test instead of being read as this one.
     */
    private JSONObject reply(String id) throws Exception {
        JSONObject reply = new JSONObject(screen.nextReply());
        assertEquals(id, reply.getString("id"));
        return reply;
    }

    /**
     * Reads the push token stored in the "firebase_messaging" preferences, or null if none, for
     * comparison with what the bridge reports.
     */
    private String token() {
        return App.getInstance().getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
                .getString("token", null);
    }

    @Test
    public void appStorageKeepsOnlyThePagesKeysSorted() throws Exception {
        // A preference and a secure item are written first to show that neither is counted in
        // plain app storage.
        bridge.setPreference("p", "{\"key\":\"voice_notification\",\"value\":false}");
        bridge.secureAppStorageSetItem("s", "x");
        bridge.appStorageSetItem("ba", "2");
        bridge.appStorageSetItem("c", "3");
        bridge.appStorageSetItem("a", "1");
        // A null key is ignored, so the count stays at 3.
        bridge.appStorageSetItem(null, "0");
        assertEquals(3, (int) bridge.appStorageLength());
        assertEquals("a", bridge.appStorageKey(0));
        // Keys come back sorted: a, ba, c, so index 1 is "ba" because "ba" sorts before "c".
        assertEquals("ba", bridge.appStorageKey(1));
        // Indexes out of range, past the end or negative, return null instead of throwing.
        assertNull(bridge.appStorageKey(3));
        assertNull(bridge.appStorageKey(-1));
        assertEquals("2", bridge.appStorageGetItem("ba"));
        assertNull(bridge.appStorageGetItem(null));

        bridge.appStorageRemoveItem("a");
        // Removing a null key is ignored.
        bridge.appStorageRemoveItem(null);
        assertNull(bridge.appStorageGetItem("a"));
        // After "a" is removed, the indexes shift down, so "ba" is now at 0.
        assertEquals("ba", bridge.appStorageKey(0));
        bridge.appStorageClear();
        assertEquals(0, (int) bridge.appStorageLength());
        // Clearing plain storage leaves secure storage untouched.
        assertEquals("x", bridge.secureAppStorageGetItem("s"));
    }

    @Test
    public void secureStorageReadsBackAndStoresNoPlainText() throws Exception {
        bridge.secureAppStorageSetItem("pin", "s3cret-1234");
        // Accented letters, the U+2028 line separator and CJK characters must survive the round
        // trip.
        bridge.secureAppStorageSetItem("alpha", "\u00e9t\u00e9 \u2028 \u4f60\u597d");
        bridge.secureAppStorageSetItem(null, "x");
        assertEquals("s3cret-1234", bridge.secureAppStorageGetItem("pin"));
        assertEquals("\u00e9t\u00e9 \u2028 \u4f60\u597d", bridge.secureAppStorageGetItem("alpha"));
        assertNull(bridge.secureAppStorageGetItem("none"));
        assertNull(bridge.secureAppStorageGetItem(null));
        assertEquals(2, (int) bridge.secureAppStorageLength());
        // Secure keys are also returned in sorted order.
        assertEquals("alpha", bridge.secureAppStorageKey(0));
        assertEquals("pin", bridge.secureAppStorageKey(1));
        assertNull(bridge.secureAppStorageKey(2));
        // Reads the raw "secure_storage" preferences and checks that the plain value does not
        // appear in them.
        String stored = App.getInstance().getSharedPreferences("secure_storage", Context.MODE_PRIVATE)
                .getAll().toString();
        assertFalse(stored, stored.contains("s3cret"));
        assertEquals(0, bridge.appStorageLength().intValue());

        bridge.secureAppStorageRemoveItem("pin");
        assertNull(bridge.secureAppStorageGetItem("pin"));
        assertEquals(1, (int) bridge.secureAppStorageLength());
        bridge.secureAppStorageClear();
        assertEquals(0, (int) bridge.secureAppStorageLength());
    }

    @Test
    public void preferencesReadBackWhatWasSaved() throws Exception {
        bridge.getPreference("1", "mute_all_notifications");
        // mute_all_notifications reads true when nothing has been saved.
        assertTrue(reply("1").getBoolean("data"));
        bridge.setPreference("2", "{\"key\":\"locale\",\"value\":\"fr\"}");
        assertTrue(reply("2").isNull("error"));
        bridge.setPreference("3", "{\"key\":\"voice_notification\",\"value\":false}");
        reply("3");
        bridge.getPreference("4", "locale");
        assertEquals("fr", reply("4").getString("data"));
        bridge.getPreference("5", "voice_notification");
        assertFalse(reply("5").getBoolean("data"));

        // Keys outside the known set are refused on both read and write, with the same error.
        bridge.getPreference("6", "theme");
        JSONObject unknown = reply("6");
        assertEquals("Unexpected preference key.", unknown.getString("error"));
        assertTrue(unknown.isNull("data"));
        bridge.setPreference("7", "{\"key\":\"theme\",\"value\":\"dark\"}");
        assertEquals("Unexpected preference key.", reply("7").getString("error"));
        // Options that are not valid JSON give an error reply.
        bridge.setPreference("8", "{key:");
        assertFalse(reply("8").isNull("error"));
        // A known key with a value of the wrong type also gives an error.
        bridge.setPreference("9", "{\"key\":\"mute_all_notifications\",\"value\":\"loud\"}");
        assertFalse(reply("9").isNull("error"));
    }

    @Test
    public void deviceInfoAndFcmTokenCarryThisInstallsToken() throws Exception {
        bridge.deviceInfo("d", null);
        JSONObject info = reply("d").getJSONObject("data");
        bridge.fcmToken("f", null);
        String fcm = reply("f").getString("data");
        assertEquals(36, fcm.length());
        assertEquals(token(), fcm);
        // Device info carries the same token that fcmToken returns and that is stored in the
        // preferences.
        assertEquals(fcm, info.getString("fcm_token"));
        assertEquals("1.1.13", info.getString("device_app_version"));
        assertEquals("Android", info.getString("device_type"));
    }

    @Test
    public void registerDeviceReachesTheServer() throws Exception {
        ApiServer server = ApiServer.start(8089, "1.1.13");
        try {
            // blockingFirst waits for the first value of the registration call, so the server has
            // its body before the checks.
            Object registered = App.getInstance().getAuthManager().registerDevice("tok-1").blockingFirst();
            assertEquals(Boolean.TRUE, registered);
            List<String> bodies = server.getRegistrations();
            assertEquals(1, bodies.size());
            JSONObject body = new JSONObject(bodies.get(0));
            assertEquals("tok-1", body.getString("fcm_token"));
            assertEquals("Android", body.getString("device_type"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void networkRequestRepliesWithTheResponseOrTheFailure() throws Exception {
        ApiServer server = ApiServer.start(8089, "1.1.13");
        try {
            bridge.networkRequest("g", "{\"url\":\"http://localhost:8089/version\",\"method\":\"GET\","
                    + "\"headers\":\"{\\\"Accept\\\":\\\"application/json\\\"}\"}");
            JSONObject data = reply("g").getJSONObject("data");
            assertEquals(200, data.getInt("status"));
            // Header names keep the server's spelling, "Content-type".
            assertEquals("application/json", data.getJSONObject("headers").getString("Content-type"));
            // The body comes back as a raw string, not parsed.
            assertEquals("{\"latestVersion\":\"1.1.13\"}", data.getString("body"));

            bridge.networkRequest("p", "{\"url\":\"http://localhost:8089/devices\",\"method\":\"POST\","
                    + "\"body\":\"{\\\"a\\\":1}\"}");
            assertEquals(200, reply("p").getJSONObject("data").getInt("status"));
            // The server records POST bodies to /devices, which shows the body was sent as given.
            assertEquals("[{\"a\":1}]", server.getRegistrations().toString());
        } finally {
            server.stop();
        }
        bridge.networkRequest("x", "{\"url\":\"http://localhost:8089/version\",\"method\":\"GET\"}");
        JSONObject down = reply("x");
        // A connection failure is not a bridge error: the envelope's error is null and the failure
        // is in data.error.
        assertTrue(down.isNull("error"));
        assertTrue(down.getJSONObject("data").getString("error").contains("Failed to connect"));
        bridge.networkRequest("u", "{\"url\":\"no url\",\"method\":\"GET\"}");
        // A URL that cannot be used also reports through data.error.
        assertFalse(reply("u").getJSONObject("data").isNull("error"));
        bridge.networkRequest("j", "not json");
        // Options that are not JSON fail at the bridge level, in the envelope's error.
        assertFalse(reply("j").isNull("error"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void linksHistoryAndStatusBar() throws Exception {
        ShadowActivity activity = shadowOf(screen.activity);
        while (activity.getNextStartedActivity() != null) {
            // drop what the screen started itself
        }
        // http and https links return true and start a view intent with the exact URL.
        assertTrue(bridge.openExternal("https://example.com/a?b=1"));
        assertEquals("https://example.com/a?b=1", activity.getNextStartedActivity().getDataString());
        assertTrue(bridge.openExternal("http://example.com/"));
        assertEquals(Intent.ACTION_VIEW, activity.getNextStartedActivity().getAction());
        assertFalse(bridge.openExternal("javascript:alert(1)"));
        assertFalse(bridge.openExternal("file:///data/x"));
        assertFalse(bridge.openExternal("market://details?id=x"));
        assertNull(activity.getNextStartedActivity());
        assertTrue(bridge.openStore());
        assertEquals("market://details?id=com.telvomex.netspay.business",
                activity.getNextStartedActivity().getDataString());

        shadowOf(screen.webView).pushEntryToHistory("https://app.example/");
        shadowOf(screen.webView).pushEntryToHistory("https://app.example/pay");
        assertTrue(bridge.webViewCanGoBack());
        // clearHistory empties the WebView's back history, so canGoBack turns false.
        bridge.clearHistory();
        assertFalse(bridge.webViewCanGoBack());

        // 48 px on this xhdpi screen
        assertEquals(24f, bridge.getNativeStatusbarHeight(), 0.01f);
    }
}
