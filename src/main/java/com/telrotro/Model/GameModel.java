package com.telrotro.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A web game of the game list. The flags are strings: "1" means an ad row or a locked game.
 */
public class GameModel {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("preview")
    private String preview;
    @SerializedName("link")
    private String link;
    @SerializedName("is_ad")
    private String isAd;
    @SerializedName("is_lock")
    private String isLock;
    @SerializedName("screen_orientation")
    private String screenOrientation;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPreview() {
        return preview;
    }

    public String getLink() {
        return link;
    }

    public String getIsAd() {
        return isAd;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getScreenOrientation() {
        return screenOrientation;
    }
}
