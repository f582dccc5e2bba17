/*
 * Converts download byte counts into a 0–100 value on the tapped row's circular progress bar.
 */
package com.telrotro.Fragment;

import android.view.View;

import com.telrotro.downloadlistener.DownloadProgressCallback;

class ProgressCallback implements DownloadProgressCallback {
    final PermissionCallback permissionCallback;

    ProgressCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onProgress(long current, long total) {
        // A total of zero or less is skipped, which avoids dividing by zero. For example, 512 of
        // 2048 bytes gives 51200 / 2048 = 25.
        if (total > 0) {
            permissionCallback.itemClickListener.holder.progressBar_download.setVisibility(View.VISIBLE);
            long progress = (current * 100) / total;
            permissionCallback.itemClickListener.holder.progressBar_download.setProgress((int) progress);
        }
    }
}
