package com.telrotro.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a task that needs runtime permissions. When every permission is held, doNext runs at once;
 * otherwise Dexter asks the user, then doNext runs if all were granted, or noPermission with
 * whether any was denied for good ("don't ask again").
 */
public class PermissionManager {

    public interface callBack {
        void doNext();

        void noPermission(boolean isPermanentlyDenied);
    }

    public static void doPermissionTask(Context context, final callBack callBack, String[] permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (isRequestable(permission) && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            callBack.doNext();
            return;
        }
        Dexter.withContext(context)
                .withPermissions(needed)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            callBack.doNext();
                        } else {
                            callBack.noPermission(report.isAnyPermissionPermanentlyDenied());
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Shared-storage permissions no longer apply on newer systems and are never granted there:
     * writing from Android 11 (R), reading from Android 13 (Tiramisu).
     */
    private static boolean isRequestable(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
        }
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
        }
        return true;
    }
}
