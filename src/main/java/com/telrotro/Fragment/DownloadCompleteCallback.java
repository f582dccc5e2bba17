/*
 * Reacts to a finished key-set download by extracting and applying the set for the tapped row. It
 * reaches the adapter, position and progress bar through PermissionCallback's ItemClickListener.
 */
package com.telrotro.Fragment;

import com.telrotro.downloaderror.DownloadError;
import com.telrotro.downloadlistener.DownloadListener;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.staticData.Data;

class DownloadCompleteCallback implements DownloadListener {
    final PermissionCallback permissionCallback;

    DownloadCompleteCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onDownloadComplete() {
        // The interstitial path is taken only when remote config enables download-click ads and
        // is_remove_ads is not set.
        if (Data.remoteConfig.e(Data.all_downlaod_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(this.permissionCallback.itemClickListener.adapter.activity, "is_remove_ads")) {
            permissionCallback.itemClickListener.adapter.loadDataWithAds(permissionCallback.itemClickListener.position, permissionCallback.itemClickListener.holder.progressBar_download);
        } else {
            permissionCallback.itemClickListener.adapter.dowloadnKeyClick(permissionCallback.itemClickListener.position, permissionCallback.itemClickListener.holder.progressBar_download);
        }
    }

    /**
     * Download errors are ignored, so nothing is extracted and the row's state stays as it was.
     */
    @Override
    public void onError(DownloadError error) {
    }
}
