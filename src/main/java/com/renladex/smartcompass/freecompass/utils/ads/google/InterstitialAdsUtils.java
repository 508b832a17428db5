/*
 * Loads and shows Google Mobile Ads interstitials for two slots, in-app and open-app, each held in
 * a ConstantAds static field. loadAdInApp and loadAdOpenApp get an ID array from logger and start
 * InterstitialBuilder.loadAd at index 0. A failure moves to the next index, and the first success
 * is stored in the slot that isAdInApp selects. The show methods display a stored ad only when it
 * reports loaded and Utils.isAppPurchase is false. After an in-app show a new in-app load begins,
 * while the open-app slot is not reloaded here.
 */
package com.renladex.smartcompass.freecompass.utils.ads.google;

import android.content.Context;
import android.os.Bundle;

import com.renladex.smartcompass.freecompass.BuildConfig;
import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.utils.Utils;
import com.renladex.smartcompass.freecompass.utils.ads.ConstantAds;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.corebase.logger;

public class InterstitialAdsUtils {
    private static InterstitialAdsUtils instances;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static InterstitialAdsUtils getInstances() {
        if (instances == null) instances = new InterstitialAdsUtils();
        return instances;
    }

    /**
     * The lock is the singleton, but the ad load itself is asynchronous, so synchronized only
     * serializes starting the request. No load starts when Utils.isAppPurchase is true, and
     * loadAdOpenApp has no such check.
     */
    public synchronized void loadAdInApp(Context context) {
        if (Utils.isAppPurchase(context)) return;
        String[] ads_id = logger.getAdmob_popup_inapp8(context);
        new InterstitialBuilder().loadAd(context, ads_id, 0, true);
    }

    public synchronized void loadAdOpenApp(Context context) {
        String[] ads_id = logger.getAdmob_popup_openapp7(context);
        new InterstitialBuilder().loadAd(context, ads_id, 0, false);
    }

    public synchronized void showAdInApp(Context context) {
        if (Utils.isAppPurchase(context)) return;
        // Only a loaded ad that was not shown yet is shown.
        if (ConstantAds.INTERSTITIAL_IN_APP != null && ConstantAds.INTERSTITIAL_IN_APP.isLoaded()) {
            ConstantAds.INTERSTITIAL_IN_APP.show();
            // Until the new load succeeds, ConstantAds.INTERSTITIAL_IN_APP still refers to the ad
            // just shown.
            loadAdInApp(context);
        }
    }

    /**
     * Shows the open-app ad without starting a reload.
     */
    public void showAdOpenApp(Context context) {
        if (Utils.isAppPurchase(context)) return;
        if (ConstantAds.INTERSTITIAL_OPEN_APP != null && ConstantAds.INTERSTITIAL_OPEN_APP.isLoaded()) {
            ConstantAds.INTERSTITIAL_OPEN_APP.show();
        }
    }

    public class InterstitialBuilder {
        private AdRequest getAdRequest() {
            Bundle bundle = new Bundle();
            return new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        }

        /**
         * Returns without loading on a null context, a null or empty array, or an index past the
         * end. When BuildConfig.TEST_AD is set, the test unit replaces the ID at every index.
         */
        public void loadAd(Context context, String[] adsId, final int count, boolean isAdInApp) {
            if (context == null) {
                return;
            }
            if (adsId == null || adsId.length == 0 || count >= adsId.length) {
                return;
            }
            InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(BuildConfig.TEST_AD ?
                    context.getString(R.string.interstitial_test_ads_id) :
                    adsId[count]);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Each successful load overwrites the slot's previous ad.
                    if (isAdInApp) {
                        ConstantAds.INTERSTITIAL_IN_APP = interstitialAd;
                    } else {
                        ConstantAds.INTERSTITIAL_OPEN_APP = interstitialAd;
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Retries with the next index and keeps the same slot flag, so a fallback ad
                    // lands in the slot that was requested.
                    loadAd(context, adsId, count + 1, isAdInApp);
                }
            });
            interstitialAd.loadAd(getAdRequest());
        }
    }
}
