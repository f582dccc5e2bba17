/*
 * Builds the AdRequest for the native loaders. getAdReqvest matches type as a regular expression,
 * yet every branch builds the same default request, so any non-null type gives the same result and
 * a null type throws.
 */
package com.telrotro.prefixAd;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class MediationHelper {


    public static String ADTYPENATIVE = "native";
    public static String ADTYPEBANNER = "banner";
    public static String ADTYPEINT = "int";
    public static String ADTYPENATIVEBANNER = "native_banner";

    public MediationHelper() {
    }


    public static void onPause(Context context) {
    }

    public static void onResume(Activity context) {
    }

    public static AdRequest getAdReqvest(String type) {
        if (type.matches(ADTYPEBANNER)) {
            return new AdRequest.Builder().d();
        } else if (type.matches(ADTYPENATIVEBANNER)) {
            return new AdRequest.Builder().d();
        } else {
            return new AdRequest.Builder().d();
        }

    }


}
