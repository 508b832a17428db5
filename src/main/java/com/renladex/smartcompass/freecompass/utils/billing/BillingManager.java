/*
 * Wraps Play Billing's BillingClient for one activity. The constructor builds the client with this
 * object as purchase listener and connects. Only a successful setup calls
 * onBillingClientSetupFinished and then passes the owned in-app purchases to onPurchasesUpdated.
 * SKU queries and purchase flows use the same client, so they depend on that connection being up.
 */
package com.renladex.smartcompass.freecompass.utils.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.utility.DebugLog;

import java.util.List;

/**
 * Connects to Play Billing on creation, reports the owned in-app purchases, and reports every
 * completed purchase flow to the listener.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private Activity mActivity;
    private BillingUpdatesListener mListener;
    private BillingClient mBillingClient;

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);
    }

    public BillingManager(Activity activity, BillingUpdatesListener listener) {
        mActivity = activity;
        mListener = listener;
        // The library requires enablePendingPurchases before build; setListener sends flow results
        // to this object's onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                DebugLog.logd("onBillingSetupFinished :: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mListener.onBillingClientSetupFinished();
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is only logged, and nothing here calls startConnection again.
                DebugLog.logd("onBillingServiceDisconnected");
            }
        });
    }

    private void queryPurchases() {
        // Returns its result directly rather than through a callback, so it can run inside the
        // setup callback.
        Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Owned purchases go to the same callback as new flow results, so the listener cannot
            // tell a restore from a fresh purchase.
            mListener.onPurchasesUpdated(result.getPurchasesList());
        }
    }

    public void querySkuDetailsAsync(String skuType, List<String> skuList, SkuDetailsResponseListener listener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();
        mBillingClient.querySkuDetailsAsync(params, listener);
    }

    public void initiatePurchaseFlow(SkuDetails skuDetails) {
        // The outcome comes back later through onPurchasesUpdated, not as a return value.
        mBillingClient.launchBillingFlow(mActivity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow is only logged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            mListener.onPurchasesUpdated(purchases);
        } else {
            DebugLog.logd("onPurchasesUpdated :: " + billingResult.getResponseCode());
        }
    }
}
