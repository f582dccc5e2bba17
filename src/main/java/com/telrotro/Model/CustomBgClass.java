package com.telrotro.Model;

/**
 * One page of a DIY editor setting panel: its icon, the setting it edits ("text_color",
 * "key_trans", ...) and its page position.
 */
public class CustomBgClass {
    private int image;
    private String from;
    private int position;

    public CustomBgClass(int image, String from, int position) {
        this.image = image;
        this.from = from;
        this.position = position;
    }

    public String getFrom() {
        return from;
    }

    public int getPosition() {
        return position;
    }
}
