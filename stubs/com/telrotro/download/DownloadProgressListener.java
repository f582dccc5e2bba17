package com.telrotro.download;

/** Stands in for PRDownloader's OnProgressListener as the download package has it. */
public interface DownloadProgressListener {
    void onProgress(DownloadProgress progress);
}
