/*
 * Loads Audience Network banner ads, trying the placement IDs of an array one index at a time
 * until one loads. Each public load method hands an ID array, an AdSize and start index 0 to a new
 * AdBuilder. loadAd retries with the next index on error and, on success, puts the AdView into the
 * given container. preLoadBannerAdExitApp requests a rectangle banner with the same fallback but
 * takes no container. The singleton holds no state, so every call builds its own AdView and
 * listener chain.
 */
package com.renladex.smartcompass.freecompass.utils.ads.facebook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renladex.smartcompass.freecompass.utils.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.utility.DebugLog;

public class BannerAdsFacebookUtils {
    private static BannerAdsFacebookUtils instances;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static BannerAdsFacebookUtils getInstances() {
        if (instances == null) instances = new BannerAdsFacebookUtils();
        return instances;
    }

    public void loadBannerAdExitApp(Context context) {
        String[] ads_id = new String[0];
        new AdBuilder().preLoadBannerAdExitApp(context, AdSize.RECTANGLE_HEIGHT_250, ads_id, 0);
    }

    public void loadBannerAdHome(Context context, ViewGroup adContainer) {
        String[] ads_id = new String[0];
        new AdBuilder().loadAd(context, adContainer, AdSize.BANNER_HEIGHT_50, ads_id, 0);
    }

    public void loadBannerAdLock(Context context, ViewGroup adContainer) {
        String[] ads_id = new String[0];
        new AdBuilder().loadAd(context, adContainer, AdSize.BANNER_HEIGHT_50, ads_id, 0);
    }

    public void loadBannerAdSettings(Context context, ViewGroup adContainer) {
        String[] ads_id = new String[0];
        new AdBuilder().loadAd(context, adContainer, AdSize.BANNER_HEIGHT_50, ads_id, 0);
    }

    public class AdBuilder {
        /**
         * Returns without doing anything if an argument is null or Utils.isAppPurchase is true for
         * the context. A view that already has a parent is detached first by clearing that parent,
         * because Android throws when a view that has a parent is added again. The container is
         * then made visible and emptied, so this banner is its only child. Exceptions are logged,
         * not rethrown.
         */
        private void addMyBannerView(Context context, ViewGroup adContainer, View view) {
            if (adContainer == null || view == null || context == null) return;
            if (Utils.isAppPurchase(context)) return;
            try {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(view);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        /**
         * Returns without loading when the context is null, the array is null or empty, or count
         * is past the last index. Each error calls this method again with count + 1. With three
         * IDs, failures move from index 0 to 1 to 2, and the fourth call (count 3) stops the
         * chain. Only a successful load places the view.
         */
        public void loadAd(Context context, ViewGroup adContainer, AdSize adSize, String[] adsId, int count) {
            if (context == null) {
                return;
            }
            if (adsId == null || adsId.length == 0 || count >= adsId.length) {
                return;
            }
            String ads_id = adsId[count];
            AdView adView = new AdView(context, ads_id, adSize);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    DebugLog.logd("onError :: " + adError.getErrorMessage() + " :: " + adError.getErrorCode());
                    loadAd(context, adContainer, adSize, adsId, count + 1);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    addMyBannerView(context, adContainer, adView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // Loading is asynchronous, and the result arrives through the listener set above.
            adView.loadAd();
        }

        /**
         * Walks the ID array with the same index-by-index fallback as loadAd but takes no
         * container. onAdLoaded does nothing with the result, so a successful load just ends the
         * chain.
         */
        public void preLoadBannerAdExitApp(Context context, AdSize adSize, String[] adsId, int count) {
            if (context == null) {
                return;
            }
            if (adsId == null || adsId.length == 0 || count >= adsId.length) {
                return;
            }
            String ads_id = adsId[count];
            AdView adView = new AdView(context, ads_id, adSize);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    DebugLog.logd("onError :: " + adError.getErrorMessage() + " :: " + adError.getErrorCode());
                    preLoadBannerAdExitApp(context, adSize, adsId, count + 1);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            adView.loadAd();
        }
    }
}
