package com.telrotro.filedownloader;

/** Stands in for PRDownloader's OnDownloadListener as the filedownloader copy has it. */
public interface DownloadCompleteListener {
    void onDownloadComplete();

    void onError(FileDownloadError error);
}
