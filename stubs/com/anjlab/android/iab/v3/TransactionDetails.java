package com.anjlab.android.iab.v3;

/**
 * Stand-in for android-inapp-billing-v3's TransactionDetails: the product of a purchase.
 */
public class TransactionDetails {
    private final String productId;

    TransactionDetails(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "TransactionDetails{productId=" + productId + "}";
    }
}
