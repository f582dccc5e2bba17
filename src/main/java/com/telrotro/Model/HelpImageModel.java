package com.telrotro.Model;

/**
 * A slide of the help pager: its picture (a drawable resource).
 */
public class HelpImageModel {
    private int image_drawable;

    public HelpImageModel(int image_drawable) {
        this.image_drawable = image_drawable;
    }

    public int getImage_drawable() {
        return image_drawable;
    }
}
