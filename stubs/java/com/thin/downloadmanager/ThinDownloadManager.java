/*
 * Runs each added request as a Task on a thread pool whose queue orders waiting tasks by priority.
 * A task retries only after an I/O error, up to the retry policy's count. It posts every listener
 * call through a main-looper Handler, and makes no call when the listener is null.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for ThinDownloadManager (not served here): a small download queue. Its threads fetch
 * each request's URI with its headers into the destination file, higher priorities first, and
 * report progress, completion and failure (with the HTTP status, or 0 without one) on the main
 * thread. A failed download leaves no file behind.
 */
public class ThinDownloadManager {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ThinDownloadManager(int threadPoolSize) {
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }

    /**
     * Queues the request and returns its id at once.
     */
    public int add(DownloadRequest request) {
        int id = nextId.getAndIncrement();
        executor.execute(new Task(id, request));
        return id;
    }

    private class Task implements Runnable, Comparable<Task> {
        final int id;
        final DownloadRequest request;

        Task(int id, DownloadRequest request) {
            this.id = id;
            this.request = request;
        }

        @Override
        public int compareTo(Task other) {
            return other.request.priority.compareTo(request.priority);
        }

        @Override
        public void run() {
            File file = new File(request.destinationUri.getPath());
            int status = 0;
            String message = "";
            // A status outside 2xx breaks out of the loop at once, so only an IOException leads to
            // another attempt.
            for (int attempt = 0; attempt <= request.retryPolicy.maxRetries; attempt++) {
                try {
                    status = download(file);
                    if (status / 100 == 2) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                request.listener.onDownloadComplete(id);
                            }
                        });
                        return;
                    }
                    message = "HTTP " + status;
                    break;
                } catch (IOException e) {
                    message = String.valueOf(e);
                }
            }
            file.delete();
            final int errorCode = status;
            final String errorMessage = message;
            post(new Runnable() {
                @Override
                public void run() {
                    request.listener.onDownloadFailed(id, errorCode, errorMessage);
                }
            });
        }

        /**
         * Writes the body into the file when the answer is a success; returns the HTTP status.
         */
        private int download(File file) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            connection.setConnectTimeout(request.retryPolicy.timeoutMs);
            connection.setReadTimeout(request.retryPolicy.timeoutMs);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try {
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    return status;
                }
                final long total = connection.getContentLengthLong();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        final long downloaded = done;
                        final int progress = total > 0 ? (int) (100 * done / total) : 0;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                request.listener.onProgress(id, total, downloaded, progress);
                            }
                        });
                    }
                }
                return status;
            } finally {
                connection.disconnect();
            }
        }

        private void post(Runnable runnable) {
            if (request.listener != null) {
                mainHandler.post(runnable);
            }
        }
    }
}
