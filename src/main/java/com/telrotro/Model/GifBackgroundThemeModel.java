package com.telrotro.Model;

/**
 * A GIF background of the DIY editor's GIF tab: name, preview image and the small (keyboard)
 * and big (preview) GIF paths, relative to the content server.
 */
public class GifBackgroundThemeModel {
    private String name;
    private String img_preview;
    private String GIF_Small_Bg;
    private String GIF_Big_Bg;

    public String getName() {
        return name;
    }

    public String getImgPreview() {
        return img_preview;
    }

    public String getGIF_Small_Bg() {
        return GIF_Small_Bg;
    }

    public String getGIF_Big_Bg() {
        return GIF_Big_Bg;
    }
}
