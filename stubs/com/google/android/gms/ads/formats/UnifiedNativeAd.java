// Stand-in for Google Mobile Ads' UnifiedNativeAd: a blank native ad with empty texts.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public String getHeadline() {
        return "";
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
