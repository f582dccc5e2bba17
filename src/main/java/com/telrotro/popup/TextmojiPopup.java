package com.telrotro.popup;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The text emoticon panel of the keyboard: one tab icon per page of the emoticon pager (recents,
 * then the eight categories).
 */
public class TextmojiPopup {
    public static final int[] textmojiIcons = {R.drawable.ime_ic_bar, R.drawable.ime_ic_bar, R.drawable.ime_ic_bar,
            R.drawable.ime_ic_bar, R.drawable.ime_ic_bar, R.drawable.ime_ic_bar, R.drawable.ime_ic_bar,
            R.drawable.ime_ic_bar, R.drawable.ime_ic_bar};
}
