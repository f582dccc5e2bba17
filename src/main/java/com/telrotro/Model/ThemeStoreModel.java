package com.telrotro.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The content server's reply to the recommended-themes request, and one theme of its list.
 */
public class ThemeStoreModel {
    @SerializedName("recommended_theme_list")
    private List<ThemeStoreModel> recommended_theme_list;
    @SerializedName("name")
    private String name;
    @SerializedName("preview_img")
    private String previewImg;
    @SerializedName("user_hit")
    private String userHit;
    @SerializedName("gravity")
    private String gravity;
    @SerializedName("theme_small_preview")
    private String themeSmallPreview;
    @SerializedName("theme_direct_download_link")
    private String themeDirectDownloadLink;

    public List<ThemeStoreModel> getRecommended_theme_list() {
        return recommended_theme_list;
    }

    public String getName() {
        return name;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public String getUserHit() {
        return userHit;
    }

    public String getGravity() {
        return gravity;
    }

    public String getThemeSmallPreview() {
        return themeSmallPreview;
    }

    public String getThemeDirectDownloadLink() {
        return themeDirectDownloadLink;
    }
}
