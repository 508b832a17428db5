/*
 * Loads Audience Network native ads and renders them through an app layout resource. Each public
 * method passes an ID array, a layout id and index 0 to a new AdBuilder. loadAd requests the ad at
 * that index and moves to the next index on error. On success, onAdLoaded hands the ad to
 * inflateAd. inflateAd inflates the layout inside a NativeAdLayout, fills the text and ad choices
 * views, registers the views for clicks, and attaches the result to the container through
 * addNativeAdViewToContainer.
 */
package com.renladex.smartcompass.freecompass.utils.ads.facebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.smartcompass.freecompass.R;
import com.renladex.smartcompass.freecompass.utils.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsFacebookUtils {
    private static NativeAdsFacebookUtils instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static NativeAdsFacebookUtils getInstances() {
        if (instance == null) instance = new NativeAdsFacebookUtils();
        return instance;
    }

    public void loadNativeAdHomeBottom(Context context, ViewGroup adContainer, int layoutId) {
        String[] ads_id = new String[0];
        new AdBuilder().loadAd(context, adContainer, ads_id, layoutId, 0, null);
    }

    public void loadNativeAdHomeCenter(Context context, ViewGroup adContainer, int layoutId) {
        String[] ads_id = new String[0];
        new AdBuilder().loadAd(context, adContainer, ads_id, layoutId, 0, null);
    }

    public void loadNativeAdHomePage(Context context, int layoutId) {
        String[] ads_id = new String[0];
        new AdBuilder().loadAd(context, null, ads_id, layoutId, 0, null);
    }

    public void loadNativeAdHomeTop(Context context, ViewGroup adContainer, int layoutId) {
        String[] ads_id = new String[0];
        new AdBuilder().loadAd(context, adContainer, ads_id, layoutId, 0, null);
    }

    public void loadNativeAdMyLocation(Context context, ViewGroup adContainer, int layoutId) {
        String[] ads_id = new String[0];
        new AdBuilder().loadAd(context, adContainer, ads_id, layoutId, 0, null);
    }

    public void loadNativeAdNews(Context context, ViewGroup adContainer, int layoutId) {
        String[] ads_id = new String[0];
        new AdBuilder().loadAd(context, adContainer, ads_id, layoutId, 0, null);
    }

    public class AdBuilder {
        /**
         * Returns without doing anything if an argument is null or Utils.isAppPurchase is true. If
         * the layout is already a child of this container, it returns early instead of removing
         * and re-adding the same view. If the layout sits in another parent, that parent is
         * cleared first so that addView does not throw. Exceptions are swallowed without logging.
         */
        private void addNativeAdViewToContainer(ViewGroup adContainer, NativeAdLayout nativeAdLayout, Context context) {
            if (adContainer == null || nativeAdLayout == null || context == null) return;
            if (Utils.isAppPurchase(context)) return;
            try {
                if (nativeAdLayout.getParent() != null) {
                    if (nativeAdLayout.getParent() == adContainer) return;
                    ((ViewGroup) nativeAdLayout.getParent()).removeAllViews();
                }
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(nativeAdLayout);
            } catch (Exception e) {
            }
        }

        /**
         * Builds the ad's view from layoutId. The layout's root must be a LinearLayout, or the
         * cast throws ClassCastException. Each child lookup is optional: a missing id only skips
         * the text or option it would have held.
         */
        private void inflateAd(NativeAd nativeAd, Context context, ViewGroup adContainer, int layoutId) {
            if (context == null) {
                return;
            }
            NativeAdLayout nativeAdLayout = new NativeAdLayout(context);

            // Releases any views registered earlier for this ad before new ones are registered
            // further down.
            nativeAd.unregisterView();
            LayoutInflater inflater = LayoutInflater.from(context);
            // The NativeAdLayout is passed as parent so the layout parameters resolve, but
            // attachToRoot is false, so the view is added explicitly on the next line.
            LinearLayout adView = (LinearLayout) inflater.inflate(layoutId, nativeAdLayout, false);
            nativeAdLayout.addView(adView);

            // Add the AdOptionsView
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // The container is emptied before the AdOptionsView goes in at index 0, so inflating
            // again does not stack several option views.
            if (adChoicesContainer != null) {
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
            }

            // Create native UI using the ad metadata.
            ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            if(nativeAdTitle != null) nativeAdTitle.setText(nativeAd.getAdvertiserName());
            if(nativeAdBody != null) nativeAdBody.setText(nativeAd.getAdBodyText());
            if(nativeAdSocialContext != null) nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            if(nativeAdCallToAction != null) {
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            }
            if(sponsoredLabel != null) sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            // Only the title and the call-to-action button go in the clickable list. A view the
            // layout lacks is added as null.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            if (nativeAdIcon != null && nativeAdMedia != null)
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

            // Without a container, as loadNativeAdHomePage passes, the ad is inflated and
            // registered but not attached anywhere.
            if (adContainer != null) {
                addNativeAdViewToContainer(adContainer, nativeAdLayout, context);
            }
        }

        /**
         * Returns on a null array or when count is past the last index. An empty array is covered
         * too, because 0 >= 0. Each error retries with count + 1 and passes the same container,
         * layout and listener along.
         */
        public void loadAd(Context context, ViewGroup adContainer, String[] adsId, int layoutId, int count, NativeAdListener adListener) {
            if (adsId == null || count >= adsId.length) {
                return;
            }
            String ads_id = adsId[count];
            NativeAd nativeAd = new NativeAd(context, ads_id);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    loadAd(context, adContainer, adsId, layoutId, count + 1, adListener);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Proceeds only when the callback reports the same ad object this listener was
                    // set on.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    inflateAd(nativeAd, context, adContainer, layoutId);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });

            nativeAd.loadAd();
        }
    }
}
