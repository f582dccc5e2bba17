package com.telrotro.downloader;

import android.content.Context;

import com.telrotro.downloadrequest.DownloadTask;

/**
 * Stands in for PRDownloader (renamed copy), the entry point behind the downloader and download
 * DownloadManager imports: download(url, dir, file) gives a builder of a DownloadTask, which does
 * the work on OkHttp.
 */
public class DownloadManager {

    /** The context is not needed: partial downloads are kept on disk, not in a database. */
    public static void initialize(Context context, DownloadConfig config) {
        DownloadTask.resume = config.enabled;
    }

    public static DownloadTask.DownloadTaskBuilder download(String url, String dirPath, String fileName) {
        return new DownloadTask.DownloadTaskBuilder(url, dirPath, fileName);
    }

    public static DownloadTask.DownloadTaskBuilder createRequest(String url, String dirPath, String fileName) {
        return download(url, dirPath, fileName);
    }

    public static void cancelAll() {
        DownloadTask.cancelAll();
    }
}
