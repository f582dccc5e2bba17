package com.telrotro.downloadrequest;

/**
 * Stands in for PRDownloader's Priority (renamed copy), behind the download, downloadrequest,
 * downloadtask and request imports: IMMEDIATE downloads leave the queue before MEDIUM ones.
 */
public enum DownloadPriority {
    IMMEDIATE, MEDIUM
}
