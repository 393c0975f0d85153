/*
 * Robolectric tests that drive the page bridge's contact picker and location lookup through a
 * MainScreen, then read the JSON reply the page receives. Each test calls a bridge method with a
 * request id. It uses answer to wait for the runtime permission prompt and respond as the user
 * would, and await with openDialog to wait for the picker dialog. It then checks s.nextReply for
 * the id, error and data envelope. The Contacts provider gives the picker two fixed rows, and a
 * denial must be requested once and then remembered, which the tests prove by comparing
 * PermissionsRequest objects by identity.
 */
package com.telvomex.netspay.business.activity;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_CONTACTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;

import com.telvomex.netspay.business.MainScreen;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactsAndLocationTest {

    /** The phone's contacts: display name, number, normalized number. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the selection, arguments and sort order and returns the same two rows for every
         * query. MatrixCursor.addRow throws unless the caller asked for exactly three columns, so
         * the screen must request name, number and normalized number in that order.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {"Alice Tan", "+65 9123 4567", "+6591234567"});
            cursor.addRow(new Object[] {"Bob Lim", "6512 3456", "+6565123456"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pageGetsContactPickedInDialogOrNull() throws Exception {
        // Registering under the contacts authority sends the screen's contacts query to Contacts;
        // deniedContactsAreAskedForOnce skips this, and its picker shows zero rows.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        MainScreen s = MainScreen.open();
        s.bridge.getContact("c1", "{}");
        // The grant comes only after the request is seen, so the picker opens on the
        // permission-result path.
        answer(s, READ_CONTACTS, true);
        AlertDialog dialog = await(ContactsAndLocationTest::openDialog);
        assertEquals(2, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(0);
        // The reply's number is the stored number with the leading "+65" and the spaces removed,
        // the normalized name is the display name lowercased, and the normalized number is the
        // provider's third column as is.
        assertEquals("{\"id\":\"c1\",\"error\":null,\"data\":{\"name\":\"Alice Tan\",\"number\":\"91234567\","
                + "\"normalizedName\":\"alice tan\",\"normalizedNumber\":\"+6591234567\"}}", s.nextReply());

        // Permission is already granted, so this request goes straight to the picker with no
        // answer step.
        s.bridge.getContact("c2", "{}");
        shadowOf(await(ContactsAndLocationTest::openDialog)).clickOnItem(1);
        String reply = s.nextReply();
        // Row 1's "6512 3456" comes back as "65123456": only the spaces go, and a leading 65
        // without a plus stays.
        assertTrue(reply, reply.startsWith("{\"id\":\"c2\"") && reply.contains("\"number\":\"65123456\""));

        s.bridge.getContact("c3", "{}");
        // Cancelling the picker is not an error: the reply has a null error and null data.
        await(ContactsAndLocationTest::openDialog).cancel();
        assertEquals("{\"id\":\"c3\",\"error\":null,\"data\":null}", s.nextReply());
    }

    @Test
    public void deniedContactsAreAskedForOnce() throws Exception {
        MainScreen s = MainScreen.open();
        s.bridge.getContact("c1", "{}");
        PermissionsRequest asked = answer(s, READ_CONTACTS, false);
        // Even after a denial the picker still opens, empty, so the page gets a normal null-data
        // reply on cancel.
        AlertDialog dialog = await(ContactsAndLocationTest::openDialog);
        assertEquals(0, dialog.getListView().getCount());
        dialog.cancel();
        assertEquals("{\"id\":\"c1\",\"error\":null,\"data\":null}", s.nextReply());
        s.bridge.getContact("c2", "{}");
        await(ContactsAndLocationTest::openDialog).cancel();
        assertEquals("{\"id\":\"c2\",\"error\":null,\"data\":null}", s.nextReply());
        assertSame(asked, shadowOf(s.activity).getLastRequestedPermission());
    }

    @Test
    public void pageGetsLatestLocationOrRememberedDenial() throws Exception {
        MainScreen s = MainScreen.open();
        s.bridge.locationInfo("l1", "{}");
        PermissionsRequest asked = answer(s, ACCESS_FINE_LOCATION, false);
        // Unlike contacts, a location denial replies at once with an error message and no dialog.
        assertEquals("{\"id\":\"l1\",\"error\":\"Location Permission denied.\",\"data\":null}", s.nextReply());
        s.bridge.locationInfo("l2", "{}");
        // The second call gets the same error without a new permission prompt.
        assertEquals("{\"id\":\"l2\",\"error\":\"Location Permission denied.\",\"data\":null}", s.nextReply());
        assertSame(asked, shadowOf(s.activity).getLastRequestedPermission());

        // The user allows location in the settings; two providers know a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) s.activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(1.35, 5000));
        // The network fix has time 5000 and the GPS fix time 1000, so the expected latitude 1.35
        // shows that the newest fix wins whichever provider gave it.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(1.30, 1000));
        // The earlier remembered denial no longer blocks once the permission is really granted.
        s.bridge.locationInfo("l3", "{}");
        // Altitude and accuracy are 0.0 because location never sets them.
        assertEquals("{\"id\":\"l3\",\"error\":null,\"data\":{\"latitude\":1.35,\"longitude\":103.8,"
                + "\"altitude\":0.0,\"accuracy\":0.0}}", s.nextReply());
    }

    /** Waits for the screen to ask for the permission, then answers as the user does. */
    private static PermissionsRequest answer(MainScreen s, String permission, boolean grant) throws Exception {
        // Polls until the activity's last permission request names this permission first, and
        // returns that same request object so callers can later assert no new request was made.
        PermissionsRequest asked = await(() -> {
            PermissionsRequest last = shadowOf(s.activity).getLastRequestedPermission();
            return last != null && last.requestedPermissions[0].equals(permission) ? last : null;
        });
        // The permission is granted in the shadow application before the result is delivered, so
        // any check the screen makes while handling the result already sees it; a denial leaves it
        // ungranted.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Delivers the result with the request's own code and permissions, as the system would, so
        // the screen can match it to its request.
        s.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {result});
        return asked;
    }

    /**
     * Returns null when there is no dialog or the latest one is no longer showing. Without this,
     * an earlier dialog that was cancelled would still be returned, since it stays the latest.
     */
    private static AlertDialog openDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Runs up to 100 rounds of MainScreen.idle(20), checking after each, and fails with "timed
     * out" if the check never gives a non-null value.
     */
    private static <T> T await(Supplier<T> check) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            MainScreen.idle(20);
            T found = check.get();
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Longitude is fixed at 103.8 and the provider name is "test"; only latitude and time vary
     * between callers.
     */
    private static Location location(double latitude, long time) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(103.8);
        location.setTime(time);
        return location;
    }
}
