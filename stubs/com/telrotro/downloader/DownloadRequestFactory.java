package com.telrotro.downloader;

import android.content.Context;

import com.telrotro.downloadrequest.DownloadTask;

/**
 * Stands in for PRDownloader (a second renamed copy), behind the DownloadRequestFactory imports of
 * downloader, downloadcore and request; download(...) is DownloadManager's.
 */
public class DownloadRequestFactory extends DownloadManager {

    public static DownloadTask.DownloadTaskBuilder create(String url, String dirPath, String fileName) {
        return download(url, dirPath, fileName);
    }

    /** PRDownloader.initialize(context): the queue and client are made on first use, nothing to set up. */
    public static void init(Context context) {
    }
}
