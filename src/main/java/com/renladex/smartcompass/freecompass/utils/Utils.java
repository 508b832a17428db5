package com.renladex.smartcompass.freecompass.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.renladex.smartcompass.freecompass.data.local.preferences.PreferencesHelper;
import com.renladex.smartcompass.freecompass.utils.billing.BillingUtils;

public class Utils {

    public static <T> T parserObject(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    // The flag BillingUtils.verifyPurchase stores.
    public static boolean isAppPurchase(Context context) {
        return new PreferencesHelper(context).getBooleanSPR(BillingUtils.KEY_APP_PURCHASE, context);
    }

    // The age as relative text in the current language, e.g. "5 minutes ago".
    public static String getRecentTimeLocation(long ageMillis, Context context) {
        long now = System.currentTimeMillis();
        return DateUtils.getRelativeTimeSpanString(now - ageMillis, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    // Whether the app may draw over other apps (always allowed before API 23).
    public static boolean isPermissionSystemAlertDialog(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
