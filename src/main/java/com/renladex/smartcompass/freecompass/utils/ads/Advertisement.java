/*
 * Routes each ad placement to a network-specific loader by reading a per-placement flag. Value 1
 * calls the Google utilities and value 2 the Facebook ones; any other value does nothing, except
 * in showNativeAdTopHome, whose default also takes the Google path. Every flag comes from one
 * fixed array of ones, so every call currently takes the Google branch. The exit banner and the
 * in-app interstitial each have a load method and a show method that read the same flag index, so
 * both pick the same network. addAdsToContainer moves a ready banner view into a layout unless
 * Utils.isAppPurchase returns true.
 */
package com.renladex.smartcompass.freecompass.utils.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.utils.Utils;
import com.renladex.smartcompass.freecompass.utils.ads.facebook.BannerAdsFacebookUtils;
import com.renladex.smartcompass.freecompass.utils.ads.facebook.InterstitialAdsFacebookUtils;
import com.renladex.smartcompass.freecompass.utils.ads.facebook.NativeAdsFacebookUtils;
import com.renladex.smartcompass.freecompass.utils.ads.google.BannerAdsUtils;
import com.renladex.smartcompass.freecompass.utils.ads.google.InterstitialAdsUtils;
import com.renladex.smartcompass.freecompass.utils.ads.google.NativeAdsMediationUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.corebase.logger;
import com.google.android.gms.corebase.ls;
import com.utility.DebugLog;

