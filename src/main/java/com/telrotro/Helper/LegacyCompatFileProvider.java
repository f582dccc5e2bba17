package com.telrotro.Helper;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's FileProvider (authority packageName + ".provider", paths in res/xml/provider_paths).
 * getUri gives a content URI another app may be granted to read; before Android 7 a plain file URI
 * is still allowed and is what older receivers understand.
 */
public class LegacyCompatFileProvider extends FileProvider {

    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        return getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
