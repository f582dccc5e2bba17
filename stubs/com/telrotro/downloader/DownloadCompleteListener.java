package com.telrotro.downloader;

import com.telrotro.downloaderror.DownloadError;

/**
 * Stands in for PRDownloader's OnDownloadListener (renamed copy), also behind the download import.
 */
public interface DownloadCompleteListener {
    void onDownloadComplete();

    void onError(DownloadError error);
}
