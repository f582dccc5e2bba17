/*
 * Finishes a DIY effect download started by DiyPermissionCallback. It clears the row's in-progress
 * marker, shows an interstitial if one is loaded and extracts DIRPath/<name>.zip, then stores the
 * folder path and row position, refreshes the list and applies the effect. It reaches the adapter,
 * row position and row holder through the permission callback's item click listener, so those must
 * be set before the download starts. onError only clears the marker and hides the bar.
 */
package com.telrotro.adapter;

import android.util.Log;
import android.view.View;

import com.telrotro.Utility.Utils;
import com.telrotro.activity.DiyActivity;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.downloaderror.DownloadError;
import com.telrotro.downloadlistener.DownloadListener;
import com.telrotro.ziputil.ZipExtractor;

class DiyDownloadListener implements DownloadListener {
    /**
     * Owner of the row state; every field access below goes through its item click listener.
     */
    final DiyPermissionCallback permissionCallback;

    DiyDownloadListener(DiyPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onDownloadComplete() {
        // Removing the boxed position from the shared set means the next rebind of this row hides
        // its progress ring. It runs first, so it also happens when extraction fails.
        permissionCallback.itemClickListener.adapter.downloading.remove(permissionCallback.itemClickListener.position);
        // AD
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(permissionCallback.itemClickListener.adapter.context, true)) {
            // The code below runs after showAd returns, whether or not an ad was loaded.
            DownloadClickIntAdmobAdLoader.showAd(permissionCallback.itemClickListener.adapter.context, true, new AdDismissListener(this));
        }

        try {
            // Unpacks <name>.zip into DIRPath and leaves the zip in place. On failure nothing
            // below runs, so no path is saved and no effect is applied.
            ZipExtractor.unzip(permissionCallback.itemClickListener.adapter.DIRPath.getAbsolutePath() + "/" + permissionCallback.itemClickListener.adapter.models.get(permissionCallback.itemClickListener.position).getName() + ".zip", permissionCallback.itemClickListener.adapter.DIRPath.getAbsolutePath(), "");
        } catch (Exception e) {
            Log.e("msg", "unzip failed", e);
            permissionCallback.itemClickListener.finalHolder.progressBar_download.setVisibility(View.GONE);
            return;
        }

        permissionCallback.itemClickListener.finalHolder.progressBar_download.setVisibility(View.GONE);
        String name = permissionCallback.itemClickListener.adapter.models.get(permissionCallback.itemClickListener.position).getName();

        Log.w("msg", "Dir_Path==" + permissionCallback.itemClickListener.adapter.DIRPath.getAbsolutePath() + "/" + name);

        // The folder path shares its base name with the zip: for a name of sparkle,
        // DIRPath/sparkle.zip was unpacked and DIRPath/sparkle is stored. commit() writes
        // synchronously, so the values are on disk before the callback and preview below run.
        permissionCallback.itemClickListener.adapter.edit1.putString("touch_effect_path_tmp", permissionCallback.itemClickListener.adapter.DIRPath.getAbsolutePath() + "/" + name);
        permissionCallback.itemClickListener.adapter.edit1.putInt("touch_effect_pos_tmp", permissionCallback.itemClickListener.position);
        permissionCallback.itemClickListener.adapter.edit1.commit();

        permissionCallback.itemClickListener.adapter.notifyDataSetChanged();

        // The shared temporary theme model is updated only when one exists; otherwise only the
        // prefs carry the choice.
        if (Utils.themeSaveTmpModel != null) {
            Utils.themeSaveTmpModel.effect_on = true;
            Utils.themeSaveTmpModel.touch_effect_path = permissionCallback.itemClickListener.adapter.DIRPath.getAbsolutePath() + "/" + name;
            Utils.themeSaveTmpModel.effect_pos = permissionCallback.itemClickListener.position;
        }

        // Applies the effect through the adapter's callback, then opens the preview. The cast
        // requires the adapter's context to be a DiyActivity.
        permissionCallback.itemClickListener.adapter.effectCallback.changetouchEffect();
        ((DiyActivity) permissionCallback.itemClickListener.adapter.context).showPreview();
    }

    /**
     * A failed download hides the progress bar.
     */
    @Override
    public void onError(DownloadError error) {
        // Only the marker and the ring are reset. The on flag and position that doNext committed
        // before the download stay as written.
        permissionCallback.itemClickListener.adapter.downloading.remove(permissionCallback.itemClickListener.position);
        permissionCallback.itemClickListener.finalHolder.progressBar_download.setVisibility(View.GONE);
    }
}
