package com.telrotro.billing;

/**
 * Stand-in for the Play Billing Library's SkuDetails (renamed copy the app imports; a() and b() are
 * the one-letter names some classes call).
 */
public class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    /**
     * getPrice()
     */
    public String a() {
        return price;
    }

    /**
     * The product id.
     */
    public String b() {
        return sku;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", price=" + price + "}";
    }
}
