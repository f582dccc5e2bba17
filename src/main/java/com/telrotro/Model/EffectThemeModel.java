package com.telrotro.Model;

/**
 * A touch effect of the effect list: its name, preview image and zip file URL.
 */
public class EffectThemeModel {
    private String id;
    private String name;
    private String preview;
    private String zipFilePath;

    public EffectThemeModel(String id, String name, String preview, String zipFilePath) {
        this.id = id;
        this.name = name;
        this.preview = preview;
        this.zipFilePath = zipFilePath;
    }

    public String getName() {
        return name;
    }

    public String getPreview() {
        return preview;
    }

    public String getZipFilePath() {
        return zipFilePath;
    }
}
