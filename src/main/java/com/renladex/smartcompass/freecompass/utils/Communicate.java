/*
 * Tries a market: URI first so the store app handles it, and on ActivityNotFoundException retries
 * with the matching store web page. rateApps targets this app's package id; moreApps targets a
 * search by publisher.
 */
package com.renladex.smartcompass.freecompass.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renladex.smartcompass.freecompass.BuildConfig;

/**
 * Opens Play Store pages: the store app through market:, else the web page.
 */
public class Communicate {
    private static final String PUBLISHER = "RenlaDex";

    public static void rateApps(Context context) {
        openStore(context, "details?id=" + BuildConfig.APPLICATION_ID, "apps/details?id=" + BuildConfig.APPLICATION_ID);
    }

    public static void moreApps(Context context) {
        openStore(context, "search?q=pub:" + PUBLISHER, "search?q=pub:" + PUBLISHER);
    }

    private static void openStore(Context context, String marketPath, String webPath) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + marketPath)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/" + webPath)));
        }
    }
}
