/*
 * Holds one sticker pack entry. Gson fills it from the store response through the SerializedName
 * keys, or the loader builds it directly through the constructor. The response root uses this same
 * type, and its sticker_list holds the packs as nested EmojiModel objects. Every value is kept as
 * a String, including the count and the lock flag.
 */
package com.telrotro.sticker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmojiModel {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("preview_image")
    private String previewImage;

    @Expose
    @SerializedName("small_preview")
    private String smallPreview;

    @Expose
    @SerializedName("big_preview")
    private String bigPreview;

    /**
     * Kept as text, exactly as the JSON key sticker_count supplies it.
     */
    @Expose
    @SerializedName("sticker_count")
    private String stickerCount;

    @Expose
    @SerializedName("zip_data")
    private String zipData;

    @Expose
    @SerializedName("islock")
    private String islock;

    @Expose
    @SerializedName("thumb_type")
    private String thumbType;

    /**
     * Left null on objects built through the constructor, which has no parameter for it.
     */
    @Expose
    @SerializedName("sticker_list")
    private List<EmojiModel> stickerList = null;
    /**
     * Has no JSON annotations and no getter; only the constructor sets it.
     */
    String Type;

    /**
     * StickerDataLoader calls this with preview and zip URLs that already carry the prefix.
     * bigPreview ends up holding the final thumb argument, because that assignment runs last.
     */
    public EmojiModel(String id, String name, String previewImage, String stickerCount, String zipData, String Type, String bigPreview, String islock, String smallPreview, String thumb) {
        this.id = id;
        this.name = name;
        this.previewImage = previewImage;
        this.stickerCount = stickerCount;
        this.zipData = zipData;
        this.Type = Type;
        this.bigPreview = bigPreview;
        this.islock = islock;
        this.smallPreview = smallPreview;
        this.bigPreview = thumb;
    }

    public String getBigPreview() {
        return bigPreview;
    }

    public String getId() {
        return id;
    }

    public String getIslock() {
        return islock;
    }

    public String getName() {
        return name;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getSmallPreview() {
        return smallPreview;
    }

    public String getStickerCount() {
        return stickerCount;
    }

    public List<EmojiModel> getStickerList() {
        return stickerList;
    }

    public String getThumbType() {
        return thumbType;
    }

    public String getZipData() {
        return zipData;
    }

    public void setBigPreview(String bigPreview) {
        this.bigPreview = bigPreview;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIslock(String islock) {
        this.islock = islock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public void setSmallPreview(String smallPreview) {
        this.smallPreview = smallPreview;
    }

    public void setStickerCount(String stickerCount) {
        this.stickerCount = stickerCount;
    }

    public void setStickerList(List<EmojiModel> stickerList) {
        this.stickerList = stickerList;
    }

    public void setThumbType(String thumbType) {
        this.thumbType = thumbType;
    }

    public void setZipData(String zipData) {
        this.zipData = zipData;
    }

}
