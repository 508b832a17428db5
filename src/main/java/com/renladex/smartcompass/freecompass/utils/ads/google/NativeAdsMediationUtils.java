/*
 * Loads native ads with AdMob's AdLoader by trying a placement's unit ids in order. A failed load
 * retries with the next index, the first success tells the listener and fills the container, and
 * running out of ids reports a single failure. One lazily created instance serves every placement;
 * each load keeps its state in captured parameters, so separate loads do not share state.
 */
package com.renladex.smartcompass.freecompass.utils.ads.google;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.utils.Utils;
import com.renladex.smartcompass.freecompass.utils.ads.AdsId;
import com.renladex.smartcompass.freecompass.utils.ads.NativeAdListener;
import com.utility.DebugLog;

/**
 * AdMob native placements: each walks its AdsId list until one unit fills, then shows the ad in
 * the given layout inside the container.
 */
public class NativeAdsMediationUtils {
    /**
     * The instance holds no load state, so sharing it only groups the placement methods.
     */
    private static NativeAdsMediationUtils instances;

    public static NativeAdsMediationUtils getInstances() {
        if (instances == null) instances = new NativeAdsMediationUtils();
        return instances;
    }

    public void loadAdapterNativeAdTop(Context context, int layoutId, ViewGroup adContainer, NativeAdListener adListener) {
        // Top and settings pass static id arrays, while the bottom, center and news placements get
        // theirs from AdsId methods.
        loadAd(context, adContainer, AdsId.arrNativeAdsHomeTop, layoutId, 0, adListener);
    }

    public void loadAdapterNativeAdBottom(Context context, int layoutId, ViewGroup adContainer, NativeAdListener adListener) {
        loadAd(context, adContainer, AdsId.arrNativeAdsHomeBottom(), layoutId, 0, adListener);
    }

    public void loadAdapterNativeAdCenter(Context context, int layoutId, ViewGroup adContainer, NativeAdListener adListener) {
        loadAd(context, adContainer, AdsId.arrNativeAdsHomeBottom(), layoutId, 0, adListener);
    }

    public void loadAdapterNativeAdSettings(Context context, int layoutId, ViewGroup adContainer) {
        // Settings and news pass no listener, so the container is filled when an ad arrives but no
        // caller hears of success or failure.
        loadAd(context, adContainer, AdsId.arrNativeAdsSettings, layoutId, 0, null);
    }

    public void loadAdapterNativeAdNews(Context context, int layoutId, ViewGroup adContainer) {
        loadAd(context, adContainer, AdsId.arrNativeAdsNews(), layoutId, 0, null);
    }

    private void loadAd(final Context context, final ViewGroup adContainer, final String[] adsId, final int layoutId,
                        final int count, final NativeAdListener adListener) {
        // A null context ends the chain with no failure callback.
        if (context == null) return;
        // The listener hears of a failure only once every id has failed.
        if (adsId == null || count >= adsId.length) {
            if (adListener != null) adListener.onAdFailedToLoad();
            return;
        }
        // count is the index of the unit id tried now, e.g. with three ids that all fail, loads
        // run at 0, 1 and 2, and the call with count 3 reports the failure.
        AdLoader adLoader = new AdLoader.Builder(context, adsId[count])
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // The listener hears of the load before showAd runs, so it is told even
                        // when showAd then shows nothing.
                        if (adListener != null) adListener.onAdLoaded();
                        showAd(context, adContainer, nativeAd, layoutId);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        DebugLog.logd("native count :: " + count + " error :: " + errorCode);
                        loadAd(context, adContainer, adsId, layoutId, count + 1, adListener);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // Nothing is shown after a purchase; the layout's optional title, body and action views get
    // the ad's texts.
    private void showAd(Context context, ViewGroup adContainer, UnifiedNativeAd nativeAd, int layoutId) {
        // A null container also drops the loaded ad.
        if (adContainer == null || Utils.isAppPurchase(context)) return;
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        // Inflated with the ad view as parent for layout params but attached by hand, so the
        // layout root is the ad view's only child.
        View content = LayoutInflater.from(context).inflate(layoutId, adView, false);
        adView.addView(content);
        TextView title = content.findViewById(R.id.native_ad_title);
        if (title != null) {
            title.setText(nativeAd.getHeadline());
            // Registering each found view tells the native ad view which asset that view shows;
            // views missing from the layout are skipped.
            adView.setHeadlineView(title);
        }
        TextView body = content.findViewById(R.id.native_ad_body);
        if (body != null) {
            body.setText(nativeAd.getBody());
            adView.setBodyView(body);
        }
        TextView callToAction = content.findViewById(R.id.native_ad_call_to_action);
        if (callToAction != null) {
            callToAction.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(callToAction);
        }
        // setNativeAd runs after the asset views are registered, so they are in place when the ad
        // is bound.
        adView.setNativeAd(nativeAd);
        adContainer.setVisibility(View.VISIBLE);
        // Clears any earlier ad so a reload replaces it, and makes visible a container that may
        // have been hidden.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
