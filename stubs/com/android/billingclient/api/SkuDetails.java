// Stand-in for the Play Billing client's SkuDetails: a product for sale (the stand-in client offers none).
package com.android.billingclient.api;

public class SkuDetails {
    private final String mSku;

    public SkuDetails(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
