package com.obtenor.washington.dirty.sticker.Advertize;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obtenor.washington.dirty.sticker.R;

/**
 * Asks the ads SDK for a banner and for full-screen ads, with ToastAdListener as their listener.
 */
public class LoadAds {

    private Context mContext;

    public LoadAds(Context context) {
        this.mContext = context;
    }

    public void LoadBanner(AdView adView) {
        adView.setAdListener(new ToastAdListener(mContext));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void LoadFullScreenAdd() {
        AdGoogleLoard();
    }

    /**
     * Loads a full-screen ad and shows it once it is in.
     */
    public void AdGoogleLoard() {
        final InterstitialAd interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(mContext.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new ToastAdListener(mContext) {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
