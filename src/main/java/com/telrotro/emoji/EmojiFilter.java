package com.telrotro.emoji;

import android.graphics.Paint;

/**
 * Tells whether the device's fonts can draw an emoji, so the keyboard pages leave out the ones
 * that would show as empty boxes.
 */
public class EmojiFilter {
    private final Paint paint = new Paint();

    public boolean isSupported(String text) {
        return text != null && !text.isEmpty() && paint.hasGlyph(text);
    }
}
