/*
 * Requests external-storage write and read access for an activity and checks whether that access
 * is held; the fixed request code lets the activity's permission-result callback match the answer
 * to this request.
 */
package com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class RequestPermissionsHelper {
    public static final int CODE_REQUEST_WRITE_READ_EXTERNAL_STORAGE = 0;

    public static void requestPermissions(Activity activity) {

        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                },
                CODE_REQUEST_WRITE_READ_EXTERNAL_STORAGE);

    }

    public static boolean verifyPermissions(Context context) {

        // ContextCompat reports a denied permission as -1, so this returns true when either
        // permission is granted, not only when both are.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)!=-1|| ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)!=-1;
    }

}
