/*
 * Holds the theme id that both choice dialogs fall back to when they are given theme 0.
 */
package com.telrotro.dialog;

public final class StyleResources {
    public static final int dialogTheme;

    static {
        dialogTheme = 2131952435;
    }
}
