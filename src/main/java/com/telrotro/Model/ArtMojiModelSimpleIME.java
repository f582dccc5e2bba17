package com.telrotro.Model;

/**
 * A text emoticon of the keyboard's emoticon panel.
 */
public class ArtMojiModelSimpleIME {
    private String textMoji;

    public ArtMojiModelSimpleIME(String textMoji) {
        this.textMoji = textMoji;
    }

    public String getTextMoji() {
        return textMoji;
    }
}
