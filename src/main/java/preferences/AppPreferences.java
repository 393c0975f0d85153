/*
 * Opens the app's SharedPreferences files by name, each in private mode, and wraps single writes
 * to them. Callers pick a file through one of the getters and pass it to put, remove or clear.
 * Every write goes through apply, so readers of the same object see the change at once while the
 * disk write happens in the background.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference files: settings ("locale", notification switches), the auth data ("jwt",
 * "fcm"), the page's storage, and the main screen's permission flags, each a private file of its
 * own.
 */
public final class AppPreferences {

    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * The same file as getAppPreferences, so what setPreference saves reads back here.
     */
    public static SharedPreferences getSettings(Context context) {
        return getAppPreferences(context);
    }

    public static SharedPreferences getAuthPreferences(Context context) {
        return context.getSharedPreferences("auth", Context.MODE_PRIVATE);
    }

    /**
     * Holds only the page's keys, since appStorageLength and appStorageKey count them.
     */
    public static SharedPreferences getStorage(Context context) {
        return context.getSharedPreferences("app_storage", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("flags", Context.MODE_PRIVATE);
    }

    /**
     * Each call opens and applies its own editor, so several puts are separate writes rather than
     * one batch.
     */
    public static void put(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void put(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void remove(SharedPreferences prefs, String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Empties only the file passed in; the other files keep their keys.
     */
    public static void clear(SharedPreferences prefs) {
        prefs.edit().clear().apply();
    }
}
