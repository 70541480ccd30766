package com.thin.downloadmanager;

/**
 * Stand-in for ThinDownloadManager's listener (that library is not served here). Every call
 * arrives on the main thread.
 */
public interface DownloadStatusListener {

    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
