package com.telrotro.Fragment;

/**
 * One wallpaper of the content server's "DIY_background" list: its category and the
 * server-relative paths of its preview and full image.
 */
public class WallpaperCategorymodel {
    private int id;
    private String category;
    private String preview_img;
    private String background_img;

    public WallpaperCategorymodel(int id, String category, String preview_img, String background_img) {
        this.id = id;
        this.category = category;
        this.preview_img = preview_img;
        this.background_img = background_img;
    }

    public String getCategory() {
        return category;
    }

    public String getPreview_img() {
        return preview_img;
    }

    public String getBackground_img() {
        return background_img;
    }
}
