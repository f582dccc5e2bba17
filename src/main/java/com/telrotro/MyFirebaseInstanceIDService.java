/*
 * Overrides onNewToken only to pass the new token on to the parent messaging service.
 */
package com.telrotro;

public class MyFirebaseInstanceIDService  extends MyFirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

    }
}
