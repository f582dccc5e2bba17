/*
 * Turns download byte counts into a 0 to 100 percentage on the clicked row's progress ring.
 */
package com.telrotro.adapter;

import com.telrotro.downloadlistener.DownloadProgressCallback;

class DiyProgressListener implements DownloadProgressCallback {
    final DiyPermissionCallback permissionCallback;

    DiyProgressListener(DiyPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onProgress(long progress, long totalBytes) {
        if (totalBytes > 0) {
            // The guard skips unknown or zero sizes and avoids division by zero; 512 of 2048 bytes
            // gives 25.
            long p = progress * 100 / totalBytes;

            permissionCallback.itemClickListener.finalHolder.progressBar_download.setProgress((int) p);
        }
    }
}
