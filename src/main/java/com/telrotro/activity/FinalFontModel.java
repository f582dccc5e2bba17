/*
 * Holds one font entry: id, name, font name, font file and preview URL, with getters and setters.
 * objThemeList lets Gson read a list of such entries from a "fancy_font_list" JSON key into the
 * same type. One class therefore models both a list reply and its items.
 */
package com.telrotro.activity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FinalFontModel {
    public String id,name,font_name,font_file;

    /**
     * Leaves every string null until a setter or deserializer fills it.
     */
    public FinalFontModel() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFont_name(String font_name) {
        this.font_name = font_name;
    }


    public void setFont_file(String font_file) {
        this.font_file = font_file;
    }


    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String preview_url;

    public FinalFontModel(String id, String name, String font_name, String font_file, String preview_url) {
        this.id = id;
        this.name = name;
        this.font_name = font_name;

        this.font_file = font_file;
        this.preview_url = preview_url;
    }
    /**
     * Starts as an empty list rather than null, so callers of getObjThemeList can iterate without
     * a null check when nothing was filled in.
     */
    @SerializedName("fancy_font_list")
    public ArrayList<FinalFontModel> objThemeList=new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFont_name() {
        return font_name;
    }


    public String getFont_file() {
        return font_file;
    }


    public String getPreview_url() {
        return preview_url;
    }

    public ArrayList<FinalFontModel> getObjThemeList() {
        return objThemeList;
    }
}
