/*
 * Applies a DIY touch effect for the clicked row, downloading it first when its folder is missing.
 * doNext commits the temporary on flag and position. If DIRPath/<name> is missing, it starts a
 * download whose progress and completion go to DiyProgressListener and DiyDownloadListener; if the
 * folder exists, it stores the path, refreshes the list and applies the effect at once. Both paths
 * end with the same prefs writes and callbacks, and the download path reaches them only after a
 * successful unzip.
 */
package com.telrotro.adapter;

import android.util.Log;
import android.view.View;

import com.telrotro.Utility.FabricLog;
import com.telrotro.Utility.Utils;
import com.telrotro.activity.DiyActivity;
import com.telrotro.permission.PermissionManager;
import com.telrotro.downloader.DownloadRequestFactory;
import com.telrotro.downloadrequest.DownloadPriority;
import com.telrotro.downloadrequest.DownloadTask;
import com.telrotro.staticData.FabricLogKey;

import java.io.File;

class DiyPermissionCallback implements PermissionManager.callBack {
    final DiyItemClickListener itemClickListener;

    DiyPermissionCallback(DiyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void doNext() {
        // On flag and position are committed before the folder check, so they are set while a
        // download is still running and also if it later fails.
        itemClickListener.adapter.edit1.putBoolean("touch_effect_on_tmp", true);
        itemClickListener.adapter.edit1.putInt("touch_effect_pos_tmp", itemClickListener.position);
        itemClickListener.adapter.edit1.commit();

        // mkdir creates only DIRPath itself, so its parent directory must already exist.
        if (!itemClickListener.adapter.DIRPath.exists()) {
            itemClickListener.adapter.DIRPath.mkdir();
        }
        String nPath = itemClickListener.adapter.DIRPath.getAbsolutePath() + "/" + itemClickListener.adapter.models.get(itemClickListener.position).getName();

        FabricLog.Log(FabricLogKey.DiyLog, FabricLogKey.DiyLogfont_style_Tag, "" + itemClickListener.adapter.models.get(itemClickListener.position).getPreview());

        File file = new File(nPath);
        // The test is on the extracted folder, not the zip, so a zip left without its folder still
        // triggers a new download.
        if (!file.exists()) {

            // Marking the row lets getView keep its ring visible across rebinds until the download
            // listener removes it.
            itemClickListener.adapter.downloading.add(itemClickListener.position);
            itemClickListener.finalHolder.progressBar_download.setVisibility(View.VISIBLE);


            // The zip is saved beside the folders as <name>.zip, the exact path
            // DiyDownloadListener unpacks afterwards.
            DownloadTask.DownloadTaskBuilder downloadTaskBuilder = DownloadRequestFactory.download(itemClickListener.adapter.models.get(itemClickListener.position).getZipFilePath(), itemClickListener.adapter.DIRPath.getAbsolutePath(), itemClickListener.adapter.models.get(itemClickListener.position).getName() + ".zip");
            downloadTaskBuilder.setTag("downloadTest");
            downloadTaskBuilder.setPriority(DownloadPriority.MEDIUM);
            DownloadTask downloadTask = downloadTaskBuilder.build();

            downloadTask.setOnProgressListener(new DiyProgressListener(this));


            downloadTask.start(new DiyDownloadListener(this));

        } else {


            String name = itemClickListener.adapter.models.get(itemClickListener.position).getName();

            Log.w("msg", "Dir_Path==" + itemClickListener.adapter.DIRPath.getAbsolutePath() + "/" + name);

            itemClickListener.adapter.edit1.putString("touch_effect_path_tmp", itemClickListener.adapter.DIRPath.getAbsolutePath() + "/" + name);
            itemClickListener.adapter.edit1.putInt("touch_effect_pos_tmp", itemClickListener.position);
            itemClickListener.adapter.edit1.commit();

            itemClickListener.adapter.notifyDataSetChanged();

            if (Utils.themeSaveTmpModel != null) {
                Utils.themeSaveTmpModel.effect_on = true;
                Utils.themeSaveTmpModel.touch_effect_path = itemClickListener.adapter.DIRPath.getAbsolutePath() + "/" + name;
                Utils.themeSaveTmpModel.effect_pos = itemClickListener.position;
            }

            itemClickListener.adapter.effectCallback.changetouchEffect();

            ((DiyActivity) itemClickListener.adapter.context).showPreview();
        }
    }

    @Override
    public void noPermission(boolean doNotAskAgain) {

    }
}
