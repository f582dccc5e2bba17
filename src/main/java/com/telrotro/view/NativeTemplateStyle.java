/*
 * Holds the look settings for a native-ad template view, filled in through the nested Builder and
 * read back through plain getters. The Builder creates one instance up front, and each with-method
 * writes straight into it and returns the same Builder. Calls therefore chain in any order, and a
 * later call to the same method overwrites the earlier value. build hands out that same instance
 * rather than a copy, so values set on the Builder after build still change the style already
 * handed out.
 */
package com.telrotro.view;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * Look of a native-ad template view (backgrounds, typefaces, colours, sizes), built with Builder.
 * An unset drawable or typeface is null and an unset colour or size is 0; the template views leave
 * those parts as the layout has them.
 */
public class NativeTemplateStyle {
    private ColorDrawable mainBackgroundColor;
    private Typeface primaryTextTypeface;
    private Typeface callToActionTextTypeface;
    /**
     * A packed Android colour int; because 0 also marks a colour that was never set, a fully
     * transparent black cannot be told apart from unset.
     */
    private int primaryTextTypefaceColor;
    private int callToActionTypefaceColor;
    private float callToActionTextSize;
    private float primaryTextSize;
    private ColorDrawable callToActionBackgroundColor;
    private ColorDrawable primaryTextBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public Typeface getPrimaryTextTypeface() {
        return primaryTextTypeface;
    }

    public Typeface getCallToActionTextTypeface() {
        return callToActionTextTypeface;
    }

    public int getPrimaryTextTypefaceColor() {
        return primaryTextTypefaceColor;
    }

    public int getCallToActionTypefaceColor() {
        return callToActionTypefaceColor;
    }

    public float getCallToActionTextSize() {
        return callToActionTextSize;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public ColorDrawable getCallToActionBackgroundColor() {
        return callToActionBackgroundColor;
    }

    public ColorDrawable getPrimaryTextBackgroundColor() {
        return primaryTextBackgroundColor;
    }

    public static class Builder {
        /**
         * The single style object this Builder fills; every call to build returns this same
         * object.
         */
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable value) {
            styles.mainBackgroundColor = value;
            return this;
        }

        public Builder withPrimaryTextTypeface(Typeface value) {
            styles.primaryTextTypeface = value;
            return this;
        }

        public Builder withCallToActionTextTypeface(Typeface value) {
            styles.callToActionTextTypeface = value;
            return this;
        }

        public Builder withPrimaryTextTypefaceColor(int value) {
            styles.primaryTextTypefaceColor = value;
            return this;
        }

        public Builder withCallToActionTypefaceColor(int value) {
            styles.callToActionTypefaceColor = value;
            return this;
        }

        public Builder withCallToActionTextSize(float value) {
            styles.callToActionTextSize = value;
            return this;
        }

        public Builder withPrimaryTextSize(float value) {
            styles.primaryTextSize = value;
            return this;
        }

        public Builder withCallToActionBackgroundColor(ColorDrawable value) {
            styles.callToActionBackgroundColor = value;
            return this;
        }

        public Builder withPrimaryTextBackgroundColor(ColorDrawable value) {
            styles.primaryTextBackgroundColor = value;
            return this;
        }

        /**
         * Returns the shared instance itself, not a snapshot, so calling build twice gives the
         * same object both times.
         */
        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
