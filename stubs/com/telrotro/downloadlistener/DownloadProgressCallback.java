package com.telrotro.downloadlistener;

/**
 * Stands in for PRDownloader's OnProgressListener (renamed copy taking the byte counts), also
 * behind the listener import.
 */
public interface DownloadProgressCallback {
    void onProgress(long currentBytes, long totalBytes);
}
