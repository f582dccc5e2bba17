/*
 * Runs the selection when PermissionManager calls doNext. It stores the tapped item's name as the
 * selected key. If the item folder is missing, it downloads the item's zip, with
 * DownloadProgressCallback and DownloadCallback handling progress and completion. If the folder
 * exists, it points the adapter's path fields at it and applies it through setKEy. The adapter,
 * position, folder and progress bar all come from the wrapped SimpleItemClickListener.
 */
package com.telrotro.Fragment;

import android.util.Log;

import com.telrotro.downloader.DownloadRequestFactory;
import com.telrotro.downloadrequest.DownloadPriority;
import com.telrotro.downloadrequest.DownloadTask;
import com.telrotro.permission.PermissionManager;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;

class PermissionGrantedListener implements PermissionManager.callBack {
    final SimpleItemClickListener itemListener;

    PermissionGrantedListener(SimpleItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void doNext() {
        // Storing the name and refreshing lets getView move the check mark to this row before any
        // download finishes.
        itemListener.adapter.edit.putString("key_name_tmp", itemListener.adapter.simpleKeyList.get(itemListener.position).name);
        itemListener.adapter.edit.commit();
        itemListener.adapter.notifyDataSetChanged();
        // The zip URL is URL_PREFIX plus the item's key_data. The file is saved as name.zip in
        // Data.file_path, the path dowloadnKeyClick later unpacks.
        if (!itemListener.file.exists()) {
            DownloadTask.DownloadTaskBuilder downloadTaskBuilder = DownloadRequestFactory.download(allURL.URL_PREFIX + itemListener.adapter.simpleKeyList.get(itemListener.position).key_data,
                    Data.file_path,
                    itemListener.adapter.simpleKeyList.get(itemListener.position).name + ".zip");
            downloadTaskBuilder.setTag("downloadTest");
            downloadTaskBuilder.setPriority(DownloadPriority.IMMEDIATE);
            DownloadTask downloadTask = downloadTaskBuilder.build();
            downloadTask.setOnProgressListener(new com.telrotro.Fragment.DownloadProgressCallback(this));
            downloadTask.start(new DownloadCallback(this));
        } else {
            Log.w("msg", "data other key--");
            // When the folder already exists, only the nine key paths are set. The default icons
            // are not copied again, since only dowloadnKeyClick copies them.
            itemListener.adapter.key_unpresed_imagefile = Data.file_path + itemListener.adapter.simpleKeyList.get(itemListener.position).name + "/key_unpresed.png";
            itemListener.adapter.key_presed_imagefile = Data.file_path + itemListener.adapter.simpleKeyList.get(itemListener.position).name + "/key_presed.png";
            itemListener.adapter.del_imagefile = Data.file_path + itemListener.adapter.simpleKeyList.get(itemListener.position).name + "/delkey_unpresed.png";
            itemListener.adapter.delkey_presed_imagefile = Data.file_path + itemListener.adapter.simpleKeyList.get(itemListener.position).name + "/delkey_presed.png";
            itemListener.adapter.dot_imagefile = Data.file_path + itemListener.adapter.simpleKeyList.get(itemListener.position).name + "/dotkey_unpresed.png";
            itemListener.adapter.dotkey_presed_imagefile = Data.file_path + itemListener.adapter.simpleKeyList.get(itemListener.position).name + "/dotkey_presed.png";
            itemListener.adapter.spacekey_imagefile = Data.file_path + itemListener.adapter.simpleKeyList.get(itemListener.position).name + "/spacekey_unpresed.png";
            itemListener.adapter.spacekey_presed_imagefile = Data.file_path + itemListener.adapter.simpleKeyList.get(itemListener.position).name + "/spacekey_presed.png";
            itemListener.adapter.popup_bg_imagefile = Data.file_path + itemListener.adapter.simpleKeyList.get(itemListener.position).name + "/popup_bg.png";
            itemListener.adapter.setKEy(Data.file_path + itemListener.adapter.simpleKeyList.get(itemListener.position).name);

        }
        itemListener.adapter.edit.commit();
    }

    /**
     * Nothing happens when permission is refused or skipped: no name is stored and no download
     * starts.
     */
    @Override
    public void noPermission(boolean skipped) {

    }
}
