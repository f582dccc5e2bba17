package com.telrotro.filedownloadrequest;

import com.telrotro.downloader.DownloadCompleteListener;
import com.telrotro.downloaderror.DownloadError;
import com.telrotro.downloadrequest.DownloadTask;
import com.telrotro.filedownloader.FileDownloadError;

/**
 * Stands in for PRDownloader's DownloadRequest as the filedownloader copy names it: a DownloadTask
 * whose start() takes that copy's listener.
 */
public class FileDownloadTask extends DownloadTask {

    FileDownloadTask(Builder builder) {
        super(builder);
    }

    public int start(final com.telrotro.filedownloader.DownloadCompleteListener listener) {
        return start(new DownloadCompleteListener() {
            @Override
            public void onDownloadComplete() {
                listener.onDownloadComplete();
            }

            @Override
            public void onError(DownloadError error) {
                listener.onError(new FileDownloadError(error));
            }
        });
    }

    public static class Builder extends DownloadTaskBuilder {

        public Builder(String url, String dirPath, String fileName) {
            super(url, dirPath, fileName);
        }

        @Override
        public FileDownloadTask build() {
            return new FileDownloadTask(this);
        }
    }
}
