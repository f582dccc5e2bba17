/*
 * Loads product details for donations through the app's billing wrapper. setupPurchase builds a
 * BillingClient that has this object as its purchase listener and starts the connection. When
 * setup finishes, it asks for "inapp" details for the given SKU list and passes any non-null
 * result, along with the client, to the DonateClientListener. setupPurchase must be called before
 * anything uses billingClient.
 */
package com.telrotro.activity;

import android.app.Activity;
import android.util.Log;

import com.telrotro.billing.BillingClient;
import com.telrotro.billing.BillingClientStateListener;
import com.telrotro.billing.Purchase;
import com.telrotro.billing.PurchasesUpdatedListener;
import com.telrotro.billing.SkuDetails;
import com.telrotro.billing.SkuDetailsParams;
import com.telrotro.billing.SkuDetailsResponseListener;

import java.util.List;

public class DonateClient implements PurchasesUpdatedListener {

    List<String> skuList;

    Activity activity;

    DonateClientListener donateClientListener;
    /**
     * Stays null until setupPurchase builds it.
     */
    BillingClient billingClient;


    public DonateClient(Activity activity, DonateClientListener donateClientListener, List<String> skuList) {
        this.donateClientListener = donateClientListener;
        this.activity = activity;
        this.skuList = skuList;
    }

    /**
     * Called only from the setup callback, so billingClient is already built here.
     */
    private void retrieveSkuDetails() {

        Log.w("msg", "SKU  thislistdata retrieveSkuDetails--------" + skuList);


        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList);
        skuDetailsParamsBuilder.setType("inapp");


        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> list) {
                Log.w("msg", "SKU  setupPurchase list 11--------" + list);
                // A null list is dropped, and the listener is not told about it.
                if (list != null) {
                    Log.w("msg", "SKU  this.list 111== " + list);
                    donateClientListener.skuDetailsResult(list, billingClient);

                }
            }
        });
    }


    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> list) {
    }


    /**
     * Just forwards to the listener's markPurchased.
     */
    public void markpuchase() {
        donateClientListener.markPurchased();
    }


    public void setupPurchase() {
        Log.w("msg", "SKU  setupPurchase--------");


        try {
            BillingClient.Builder billingClientBuilder = BillingClient.newBuilder(activity);
            billingClientBuilder.setListener(this);
            billingClient = billingClientBuilder.build();

            // retrieveSkuDetails is called whatever responseCode setup reports.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int responseCode) {
                    Log.w("msg", "SKU  thislistdata onBillingSetupFinished--------" + responseCode);
                    retrieveSkuDetails();
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        } catch (Exception e) {
            // Build or connection errors are only logged, which leaves the listener uncalled.
            Log.w("msg", "SKU  setupPurchase error--------" + e.getMessage());
            e.printStackTrace();
        }

    }


    public void makePurchase(SkuDetails skuDetails, Activity activity) {
    }


    public interface DonateClientListener {
        public void skuDetailsResult(List<SkuDetails> list, BillingClient billingClient);

        public void markPurchased();
    }

}
