/*
 * Receives the ad SDK's lifecycle callbacks and does nothing in any of them, so attaching this
 * listener to an ad leaves loading, opening and closing unhandled.
 */
package com.obtenor.washington.dirty.sticker.Advertize;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {

    private Context mContext;

    /**
     * Keeps the given context for as long as the listener exists.
     */
    public ToastAdListener(Context context) {

        this.mContext = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load is dropped, whatever the error code, and not retried.
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }
}
