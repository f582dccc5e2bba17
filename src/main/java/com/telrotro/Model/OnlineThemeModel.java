package com.telrotro.Model;

/**
 * A theme of the theme store. It travels between screens as JSON, so the field names are its keys.
 */
public class OnlineThemeModel {
    public String name;
    public String screenshot;
    public String user_hit;
    public String theme_small_preview;
    public String theme_direct_download_link;
    public String gravity;

    public OnlineThemeModel(String name, String screenshot, String user_hit, String theme_small_preview, String theme_direct_download_link, String gravity) {
        this.name = name;
        this.screenshot = screenshot;
        this.user_hit = user_hit;
        this.theme_small_preview = theme_small_preview;
        this.theme_direct_download_link = theme_direct_download_link;
        this.gravity = gravity;
    }

    public String getName() {
        return name;
    }

    public String getTheme_small_preview() {
        return theme_small_preview;
    }

    public String getTheme_direct_download_link() {
        return theme_direct_download_link;
    }
}
