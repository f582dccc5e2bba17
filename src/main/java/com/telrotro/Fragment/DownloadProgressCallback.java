/*
 * Turns download byte counts into a percentage shown on the tapped row's circular progress bar.
 */
package com.telrotro.Fragment;

import android.view.View;

import com.telrotro.downloadlistener.DownloadProgressListener;

class DownloadProgressCallback implements DownloadProgressListener {
    final PermissionGrantedListener permissionListener;

    DownloadProgressCallback(PermissionGrantedListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

        // Reports with a zero or unknown total are ignored, which also avoids a division by zero.
        // Example: 512 of 2048 bytes gives 51200 / 2048 = 25.
        if (totalBytes > 0) {
            permissionListener.itemListener.progressBar.setVisibility(View.VISIBLE);
            long i = (currentBytes * 100) / totalBytes;
            permissionListener.itemListener.progressBar.setProgress((int) i);
        }
    }
}
