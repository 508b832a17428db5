// Stand-in for the Play Billing client's BillingClient: answers unpaid (setup OK, no purchases, no products, flows grant nothing).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class BillingClient {
    private final PurchasesUpdatedListener mListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        // Reports OK inside this call; the real client answers later, once it has bound to Play.
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // Always an empty list, unlike the real client, which returns the user's owned purchases.
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), new ArrayList<Purchase>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<SkuDetails>());
    }

    // Nothing is sold here: the flow fails at once and the listener hears it, as for a failed launch.
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        if (mListener != null) mListener.onPurchasesUpdated(result, null);
        return result;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int ITEM_UNAVAILABLE = 4;
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
