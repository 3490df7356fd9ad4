package com.android.billingclient.api;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Google Play billing service, which no registry here serves. It answers unpaid:
 * nothing is bought, and a purchase reports not bought.
 */
public class BillingClient {

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(boolean bought);
    }

    /** The subscriptions bought: none here. */
    protected final Set<String> purchases = new HashSet<>();

    public boolean isPurchased(String sku) {
        return purchases.contains(sku);
    }

    public void launchBillingFlow(Activity activity, String sku, PurchasesUpdatedListener listener) {
        listener.onPurchasesUpdated(isPurchased(sku));
    }
}
