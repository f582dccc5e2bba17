package com.telrotro.adapter;

import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;

/**
 * Closes the interstitial shown after a touch effect of the DIY editor has downloaded: the next
 * interstitial is requested.
 */
class AdDismissListener implements DownloadClickIntAdmobAdLoader.adfinish {
    final DiyDownloadListener downloadListener;

    AdDismissListener(DiyDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void adfinished() {
        DownloadClickIntAdmobAdLoader.loadAd(downloadListener.permissionCallback.itemClickListener.adapter.context, true);
    }
}
