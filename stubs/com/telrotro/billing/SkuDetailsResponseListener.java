package com.telrotro.billing;

import java.util.List;

/**
 * Stand-in for the Play Billing Library's SkuDetailsResponseListener (renamed copy the app imports).
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