public class Advertisement {
    /**
     * Holds fifteen flags, one per index; the methods below read indexes 0 to 6, 8 and 12. A value
     * of 1 selects Google and 2 selects Facebook.
     */
    private static int[] arrFlagAdsDefault = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};


    /**
     * Returns the array itself rather than a copy, so a write into the result changes the flag
     * that every later call sees.
     */
    private static int[] arrFlagAds() {
        return arrFlagAdsDefault;
    }

    /**
     * Passes the activity to logger.f with a listener whose two callbacks are empty, so success
     * and failure are both ignored and this method reports no outcome.
     */
    public static void initSdk(Activity activity) {
        logger.f(activity, new ls() {
            @Override
            public void onSuccessMessage() {

            }

            @Override
            public void onErrorMessage() {
            }
        });
    }

    public static void addAdsToContainer(ViewGroup container, AdView adView, Context context) {
        // A null container or view ends the call with nothing changed.
        if (container == null || (adView == null)) {
            return;
        }
        // When Utils.isAppPurchase is true the banner is not attached, and the container's
        // visibility is left as it was.
        if (Utils.isAppPurchase(context)) {
            return;
        }
        try {
            // A view can have only one parent, so it is detached first; removeAllViews clears
            // every child of the old parent, not just this ad view.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeAllViews();
            }
            // The container is made visible and emptied before the add, so it ends up holding
            // exactly this one view.
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            container.addView(adView);
        } catch (Exception e) {
            // Any exception from the view calls is logged and swallowed, which can leave the
            // container visible but empty.
            DebugLog.loge(e);
        }
    }

    /**
     * Makes the same checks as the public overload, but neither changes visibility nor clears the
     * container, so the view is appended after any existing children.
     */
    private static void addAdsToContainer(ViewGroup container, View view, Context context) {
        if (container == null || (view == null)) {
            return;
        }
        if (Utils.isAppPurchase(context)) {
            return;
        }
        try {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
            container.addView(view);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }


    public static void showBannerAdHome(Context context, ViewGroup container) {
        DebugLog.logd("showBannerAdHome :: " + arrFlagAds()[0]);
        // Flag 0 picks the network; values other than 1 and 2 show nothing.
        switch (arrFlagAds()[0]) {
            case 1:
                BannerAdsUtils.getInstances().loadBannerAdHome(context, container);
                break;
            case 2:
                BannerAdsFacebookUtils.getInstances().loadBannerAdHome(context, container);
                break;
        }
    }

    public static void showBannerAdLock(Context context, ViewGroup container) {
        DebugLog.logd("showBannerAdLock :: " + arrFlagAds()[1]);

        // Flag index 1 is shared with showBannerAdSettings, so changing it switches both
        // placements.
        switch (arrFlagAds()[1]) {
            case 1:
                BannerAdsUtils.getInstances().loadBannerAdLock(context, container);
                break;
            case 2:
                BannerAdsFacebookUtils.getInstances().loadBannerAdLock(context, container);
                break;
        }

    }

    public static void showBannerAdSettings(Context context, ViewGroup container) {
        DebugLog.logd("showBannerAdSettings :: " + arrFlagAds()[1]);

        switch (arrFlagAds()[1]) {
            case 1:
                BannerAdsUtils.getInstances().loadBannerAdSettings(context, container);
                break;
            case 2:
                BannerAdsFacebookUtils.getInstances().loadBannerAdSettings(context, container);
                break;
        }

    }

    public static void showBannerAdExit(Context context, ViewGroup container) {
        DebugLog.logd("showBannerAdExit:: " + arrFlagAds()[2]);
        // Only value 1 is handled, so with flag 2 nothing is added here.
        switch (arrFlagAds()[2]) {
            case 1:
                // Attaches the AdView held in ConstantAds.BANNER_GOOGLE_AD_EXIT, a field this
                // class never assigns. If it is null, for example after ConstantAds.destroyAds,
                // the call returns early. Because the argument's static type is AdView, Java
                // resolves this to the public AdView overload.
                addAdsToContainer(container, ConstantAds.BANNER_GOOGLE_AD_EXIT, context);
                break;
        }
    }

    public static void loadBannerAdExit(Context context) {
        DebugLog.logd("loadBannerAdExit:: " + arrFlagAds()[2]);
        // Reads flag index 2, the same index showBannerAdExit reads, so both pick the same
        // network.
        switch (arrFlagAds()[2]) {
            case 1:
                BannerAdsUtils.getInstances().loadBannerAdExitApp(context);
                break;
            case 2:
                BannerAdsFacebookUtils.getInstances().loadBannerAdExitApp(context);
                break;
        }
    }

    public static void loadInterstitialAdInApp(Context context) {
        DebugLog.logd("loadInterstitialAdInApp :: " + arrFlagAds()[8]);
        // Flag 8 is also read by showInterstitialAdInApp, so the load and the show go to the same
        // network.
        switch (arrFlagAds()[8]) {
            case 1:
                InterstitialAdsUtils.getInstances().loadAdInApp(context);
                break;
            case 2:
                InterstitialAdsFacebookUtils.getInstance().loadAdInApp(context);
                break;
        }
    }

    public static void showInterstitialAdInApp(Context context) {
        DebugLog.logd("showInterstitialAdInApp :: " + arrFlagAds()[8]);

        switch (arrFlagAds()[8]) {
            case 1:
                InterstitialAdsUtils.getInstances().showAdInApp(context);
                break;
            case 2:
                // The Facebook show call takes no context.
                InterstitialAdsFacebookUtils.getInstance().showAdInApp();
                break;
        }
    }


    public static void showNativeAdTopHome(Context context, ViewGroup adContainer, NativeAdListener adListener) {
        // With flag 3, value 1 or any unlisted value takes the Google loader, 2 takes the Facebook
        // loader, and 3 or 4 show nothing. For example, a flag of 7 falls to default and behaves
        // exactly like 1.
        switch (arrFlagAds()[3]) {
            case 1:
                // The Google loader receives the caller's adListener, but the Facebook loader
                // below does not, so on that path the listener is not passed on.
                NativeAdsMediationUtils.getInstances().loadAdapterNativeAdTop(
                        context,
                        R.layout.ad_native_home, adContainer,
                        adListener
                );
                break;
            case 2:
                NativeAdsFacebookUtils.getInstances().loadNativeAdHomeTop(
                        context,
                        adContainer,
                        R.layout.ad_native_facebook_home
                );
                break;
            case 3:
                break;
            case 4:
                break;
            default:
                NativeAdsMediationUtils.getInstances().loadAdapterNativeAdTop(
                        context,
                        R.layout.ad_native_home, adContainer,
                        adListener
                );
                break;
        }
    }

    public static void showNativeAdBottomHome(Context context, ViewGroup adContainer, NativeAdListener adListener) {
        DebugLog.logd("showNativeAdBottomHome:: " + arrFlagAds()[4]);

        // Unlike the top slot there is no default branch, so any flag other than 1 or 2 leaves the
        // container untouched.
        switch (arrFlagAds()[4]) {
            case 1:
                NativeAdsMediationUtils.getInstances().loadAdapterNativeAdBottom(
                        context,
                        R.layout.ad_native_home, adContainer,
                        adListener
                );
                break;
            case 2:
                NativeAdsFacebookUtils.getInstances().loadNativeAdHomeBottom(
                        context,
                        adContainer,
                        R.layout.ad_native_facebook_home
                );
                break;

        }
    }

    public static void showNativeAdMyLocation(Context context, ViewGroup adContainer) {
        DebugLog.logd("showNativeAdMyLocation:: " + arrFlagAds()[5]);

        // The Google path uses loadAdapterNativeAdSettings with R.layout.ad_native_my_location,
        // and this method takes no listener.
        switch (arrFlagAds()[5]) {
            case 1:
                NativeAdsMediationUtils.getInstances().loadAdapterNativeAdSettings(
                        context,
                        R.layout.ad_native_my_location, adContainer
                );
                break;
            case 2:
                NativeAdsFacebookUtils.getInstances().loadNativeAdMyLocation(
                        context,
                        adContainer,
                        R.layout.ad_native_facebook_my_location
                );
                break;

        }
    }

    public static void showNativeCenterHome(Context context, ViewGroup adContainer, NativeAdListener adListener) {
        // Flag index 6 applies here. Google uses R.layout.ad_native_main while Facebook uses the
        // home layout, and only the Google path receives adListener.
        switch (arrFlagAds()[6]) {
            case 1:
                NativeAdsMediationUtils.getInstances().loadAdapterNativeAdCenter(context,R.layout.ad_native_main,adContainer,adListener);
                break;
            case 2:
                NativeAdsFacebookUtils.getInstances().loadNativeAdHomeCenter(context,adContainer,R.layout.ad_native_facebook_home);
                break;
        }
    }

    public static void showNativeAdNews(Context context, ViewGroup adContainer) {
        DebugLog.logd("showNativeAdNews:: " + arrFlagAds()[12]);
        // Flag index 12 applies here. Both paths use home layouts, and flags other than 1 or 2 do
        // nothing.
        switch (arrFlagAds()[12]) {
            case 1:
                NativeAdsMediationUtils.getInstances().loadAdapterNativeAdNews(context, R.layout.ad_native_home,adContainer);
                break;
            case 2:
                NativeAdsFacebookUtils.getInstances().loadNativeAdNews(context, adContainer,R.layout.ad_native_facebook_home);
                break;
        }
    }
}
