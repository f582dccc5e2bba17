package com.telrotro.locale;

import android.text.TextUtils;

import java.util.Locale;

/** Stands in for a locale helper library: hands on to the platform's TextUtils. */
public final class LocaleUtils {
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
