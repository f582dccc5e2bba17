package com.google.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telrotro.tasks.Task;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the registration token is the local
 * instance token.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Task.forResult(FirebaseInstanceId.getInstance().o());
    }
}
