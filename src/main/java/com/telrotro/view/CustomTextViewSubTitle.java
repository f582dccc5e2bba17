package com.telrotro.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's font for subtitles, labels and small texts, read once from
 * assets/VERDANA.TTF. If the asset cannot be read the default font stays.
 */
public class CustomTextViewSubTitle extends AppCompatTextView {
    private static Typeface typeface;

    public CustomTextViewSubTitle(Context context) {
        super(context);
        init(context);
    }

    public CustomTextViewSubTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextViewSubTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "VERDANA.TTF");
            } catch (RuntimeException e) {
                return;
            }
        }
        setTypeface(typeface, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
    }
}
