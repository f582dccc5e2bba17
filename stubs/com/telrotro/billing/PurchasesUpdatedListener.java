package com.telrotro.billing;

import java.util.List;

/**
 * Stand-in for the Play Billing Library's PurchasesUpdatedListener (renamed copy the app imports).
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
