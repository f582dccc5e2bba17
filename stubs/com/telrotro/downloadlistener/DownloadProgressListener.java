package com.telrotro.downloadlistener;

/**
 * Stands in for PRDownloader's OnProgressListener (a further renamed copy taking the byte counts);
 * the same call as DownloadProgressCallback.
 */
public interface DownloadProgressListener extends DownloadProgressCallback {
}
