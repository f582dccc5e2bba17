package com.telrotro.Model;

import java.util.ArrayList;

/**
 * A key style of the DIY editor: its name, the URL of its key images (zip) and its preview image.
 */
public class MainKeyModel {
    public String name;
    public String key_data;
    public String preview_image;
    /** The content server's reply (service.Api.getDIYKeys) holds the styles under this name. */
    public ArrayList<MainKeyModel> diy_key_list;
}
