// Stand-in for Facebook Audience Network's InterstitialAd: a load reports loaded at once; show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        mAdListener = listener;
    }

    @Override
    public void loadAd() {
        mLoaded = true;
        if (mAdListener != null) mAdListener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    // An ad is shown once; nothing appears here.
    public boolean show() {
        mLoaded = false;
        return true;
    }
}
