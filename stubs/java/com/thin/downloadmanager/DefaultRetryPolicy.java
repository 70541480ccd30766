package com.thin.downloadmanager;

/**
 * Stand-in for ThinDownloadManager's retry policy: how long one try may wait, and how many more
 * tries a failed connection gets.
 */
public class DefaultRetryPolicy {

    final int timeoutMs = 5000;
    final int maxRetries = 1;
}
