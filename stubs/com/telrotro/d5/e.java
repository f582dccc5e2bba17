// Stand-in for the QuadFlask colour picker's OnColorSelectedListener (renamed package).
package com.telrotro.d5;

public interface e {
    void onColorSelected(int selectedColor);
}
