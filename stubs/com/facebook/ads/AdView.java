// Stand-in for Facebook Audience Network's banner AdView: a blank view whose load reports loaded at once.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener mAdListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    @Override
    public void loadAd() {
        if (mAdListener != null) mAdListener.onAdLoaded(this);
    }
}
