package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for android-inapp-billing-v3's BillingProcessor (one-letter members as the app calls
 * them). There is no store: the user owns nothing and a purchase ends as cancelled. Only a test's
 * own call of recordPurchaseForTest makes the purchase of that product go through.
 */
public class BillingProcessor {
    private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    private static final Set<String> testPurchases = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /**
     * For tests only: the next purchase of productId succeeds.
     */
    public static synchronized void recordPurchaseForTest(String productId) {
        testPurchases.add(productId);
    }

    private static synchronized boolean takeTestPurchase(String productId) {
        return testPurchases.remove(productId);
    }

    /**
     * initialize
     */
    public void u() {
        main.post(() -> {
            if (handler != null) {
                handler.onBillingInitialized();
            }
        });
    }

    /**
     * purchase
     */
    public boolean B(Activity activity, String productId) {
        boolean bought = takeTestPurchase(productId);
        main.post(() -> {
            if (handler == null) {
                return;
            }
            if (bought) {
                handler.onProductPurchased(productId, new TransactionDetails(productId));
            } else {
                handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
            }
        });
        return true;
    }

    /**
     * release
     */
    public void E() {
        handler = null;
    }

    /**
     * No purchase flow is started, so no result is ours.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
