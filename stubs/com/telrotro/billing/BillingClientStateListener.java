package com.telrotro.billing;

/**
 * Stand-in for the Play Billing Library's BillingClientStateListener (renamed copy the app imports).
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
