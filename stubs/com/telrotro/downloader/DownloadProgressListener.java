package com.telrotro.downloader;

/** Stands in for PRDownloader's OnProgressListener (renamed copy), also behind the filedownloader import. */
public interface DownloadProgressListener {
    void onProgress(DownloadProgress progress);
}
