package com.telrotro.Model;

/**
 * A key style of the DIY editor: its name, the URL of its key images (zip) and its preview image.
 */
public class MainKeyModel {
    public String name;
    public String key_data;
    public String preview_image;
}
