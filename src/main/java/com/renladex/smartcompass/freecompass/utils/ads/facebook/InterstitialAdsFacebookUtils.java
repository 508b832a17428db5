/*
 * Loads an Audience Network interstitial and keeps the most recently loaded one in the static
 * field INTERSTITIAL_IN_APP, from which showAdInApp shows it. The loader walks the array from
 * logger.getFb_popup_detail11 one index at a time and moves on after each error. After a
 * successful show, a new load starts with the application context so that a fresh ad can replace
 * the shown one.
 */
package com.renladex.smartcompass.freecompass.utils.ads.facebook;

import android.content.Context;

import com.renladex.smartcompass.freecompass.BaseApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.corebase.logger;
import com.utility.DebugLog;

public class InterstitialAdsFacebookUtils {
    private static InterstitialAdsFacebookUtils instances;
    /**
     * Written only by the builder's onAdLoaded callback and read by showAdInApp. It stays null
     * until the first load succeeds.
     */
    private static InterstitialAd INTERSTITIAL_IN_APP;

    public static InterstitialAdsFacebookUtils getInstance() {
        if (instances == null) instances = new InterstitialAdsFacebookUtils();
        return instances;
    }

    public void loadAdInApp(Context context) {
        InterstitialFacebookBuilder.loadAd(context, logger.getFb_popup_detail11(context), 0);
    }

    /**
     * Does nothing unless an ad has loaded. Any throwable from show or from the reload is logged
     * instead of thrown.
     */
    public void showAdInApp() {
        if (INTERSTITIAL_IN_APP != null && INTERSTITIAL_IN_APP.isAdLoaded()) {
            try {
                INTERSTITIAL_IN_APP.show();
                loadAdInApp(BaseApplication.getAppContext());
            } catch (Throwable throwable) {
                DebugLog.loge(throwable);
            }
        }

    }

    public static class InterstitialFacebookBuilder {
        /**
         * Returns without loading on a null context, a null or empty array, or an index past the
         * end. Each error retries with count + 1. The method is static, so it needs no outer
         * instance.
         */
        public static void loadAd(Context context, String[] adsId, int count) {
            if (context == null) {
                return;
            }
            if (adsId == null || adsId.length == 0 || count >= adsId.length) {
                return;
            }
            String ads_id = adsId[count];
            InterstitialAd interstitialAd = new InterstitialAd(context, ads_id);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadAd(context, adsId, count + 1);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    INTERSTITIAL_IN_APP = interstitialAd;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            interstitialAd.loadAd();
        }
    }
}
