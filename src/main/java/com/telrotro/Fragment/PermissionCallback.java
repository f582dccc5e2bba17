/*
 * Runs after the permission check for a tapped key set and decides between downloading and
 * applying directly. It first records the tapped set as the selected one. If the set's folder is
 * missing, it builds a download task whose progress and completion callbacks share this instance.
 * Otherwise it fills the adapter's image-path fields for the existing folder and calls setKEy.
 */
package com.telrotro.Fragment;

import android.util.Log;

import com.telrotro.downloader.DownloadRequestFactory;
import com.telrotro.permission.PermissionManager;
import com.telrotro.downloadrequest.DownloadPriority;
import com.telrotro.downloadrequest.DownloadTask;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;

class PermissionCallback implements PermissionManager.callBack {
    final ItemClickListener itemClickListener;

    PermissionCallback(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void noPermission(boolean never_ask) {
    }

    @Override
    public void doNext() {
        // The selection is recorded and the list rebound first, so the tapped row shows its mark
        // before any download finishes.
        itemClickListener.adapter.edit.putString("key_name_tmp", itemClickListener.adapter.extraKeyList.get(itemClickListener.position).name);
        itemClickListener.adapter.edit.commit();
        itemClickListener.adapter.notifyDataSetChanged();

        if (!itemClickListener.file.exists()) {
            // The zip is saved as Data.file_path + name + ".zip", which is exactly where
            // dowloadnKeyClick looks for it. Its URL is allURL.URL_PREFIX + key_data.
            DownloadTask.DownloadTaskBuilder myDownloadTask = DownloadRequestFactory.create(allURL.URL_PREFIX + itemClickListener.adapter.extraKeyList.get(itemClickListener.position).key_data, Data.file_path, itemClickListener.adapter.extraKeyList.get(itemClickListener.position).name + ".zip");
            myDownloadTask.setTag("downloadTest");
            myDownloadTask.setPriority(DownloadPriority.IMMEDIATE);
            DownloadTask downloader = myDownloadTask.build();
            downloader.setProgressCallback(new ProgressCallback(this));
            downloader.setDownloadListener(new DownloadCompleteCallback(this));

        } else {
            Log.w("msg", "data other key--");
            // For an existing folder, only the path fields are refilled. There is no
            // file-existence check, no delay, and no copying of default icons as in
            // dowloadnKeyClick.
            itemClickListener.adapter.key_unpresed_imagefile = Data.file_path + itemClickListener.adapter.extraKeyList.get(itemClickListener.position).name + "/key_unpresed.png";
            itemClickListener.adapter.key_presed_imagefile = Data.file_path + itemClickListener.adapter.extraKeyList.get(itemClickListener.position).name + "/key_presed.png";

            itemClickListener.adapter.del_imagefile = Data.file_path + itemClickListener.adapter.extraKeyList.get(itemClickListener.position).name + "/delkey_unpresed.png";
            itemClickListener.adapter.delkey_presed_imagefile = Data.file_path + itemClickListener.adapter.extraKeyList.get(itemClickListener.position).name + "/delkey_presed.png";

            itemClickListener.adapter.dot_imagefile = Data.file_path + itemClickListener.adapter.extraKeyList.get(itemClickListener.position).name + "/dotkey_unpresed.png";
            itemClickListener.adapter.dotkey_presed_imagefile = Data.file_path + itemClickListener.adapter.extraKeyList.get(itemClickListener.position).name + "/dotkey_presed.png";

            itemClickListener.adapter.spacekey_imagefile = Data.file_path + itemClickListener.adapter.extraKeyList.get(itemClickListener.position).name + "/spacekey_unpresed.png";
            itemClickListener.adapter.spacekey_presed_imagefile = Data.file_path + itemClickListener.adapter.extraKeyList.get(itemClickListener.position).name + "/spacekey_presed.png";

            itemClickListener.adapter.popup_bg_imagefile = Data.file_path + itemClickListener.adapter.extraKeyList.get(itemClickListener.position).name + "/popup_bg.png";

            itemClickListener.adapter.setKEy(Data.file_path + itemClickListener.adapter.extraKeyList.get(itemClickListener.position).name);
        }
        itemClickListener.adapter.edit.commit();
    }
}
