/*
 * Stores the purchase flag in preferences and restarts the main screen through MainActivity's
 * special intent.
 */
package com.renladex.smartcompass.freecompass.utils.billing;

import android.content.Context;

import com.renladex.smartcompass.freecompass.data.local.preferences.PreferencesHelper;
import com.renladex.smartcompass.freecompass.ui.main.MainActivity;

public class BillingUtils {
    // Read by Utils.isAppPurchase.
    public static final String KEY_APP_PURCHASE = "KEY_APP_PURCHASE";

    /**
     * Writes false as well as true, so a check that finds no purchase clears an earlier flag.
     */
    public static void verifyPurchase(Context context, boolean isPurchased) {
        new PreferencesHelper(context).saveBooleanSPR(KEY_APP_PURCHASE, isPurchased, context);
    }

    // Restarts the main screen, whose ad placements now stay empty.
    public static void queryPurchaseFinish(Context context) {
        context.startActivity(MainActivity.getSpecialIntent(context));
    }
}
