/*
 * Handles completion of the zip download started by PermissionGrantedListener, reaching the
 * adapter, row position and progress bar through that listener's SimpleItemClickListener.
 */
package com.telrotro.Fragment;

import android.view.View;

import com.telrotro.downloaderror.DownloadError;
import com.telrotro.downloadlistener.DownloadListener;
import com.telrotro.preference.PreferenceManager;

class DownloadCallback implements DownloadListener {
    final PermissionGrantedListener permissionListener;

    DownloadCallback(PermissionGrantedListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onDownloadComplete() {
        // Unless is_remove_ads is stored as true, the key is applied through loadDataWithAds so an
        // ad may show first; otherwise dowloadnKeyClick runs directly.
        if (!PreferenceManager.getBooleanData(permissionListener.itemListener.adapter.activity, "is_remove_ads")) {
            permissionListener.itemListener.adapter.loadDataWithAds(permissionListener.itemListener.position, permissionListener.itemListener.progressBar);
        } else {
            permissionListener.itemListener.adapter.dowloadnKeyClick(permissionListener.itemListener.position, permissionListener.itemListener.progressBar);
        }
    }

    @Override
    public void onError(DownloadError error) {
        // A failed download only hides the bar. Nothing is unpacked, so the row stays locked.
        permissionListener.itemListener.progressBar.setVisibility(View.GONE);
    }
}
