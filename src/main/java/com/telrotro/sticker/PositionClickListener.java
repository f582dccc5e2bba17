/*
 * Passes a click on to its listener as a single int position.
 */
package com.telrotro.sticker;

public interface PositionClickListener {
    void onPositionClick(int position);
}
