package com.telrotro.downloader;

/**
 * Stands in for PRDownloader's OnStartOrResumeListener (renamed copy), also behind the download and
 * filedownloader imports.
 */
public interface DownloadStartListener {
    void onStartOrResume();
}
