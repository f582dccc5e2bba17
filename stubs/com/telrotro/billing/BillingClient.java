package com.telrotro.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Billing Library's BillingClient (1.x, int response codes; renamed copy the
 * app imports). The stand-in store connects at once and lists every product asked for at one price
 * (PRICE); results come on the main looper. It sells nothing: no purchase is ever reported.
 */
public class BillingClient {
    static final String PRICE = "$1.00";
    private static final int OK = 0;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        main.post(() -> listener.onBillingSetupFinished(OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, PRICE));
        }
        main.post(() -> listener.onSkuDetailsResponse(OK, details));
    }

    public static class Builder {

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
