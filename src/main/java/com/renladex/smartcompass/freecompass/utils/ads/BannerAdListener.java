/*
 * Declares two no-argument callbacks, onAdLoaded and onAdOpen, for banner ad events.
 */
package com.renladex.smartcompass.freecompass.utils.ads;

public interface BannerAdListener {
    void onAdLoaded();
    void onAdOpen();
}
