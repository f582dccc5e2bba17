package com.telrotro.sticker;

import com.telrotro.s9.a;
import com.telrotro.s9.c;

import java.util.List;

/**
 * Used both as the server response wrapper, through its sticker list, and as one pack entry. Every
 * field is a string, including the sticker count and the lock flag.
 */
public class EmojiModel {

    @a
    @c("id")
    private String id;
    @a
    @c("name")
    private String name;
    @a
    @c("preview_image")
    private String previewImage;

    @a
    @c("small_preview")
    private String smallPreview;

    @a
    @c("big_preview")
    private String bigPreview;

    @a
    @c("sticker_count")
    private String stickerCount;

    @a
    @c("zip_data")
    private String zipData;

    @a
    @c("islock")
    private String islock;

    @a
    @c("thumb_type")
    private String thumbType;

    /**
     * Stays null when the response has no sticker_list.
     */
    @a
    @c("sticker_list")
    private List<EmojiModel> stickerList = null;
    /**
     * Type has no JSON mapping and no getter; only the constructor sets it.
     */
    String Type;

    /**
     * Positional arguments: Type comes before bigPreview. thumbType and stickerList are not set by
     * this constructor.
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
