/*
 * Holds the dialog background drawable's resource id, set once in a static initializer.
 */
package com.telrotro.dialog;

public final class DrawableResources {
    public static final int dialogBackground;

    static {
        dialogBackground = 2131231273;
    }
}
