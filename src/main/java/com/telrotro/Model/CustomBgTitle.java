package com.telrotro.Model;

/**
 * A tab title of the DIY editor's bottom panel and the panel it belongs to ("from_bg", "from_key", ...).
 */
public class CustomBgTitle {
    private String title;
    private String from;

    public CustomBgTitle(String title, String from) {
        this.title = title;
        this.from = from;
    }

    public String getTitle() {
        return title;
    }

    public String getFrom() {
        return from;
    }
}
