/*
 * Stand-in for Google Play Billing (not served): called members only. The store answers every
 * purchase unpaid (cancelled); only a test's own call to setAnswerPaidForTests makes it pay.
 */
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
