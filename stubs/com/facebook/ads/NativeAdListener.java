// Stand-in for Facebook Audience Network's NativeAdListener: ad events plus media download.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
