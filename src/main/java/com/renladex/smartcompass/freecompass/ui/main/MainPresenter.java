/*
 * Backs the main screen. The constructor opens the local data helper, and initData starts the lock
 * screen service when the stored settings enable it. initBilling creates the BillingManager that
 * initPurchasesOnetimeProduct later uses to buy product compass.01. The hasPurchase flag links
 * these two billing paths: it is set when a purchase starts and cleared by the next purchases
 * update, which then reports the purchase as finished.
 */
package com.renladex.smartcompass.freecompass.ui.main;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.renladex.smartcompass.freecompass.data.local.greendao.DataHelper;
import com.renladex.smartcompass.freecompass.ui.base.BasePresenter;
import com.renladex.smartcompass.freecompass.utils.CompassUtils;
import com.renladex.smartcompass.freecompass.utils.billing.BillingManager;
import com.renladex.smartcompass.freecompass.utils.billing.BillingUtils;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainMvp> {
    public Context mContext;
    private DataHelper mDataHelper;
    private BillingManager billingManager;
    /**
     * True from the start of a purchase until the next onPurchasesUpdated, so queryPurchaseFinish
     * runs once per started purchase. For example, a tap on buy, then one returned purchase, gives
     * verifyPurchase(true), then queryPurchaseFinish, then the flag reset.
     */
    private boolean hasPurchase = false;

    public MainPresenter(Context context) {
        mContext = context;
        mDataHelper = new DataHelper(mContext);
    }

    public void initBilling() {
        billingManager = new BillingManager(((MainActivity) mContext), new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {

            }

            @Override
            public void onConsumeFinished(String token, int result) {

            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // A null or empty list counts as no purchase, so verifyPurchase receives false.
                BillingUtils.verifyPurchase(mContext, CollectionUtils.isEmpty(purchases) ? false : true);
                if (hasPurchase) {
                    hasPurchase = false;
                    BillingUtils.queryPurchaseFinish(mContext);
                }
            }
        });
    }

    public void initData() {
        if (mDataHelper.getAppSettings().isLockScreen) {
            CompassUtils.startLockScreenService(mContext);
        }
    }

    public void initPurchasesOnetimeProduct() {
        List<String> skuList = new ArrayList<>();
        skuList.add("compass.01");
        // Before initBilling has run there is no manager, and the call returns without setting
        // hasPurchase.
        if (billingManager == null) return;
        hasPurchase = true;
        billingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, skuList,
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            // Starts the purchase flow for each returned entry whose id matches,
                            // ignoring case.
                            if (skuDetails.getSku().equalsIgnoreCase("compass.01")) {
                                billingManager.initiatePurchaseFlow(skuDetails);
                            }
                        }
                    }
                });
    }
}
