// Stand-in for Google Mobile Ads' AdSize: the banner sizes the app asks for (the blank view ignores them).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
