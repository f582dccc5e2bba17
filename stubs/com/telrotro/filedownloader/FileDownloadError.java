package com.telrotro.filedownloader;

import com.telrotro.downloaderror.DownloadError;

/** Stands in for PRDownloader's Error as the filedownloader copy names it. */
public class FileDownloadError extends DownloadError {

    public FileDownloadError(DownloadError error) {
        super(error.getMessage(), error.getDetails());
    }
}
