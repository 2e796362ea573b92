/*
 * Stand-in for Google Play Billing (not served): called members only. The store answers every
 * purchase unpaid (cancelled); only a test's own call to setAnswerPaidForTests makes it pay.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
