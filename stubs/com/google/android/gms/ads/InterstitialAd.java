// Stand-in for Google Mobile Ads' InterstitialAd: a load reports loaded at once; show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (mAdListener != null) mAdListener.onAdLoaded();
    }

    // Loads finish inside loadAd, so an ad is never mid-load.
    public boolean isLoading() {
        return false;
    }

    public void show() {
    }
}
