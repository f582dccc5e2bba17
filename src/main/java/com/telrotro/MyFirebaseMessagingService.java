package com.telrotro;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * The app's messaging service base: it receives the registration token when Firebase issues a new
 * one and logs it (mApp logs the current token at start as well).
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public void onNewToken(String token) {
        Log.w("msg", "FCM new token: " + token);
    }
}
