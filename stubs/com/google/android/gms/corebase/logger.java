// Stand-in for the maker's ad-id configuration (corebase.logger): f() succeeds, the getters hand out the ids in AdsId.
package com.google.android.gms.corebase;

import android.app.Activity;
import android.content.Context;

import com.renladex.smartcompass.freecompass.utils.ads.AdsId;

public class logger {
    // Nothing to fetch: the ids ship with the app, so the setup succeeds at once.
    public static void f(Activity activity, ls callback) {
        if (callback != null) callback.onSuccessMessage();
    }

    public static String[] getAdmob_banner_home0(Context context) {
        return AdsId.arrBannerMain;
    }

    public static String[] getAdmob_banner_exit2(Context context) {
        return AdsId.arrBannerExit;
    }

    public static String[] getAdmob_popup_openapp7(Context context) {
        return AdsId.arrInterstitialOpenAds;
    }

    public static String[] getAdmob_popup_inapp8(Context context) {
        return AdsId.arrInterstitialInApp;
    }

    // AdsId ships no Facebook interstitial ids.
    public static String[] getFb_popup_detail11(Context context) {
        return new String[0];
    }
}
