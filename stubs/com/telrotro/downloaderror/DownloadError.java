package com.telrotro.downloaderror;

/**
 * Stands in for PRDownloader's Error (renamed copy), behind the DownloadError imports of download,
 * downloader, downloaderror and error: a short message and the reason in detail.
 */
public class DownloadError {
    private final String message;
    private final String details;

    public DownloadError(String message, String details) {
        this.message = message;
        this.details = details;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return message + ": " + details;
    }
}
