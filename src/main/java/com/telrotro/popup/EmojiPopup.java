package com.telrotro.popup;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The emoji panel of the keyboard: one tab icon per page of the emoji pager (recents, then the
 * eight categories).
 */
public class EmojiPopup {
    public static final int[] categoryIcons = {R.drawable.ime_ic_bar, R.drawable.ime_ic_bar, R.drawable.ime_ic_bar,
            R.drawable.ime_ic_bar, R.drawable.ime_ic_bar, R.drawable.ime_ic_bar, R.drawable.ime_ic_bar,
            R.drawable.ime_ic_bar, R.drawable.ime_ic_bar};
}
