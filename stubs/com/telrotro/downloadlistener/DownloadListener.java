package com.telrotro.downloadlistener;

import com.telrotro.downloader.DownloadCompleteListener;

/**
 * Stands in for PRDownloader's OnDownloadListener (another renamed copy), also behind the listener
 * import; the same two calls as DownloadCompleteListener.
 */
public interface DownloadListener extends DownloadCompleteListener {
}
