/*
 * Downloads like PRDownloader's DownloadRequest, but only cancelAll stops a download here: there
 * is no call to pause, resume or cancel one download by its id or tag, which PRDownloader offers.
 */
package com.telrotro.downloadrequest;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.telrotro.downloader.DownloadCancelListener;
import com.telrotro.downloader.DownloadCompleteListener;
import com.telrotro.downloader.DownloadPauseListener;
import com.telrotro.downloader.DownloadProgress;
import com.telrotro.downloader.DownloadProgressListener;
import com.telrotro.downloader.DownloadStartListener;
import com.telrotro.downloaderror.DownloadError;
import com.telrotro.downloadlistener.DownloadProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for PRDownloader's DownloadRequest and its builder (renamed copy); the one class behind
 * the DownloadTask imports of download, downloadrequest, downloadtask and request. An OkHttp GET of
 * the url is written to dir/fileName (through fileName + ".temp") on a small priority queue of
 * threads; every listener runs on the main Looper. start(), setDownloadListener(), setListener()
 * and setCompleteListener() set the completion listener and queue the download.
 */
public class DownloadTask implements Runnable, Comparable<DownloadTask> {
    /** Set by DownloadManager.initialize: a partial ".temp" file is kept and resumed. */
    public static boolean resume;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final ThreadPoolExecutor EXECUTOR =
            new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
    private static final Map<Integer, DownloadTask> TASKS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private final String url, dirPath, fileName;
    private final String tag;
    private final DownloadPriority priority;
    private int id;
    private volatile boolean cancelled;
    private volatile Call call;
    private DownloadStartListener startListener;
    private DownloadPauseListener pauseListener;
    private DownloadCancelListener cancelListener;
    private DownloadProgressListener progressListener;
    private DownloadCompleteListener completeListener;

    protected DownloadTask(DownloadTaskBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        tag = builder.tag;
        priority = builder.priority;
    }

    public DownloadTask setOnStartOrResumeListener(DownloadStartListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadTask setStartListener(DownloadStartListener listener) {
        return setOnStartOrResumeListener(listener);
    }

    /** Nothing here pauses a download, so this listener is kept but never called. */
    public DownloadTask setOnPauseListener(DownloadPauseListener listener) {
        pauseListener = listener;
        return this;
    }

    public DownloadTask setPauseListener(DownloadPauseListener listener) {
        return setOnPauseListener(listener);
    }

    public DownloadTask setOnCancelListener(DownloadCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public DownloadTask setCancelListener(DownloadCancelListener listener) {
        return setOnCancelListener(listener);
    }

    public DownloadTask setOnProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public DownloadTask setOnProgressListener(final DownloadProgressCallback callback) {
        progressListener = progress -> callback.onProgress(progress.currentBytes, progress.totalBytes);
        return this;
    }

    public DownloadTask setProgressListener(DownloadProgressCallback callback) {
        return setOnProgressListener(callback);
    }

    public DownloadTask setProgressCallback(DownloadProgressCallback callback) {
        return setOnProgressListener(callback);
    }

    public DownloadTask setProgressListener(final com.telrotro.download.DownloadProgressListener listener) {
        progressListener = progress -> listener.onProgress(
                new com.telrotro.download.DownloadProgress(progress.totalBytes, progress.currentBytes));
        return this;
    }

    /** Queues the download; the id returned is never 0. */
    public int start(DownloadCompleteListener listener) {
        completeListener = listener;
        // Ids come from a running counter, so starting the same url, directory and file twice
        // gives two different ids, unlike PRDownloader, which derives the id from url, dirPath and
        // fileName.
        id = IDS.incrementAndGet();
        TASKS.put(id, this);
        EXECUTOR.execute(this);
        return id;
    }

    public void setCompleteListener(DownloadCompleteListener listener) {
        start(listener);
    }

    public void setDownloadListener(DownloadCompleteListener listener) {
        start(listener);
    }

    public void setListener(DownloadCompleteListener listener) {
        start(listener);
    }

    /** Cancels every queued or running download (DownloadManager.cancelAll). */
    public static void cancelAll() {
        for (DownloadTask task : TASKS.values()) {
            task.cancelled = true;
            EXECUTOR.remove(task);
            Call running = task.call;
            if (running != null) {
                running.cancel();
            }
            TASKS.remove(task.id);
            if (task.cancelListener != null) {
                MAIN.post(task.cancelListener::onCancel);
            }
        }
    }

    @Override
    public int compareTo(DownloadTask other) {
        int order = priority.compareTo(other.priority);
        return order != 0 ? order : Integer.compare(id, other.id);
    }

    @Override
    public void run() {
        File temp = new File(dirPath, fileName + ".temp");
        try {
            if (cancelled) {
                return;
            }
            post(() -> {
                if (startListener != null) {
                    startListener.onStartOrResume();
                }
            });
            new File(dirPath).mkdirs();
            long done = resume && temp.exists() ? temp.length() : 0;
            Request.Builder request = new Request.Builder().url(url).tag(tag);
            if (done > 0) {
                request.header("Range", "bytes=" + done + "-");
            }
            call = CLIENT.newCall(request.build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    fail("Server error", "HTTP " + response.code() + " " + response.message() + " for " + url);
                    return;
                }
                if (response.code() != 206) {
                    done = 0;
                }
                long length = response.body().contentLength();
                long total = length < 0 ? -1 : done + length;
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(temp, done > 0)) {
                    byte[] buffer = new byte[8192];
                    long posted = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (done == total || SystemClock.uptimeMillis() - posted >= 100) {
                            posted = SystemClock.uptimeMillis();
                            final DownloadProgress progress = new DownloadProgress(done, total);
                            post(() -> {
                                if (progressListener != null) {
                                    progressListener.onProgress(progress);
                                }
                            });
                        }
                    }
                }
            }
            File file = new File(dirPath, fileName);
            file.delete();
            if (!temp.renameTo(file)) {
                throw new IOException("Cannot rename " + temp + " to " + file);
            }
            post(() -> completeListener.onDownloadComplete());
        } catch (Exception e) {
            if (!resume || cancelled) {
                temp.delete();
            }
            fail("Connection error", e.toString());
        } finally {
            TASKS.remove(id);
        }
    }

    private void fail(String message, String details) {
        final DownloadError error = new DownloadError(message, details);
        post(() -> completeListener.onError(error));
    }

    private void post(final Runnable runnable) {
        MAIN.post(() -> {
            if (!cancelled) {
                runnable.run();
            }
        });
    }

    /** PRDownloader's DownloadRequestBuilder. */
    public static class DownloadTaskBuilder {
        final String url, dirPath, fileName;
        String tag;
        DownloadPriority priority = DownloadPriority.MEDIUM;

        public DownloadTaskBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadTaskBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public DownloadTaskBuilder setPriority(DownloadPriority priority) {
            this.priority = priority;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
