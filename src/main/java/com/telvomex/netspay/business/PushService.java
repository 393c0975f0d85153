/*
 * Turns each incoming push message into a local broadcast that has only its action set; none of
 * the message's data travels in the intent. Receivers get it on the main thread.
 */
package com.telvomex.netspay.business;

import broadcast.LocalBroadcast;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * The push relay: passes every push message on as the local broadcast "push_notification", which
 * the main screen forwards to the page while it is in front.
 */
public class PushService extends FirebaseMessagingService
{
    @Override
    public void onMessageReceived( RemoteMessage message )
    {
        LocalBroadcast.getInstance( this ).sendBroadcast( new Intent( "push_notification" ));
    }
}
