package com.telrotro.sticker;

import java.util.ArrayList;

/**
 * Steps of one sticker store page request (StickerDataLoader): preload before the request, add for
 * the packs read, then onsccess, or onfailed / onNetfailed when it fails.
 */
public interface StickerLoadCallback<T> {

    void preload();

    void add(ArrayList<T> list);

    void onsccess();

    void onfailed();

    void onNetfailed();
}
