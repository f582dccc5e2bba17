package com.telrotro.Model;

/**
 * A category tab of the keyboard's GIF panel.
 */
public class TabCategoryModel {
    private String name;

    public TabCategoryModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
