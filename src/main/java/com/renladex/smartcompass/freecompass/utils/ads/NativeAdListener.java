/*
 * Callback pair passed to the Google native loaders in Advertisement: onAdLoaded and
 * onAdFailedToLoad.
 */
package com.renladex.smartcompass.freecompass.utils.ads;

public interface NativeAdListener {
    void onAdLoaded();
    void onAdFailedToLoad();
}
