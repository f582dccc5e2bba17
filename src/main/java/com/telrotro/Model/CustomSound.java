package com.telrotro.Model;

/**
 * A key sound: its raw resource, its picture and a name ("AD" marks an ad row).
 */
public class CustomSound {
    private int url;
    private int image;
    private String name;

    public CustomSound(int url, int image, String name) {
        this.url = url;
        this.image = image;
        this.name = name;
    }

    public int getUrl() {
        return url;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
