/*
 * Immutable holder for a title, a text and an image resource id, all set once by the constructor.
 */
package com.zalsanor.nihit.googlesignin;

/**
 * One sample entry of ExpandableListDataPump: a title, a second text and an image resource id.
 */
public class item {
    private String title;
    private String text;
    private int image;

    public item(String title, String text, int image) {
        this.title = title;
        this.text = text;
        this.image = image;
    }
}
