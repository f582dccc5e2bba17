package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdSize.
 */
public class AdSize {
    /**
     * The 50 dp high banner.
     */
    public static final AdSize g = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    int getHeight() {
        return heightDp;
    }
}
