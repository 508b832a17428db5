/*
 * Holds ad identifiers as static constants: three tag strings, string arrays of unit ids grouped
 * by placement and format, and three methods that build a new id array on each call. Nothing here
 * is computed, so callers pick an id by index. The public static arrays are shared and mutable, so
 * a write by one caller is seen by all. The methods instead hand back a fresh array every time.
 */
package com.renladex.smartcompass.freecompass.utils.ads;

public class AdsId {
    /**
     * Each tag's value is the same text as its constant name, so the three tags are distinct from
     * one another.
     */
    public static final String TAG_NATIVE_BOTTOM_HOME = "TAG_NATIVE_BOTTOM_HOME";
    public static final String TAG_NATIVE_TOP_HOME    = "TAG_NATIVE_TOP_HOME";
    public static final String TAG_NATIVE_ALL         = "TAG_NATIVE_ALL";

    ////interstitial
    public static String[] arrInterstitialOpenAds = new String[]{"ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002","ca-app-pub-0000000000000000/0000000003","ca-app-pub-0000000000000000/0000000004","ca-app-pub-0000000000000000/0000000005"};
    /**
     * Holds five entries, like most lists here, so valid indexes are 0 through 4 and any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    public static String[] arrInterstitialInApp   = new String[]{"ca-app-pub-0000000000000000/0000000006",
            "ca-app-pub-0000000000000000/0000000007","ca-app-pub-0000000000000000/0000000008","ca-app-pub-0000000000000000/0000000009","ca-app-pub-0000000000000000/0000000010"};
    public static String[] arrNativeAdsHomeTop = new String[]{"ca-app-pub-0000000000000000/0000000011",
            "ca-app-pub-0000000000000000/0000000012","ca-app-pub-0000000000000000/0000000013","ca-app-pub-0000000000000000/0000000014","ca-app-pub-0000000000000000/0000000015"};
    /**
     * Unlike the fields, this returns a newly built array on each call, so changing the result
     * never affects later calls; the last two entries are the same string, so it holds four
     * distinct ids.
     */
    public static String[] arrNativeAdsHomeBottom() {
        return new String[]{"ca-app-pub-0000000000000000/0000000037",
                "ca-app-pub-0000000000000000/0000000038", "ca-app-pub-0000000000000000/0000000039", "ca-app-pub-0000000000000000/0000000040",
                "ca-app-pub-0000000000000000/0000000040"};
    }
    public static String[] arrNativeAdsSettings = new String[]{"ca-app-pub-0000000000000000/0000000016",
            "ca-app-pub-0000000000000000/0000000017","ca-app-pub-0000000000000000/0000000018","ca-app-pub-0000000000000000/0000000019","ca-app-pub-0000000000000000/0000000020"};
    /**
     * Holds four entries, one fewer than the five-entry lists, so index 4, which is valid for
     * those, throws here.
     */
    public static String[] arrNativeAdsFacebook = new String[]{"000000000000000_000000000000001","000000000000000_000000000000002","000000000000000_000000000000003","000000000000000_000000000000004"};
    public static String[] arrBannerMain = new String[]{"ca-app-pub-0000000000000000/0000000021",
            "ca-app-pub-0000000000000000/0000000022","ca-app-pub-0000000000000000/0000000023","ca-app-pub-0000000000000000/0000000024","ca-app-pub-0000000000000000/0000000025"};
    /**
     * The final two entries repeat the same id.
     */
    public static String[] arrBannerExit = new String[]{"ca-app-pub-0000000000000000/0000000026",
            "ca-app-pub-0000000000000000/0000000027","ca-app-pub-0000000000000000/0000000028","ca-app-pub-0000000000000000/0000000029","ca-app-pub-0000000000000000/0000000029"};
    public static String[] arrBannerOther = new String[]{"ca-app-pub-0000000000000000/0000000030","ca-app-pub-0000000000000000/0000000031",
            "ca-app-pub-0000000000000000/0000000032","ca-app-pub-0000000000000000/0000000033","ca-app-pub-0000000000000000/0000000034"};
    /**
     * arrNativeAdsLock and arrNativeAdsNews return arrays with identical contents, though each
     * call yields a separate array object.
     */
    public static String[] arrNativeAdsLock() {
        return new String[]{"ca-app-pub-0000000000000000/0000000041",
                "ca-app-pub-0000000000000000/0000000042", "ca-app-pub-0000000000000000/0000000043", "ca-app-pub-0000000000000000/0000000044",
                "ca-app-pub-0000000000000000/0000000045"};
    }
    public static String[] arrNativeAdsNews() {
        return new String[]{"ca-app-pub-0000000000000000/0000000041",
                "ca-app-pub-0000000000000000/0000000042", "ca-app-pub-0000000000000000/0000000043", "ca-app-pub-0000000000000000/0000000044",
                "ca-app-pub-0000000000000000/0000000045"};
    }
    /**
     * Holds only two ids, so valid indexes are 0 and 1.
     */
    public static String[] arrReward = new String[]{"ca-app-pub-0000000000000000/0000000035",
            "ca-app-pub-0000000000000000/0000000036"};
}
