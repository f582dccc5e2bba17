// Stand-in for the QuadFlask colour picker's ColorPickerClickListener (renamed package).
package com.telrotro.e5;

import android.content.DialogInterface;

public interface a {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
