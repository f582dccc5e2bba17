package com.telrotro.ads;

import com.telrotro.mApp;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The app's ad unit ids by placement; a placement is the string resource that holds its id.
 */
public class AdUnitIds {
    public static final AdUnitIds instance = new AdUnitIds();
    /** The small native ad loaded when a theme dialog closes. */
    public static final int themeDialogSmallNative = R.string.admob_native_play;

    public String getId(int placement) {
        return mApp.getInstance().getString(placement);
    }
}
