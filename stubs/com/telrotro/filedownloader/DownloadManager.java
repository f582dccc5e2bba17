package com.telrotro.filedownloader;

import com.telrotro.filedownloadrequest.FileDownloadTask;

/**
 * Stands in for PRDownloader (the renamed copy whose requests are FileDownloadTasks); the work is
 * DownloadTask's.
 */
public class DownloadManager {

    public static FileDownloadTask.Builder download(String url, String dirPath, String fileName) {
        return new FileDownloadTask.Builder(url, dirPath, fileName);
    }
}
