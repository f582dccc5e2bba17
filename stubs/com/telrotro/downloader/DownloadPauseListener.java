package com.telrotro.downloader;

/**
 * Stands in for PRDownloader's OnPauseListener (renamed copy), also behind the download and
 * filedownloader imports; nothing here pauses a download, so it is never called.
 */
public interface DownloadPauseListener {
    void onPause();
}
