// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): the
// token is made on this device once per install (a random UUID) and kept in private preferences.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Returns a task already completed with this install's token. */
    public synchronized Task getToken() {
        SharedPreferences prefs = ActivityThread.currentApplication()
                .getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        // The task never fails, unlike FCM's getToken, whose task can fail when no token can be
        // fetched.
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(token);
        return source.getTask();
    }
}
