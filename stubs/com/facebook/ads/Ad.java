// Stand-in for Facebook Audience Network's Ad: any loadable ad.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
