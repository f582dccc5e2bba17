package com.telrotro.downloader;

/** Stands in for PRDownloader's OnCancelListener (renamed copy), also behind the download and filedownloader imports. */
public interface DownloadCancelListener {
    void onCancel();
}
