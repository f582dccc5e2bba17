package com.telrotro.ads;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * Ad kinds and their ad unit ids.
 */
public class AdUnits {
    public static final int BANNER = R.string.admob_banner_play;

    public static class Placement {
        /** The ad unit id of an ad kind. */
        public static String unitFor(int kind) {
            return AdUnitIds.instance.getId(kind);
        }
    }
}
