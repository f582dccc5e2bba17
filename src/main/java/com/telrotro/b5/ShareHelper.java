/*
 * Builds image share intents from a file path: a png ACTION_SEND that carries a file-provider
 * content URI. The methods then send it to a chooser, to one named app, or to email apps.
 */
package com.telrotro.b5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.telrotro.Helper.LegacyCompatFileProvider;

import java.io.File;

/**
 * Shares a saved emoji image through the app's file provider.
 */
public class ShareHelper {
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String WHATSAPP = "com.whatsapp";

    private static Intent imageIntent(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, LegacyCompatFileProvider.getUri(activity, new File(path)));
        // The read grant lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Lets the user pick any app that takes an image. */
    public static void shareImage(Activity activity, String path) {
        activity.startActivity(Intent.createChooser(imageIntent(activity, path), "Share via"));
    }

    /** Sends the image to one app (FACEBOOK, INSTAGRAM or WHATSAPP); a toast when it is missing. */
    public static void shareToApp(Activity activity, String path, String packageName) {
        Intent intent = imageIntent(activity, path);
        // Pinning the package makes the launch fail with ActivityNotFoundException when that app
        // is absent, and the catch turns that into a toast.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareByEmail(Activity activity, String path) {
        Intent intent = imageIntent(activity, path);
        intent.putExtra(Intent.EXTRA_SUBJECT, "My emoji");
        // The selector limits the apps that resolve the intent to those handling mailto:, while
        // the intent that is sent still carries the image and the subject.
        intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no mail app, a chooser over a fresh intent opens, without the subject or the
            // mail-only selector.
            activity.startActivity(Intent.createChooser(imageIntent(activity, path), "Send email"));
        }
    }
}
