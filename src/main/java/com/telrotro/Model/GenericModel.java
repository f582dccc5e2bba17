package com.telrotro.Model;

/**
 * A background of the DIY editor's background tab: name, preview image and full image, the
 * images relative to the content server.
 */
public class GenericModel {
    private String name;
    private String preview;
    private String background;

    public String getName() {
        return name;
    }

    public String getPreview() {
        return preview;
    }

    public String getBackground() {
        return background;
    }
}
