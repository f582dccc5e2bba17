package com.telrotro.download;

/** Stands in for PRDownloader's Progress as the download package names its fields; total is -1 when unknown. */
public class DownloadProgress {
    public final long total;
    public final long downloaded;

    public DownloadProgress(long total, long downloaded) {
        this.total = total;
        this.downloaded = downloaded;
    }
}
