/*
 * Stand-in for Google Play Billing (not served): called members only. The store answers every
 * purchase unpaid (cancelled); only a test's own call to setAnswerPaidForTests makes it pay.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    /**
     * This stub's client never calls it.
     */
    void onBillingServiceDisconnected();
}
