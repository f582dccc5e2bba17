package com.telrotro.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's font for screen and section titles, read once from
 * assets/GOTHAM-PRO-REGULAR.OTF. If the asset cannot be read the default font stays.
 */
public class CustomTextViewMainTitle extends AppCompatTextView {
    private static Typeface typeface;

    public CustomTextViewMainTitle(Context context) {
        super(context);
        init(context);
    }

    public CustomTextViewMainTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextViewMainTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "GOTHAM-PRO-REGULAR.OTF");
            } catch (RuntimeException e) {
                return;
            }
        }
        setTypeface(typeface, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
    }
}
