package com.telrotro.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A GIF keyboard background: preview image, name, small (keyboard) and big (preview) GIF paths,
 * relative to the content server. The same type is the server's reply, whose "DIY_GIF_background"
 * list holds the items.
 */
public class GIFModel {
    @SerializedName("img_preview")
    private String imgPreview;
    @SerializedName("name")
    private String name;
    @SerializedName("GIF_Small_Bg")
    private String gifSmallBg;
    @SerializedName("GIF_Big_Bg")
    private String gifBigBg;
    @SerializedName("DIY_GIF_background")
    private ArrayList<GIFModel> gifModels = new ArrayList<>();

    public GIFModel(String imgPreview, String name, String gifSmallBg, String gifBigBg) {
        this.imgPreview = imgPreview;
        this.name = name;
        this.gifSmallBg = gifSmallBg;
        this.gifBigBg = gifBigBg;
    }

    public String getImgPreview() {
        return imgPreview;
    }

    public String getName() {
        return name;
    }

    public String getGifSmallBg() {
        return gifSmallBg;
    }

    public String getGifBigBg() {
        return gifBigBg;
    }

    public ArrayList<GIFModel> getGifModels() {
        return gifModels;
    }
}
