/*
 * Loads Google Mobile Ads banners by trying an array of ad unit IDs one index at a time. Each
 * failure retries with the next index. Each success either places the AdView in a container or,
 * for the exit banner, stores it in ConstantAds.BANNER_GOOGLE_AD_EXIT. ID arrays come from logger
 * getters, except the lock screen, which passes an empty array. When BuildConfig.TEST_AD is set,
 * every attempt uses the test unit from R.string.banner_test_id, but the array length still
 * decides how many attempts are made.
 */
package com.renladex.smartcompass.freecompass.utils.ads.google;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.renladex.smartcompass.freecompass.BuildConfig;
import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.utils.Utils;
import com.renladex.smartcompass.freecompass.utils.ads.ConstantAds;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.corebase.logger;
import com.utility.DebugLog;

public class BannerAdsUtils {
    private static BannerAdsUtils instances;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static BannerAdsUtils getInstances() {
        if (instances == null) instances = new BannerAdsUtils();
        return instances;
    }

    public void loadBannerAdExitApp(Context context) {
        String[] ads_id = logger.getAdmob_banner_exit2(context);
        new BannerAdBuilder().loadExitAd(context, ads_id, AdSize.MEDIUM_RECTANGLE, 0);
    }

    public void loadBannerAdHome(Context context, ViewGroup adContainer) {
        String[] ads_id = logger.getAdmob_banner_home0(context);
        new BannerAdBuilder().loadAd(context, adContainer, ads_id, AdSize.BANNER, 0, null);
    }

    public void loadBannerAdLock(Context context, ViewGroup adContainer) {
        String[] ads_id = new String[0];
        new BannerAdBuilder().loadAd(context, adContainer, ads_id, AdSize.BANNER, 0, null);
    }

    public void loadBannerAdSettings(Context context, ViewGroup adContainer) {
        String[] ads_id = logger.getAdmob_banner_home0(context);
        new BannerAdBuilder().loadAd(context, adContainer, ads_id, AdSize.BANNER, 0, null);
    }

    /**
     * Result callback for loadAd. onAdLoaded fires for the first ID that loads. onAdFailed fires
     * once no ID is left, which includes a null or empty array on the first call.
     */
    public interface BannerAdListener {
        void onAdLoaded();

        void onAdFailed();
    }

    public class BannerAdBuilder {
        /**
         * Returns without doing anything on a null container or view, or when Utils.isAppPurchase
         * is true. A view with an old parent is detached by clearing that parent, because Android
         * throws when a view that has a parent is added again. The container is then shown and
         * emptied so this banner is its only child.
         */
        private void addMyBannerView(Context context, ViewGroup adContainer, AdView view) {
            if (adContainer == null || view == null) return;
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
         * Each request carries an empty extras bundle registered for AdMobAdapter, and a new
         * request is built for every load attempt.
         */
        private AdRequest getAdRequest() {
            Bundle bundle = new Bundle();
            return new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        }

        /**
         * A null context returns without telling the listener, while an exhausted or empty array
         * calls onAdFailed. With two IDs that both fail, count goes 0, 1, 2, and the third call
         * reports onAdFailed.
         */
        public void loadAd(Context context, ViewGroup adContainer, String[] adsId, AdSize adSize,
                           final int count, BannerAdListener adListener) {
            if (context == null) {
                return;
            }
            if (adsId == null || adsId.length == 0 || count >= adsId.length) {
                if (adListener != null) adListener.onAdFailed();
                return;
            }
            // In test builds the same test unit is requested at every index, so a failing test
            // unit is tried once per array entry.
            String ads_id = BuildConfig.TEST_AD ? context.getString(R.string.banner_test_id) :
                    adsId[count];
            DebugLog.logd("ads_id :: " + ads_id);
            AdView adView = new AdView(context);
            adView.setAdSize(adSize);
            adView.setAdUnitId(ads_id);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    DebugLog.logd("count :: " + count);
                    loadAd(context, adContainer, adsId, adSize, count + 1, adListener);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The listener is told before the view is attached. Attaching is skipped for a
                    // null container, so a caller can load without showing anything.
                    if (adListener != null) adListener.onAdLoaded();
                    if (adContainer != null) addMyBannerView(context, adContainer, adView);
                }
            });

            adView.loadAd(getAdRequest());
        }

        /**
         * Retries like loadAd but has no listener or container. A successful load only stores the
         * view in ConstantAds.BANNER_GOOGLE_AD_EXIT, replacing any view stored there earlier.
         */
        public void loadExitAd(Context context, String[] adsId, AdSize adSize, final int count) {
            if (context == null) {
                return;
            }
            if (adsId == null || adsId.length == 0 || count >= adsId.length) {
                return;
            }
            String ads_id = BuildConfig.TEST_AD ? context.getString(R.string.banner_test_id) :
                    adsId[count];
            AdView adView = new AdView(context);
            adView.setAdSize(adSize);
            adView.setAdUnitId(ads_id);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    DebugLog.logd("count :: " + count);
                    loadExitAd(context, adsId, adSize, count + 1);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    ConstantAds.BANNER_GOOGLE_AD_EXIT = adView;
                }
            });

            adView.loadAd(getAdRequest());
        }
    }
}
