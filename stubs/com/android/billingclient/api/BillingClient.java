/*
 * Stand-in for Google Play Billing (not served): called members only. The store answers every
 * purchase unpaid (cancelled); only a test's own call to setAnswerPaidForTests makes it pay.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    /** The in-app products set up in the store, with their prices. */
    private static final Map<String, String> STORE_PRICES = new LinkedHashMap<>();

    static {
        // Prices are fixed here; the library returns what the store lists.
        STORE_PRICES.put("coins_starter", "$0.99");
        STORE_PRICES.put("coins_800", "$1.99");
        STORE_PRICES.put("coins_2000", "$4.99");
        STORE_PRICES.put("coins_5600", "$9.99");
        STORE_PRICES.put("coins_13600", "$19.99");
        STORE_PRICES.put("coins_30000", "$39.99");
    }

    private static boolean answerPaid;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: whether the store answers purchases paid from now on. */
    public static void setAnswerPaidForTests(boolean paid) {
        answerPaid = paid;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Reports OK on the main looper without reaching any service, unlike the library, which
     * connects to Google Play and can fail or later report a disconnect.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (STORE_PRICES.containsKey(sku)) details.add(new SkuDetails(sku, STORE_PRICES.get(sku)));
        }
        int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        main(() -> responseListener.onSkuDetailsResponse(new BillingResult(code),
                code == BillingResponseCode.OK ? details : Collections.emptyList()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        if (params.skuDetails == null) return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
        String sku = params.skuDetails.getSku();
        // Shows no purchase screen; the answer is only posted to the main looper, with a null
        // purchase list when cancelled.
        main(() -> {
            if (answerPaid) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                        Collections.singletonList(new Purchase(sku)));
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    private static void main(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
