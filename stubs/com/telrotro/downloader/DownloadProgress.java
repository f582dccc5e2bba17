package com.telrotro.downloader;

/**
 * Stands in for PRDownloader's Progress (renamed copy), also behind the filedownloader import;
 * totalBytes is -1 when the server sends no length.
 */
public class DownloadProgress {
    public final long currentBytes;
    public final long totalBytes;

    public DownloadProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
