// Stand-in for the Play Billing client's Purchase and PurchasesResult: the stand-in client never reports a purchase.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    public static class PurchasesResult {
        private final BillingResult mBillingResult;
        private final List<Purchase> mPurchases;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            mBillingResult = billingResult;
            mPurchases = purchases;
        }

        public int getResponseCode() {
            return mBillingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return mPurchases;
        }
    }
}
