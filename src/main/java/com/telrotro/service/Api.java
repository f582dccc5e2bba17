/*
 * Declares the app's server endpoints as interface methods, each tagged with @o and a .php path
 * and returning a b or f wrapping a model type. Parameters carry @c names such as identifier,
 * pack_limit and version, and androidx @Keep keeps code shrinking from removing or renaming the
 * interface.
 */
package com.telrotro.service;

import androidx.annotation.Keep;

import com.telrotro.Model.GIFModel;
import com.telrotro.Model.MainKeyModel;
import com.telrotro.Model.WallPaperModel;
import com.telrotro.activity.FinalFontModel;
import com.telrotro.bh.b;
import com.telrotro.eh.c;
import com.telrotro.eh.e;
import com.telrotro.eh.o;
import com.telrotro.ie.f;
import com.telrotro.sticker.EmojiModel;

@Keep
public interface Api {
    @o("getFancyFontData.php")
    @e
    b<FinalFontModel> getFancyFontData(@c("version") String version);

    @o("getFontWallpapers.php")
    b<WallPaperModel> getWallPaperData();

    @o("getFontDIYGIFBackground.php")
    @e
    b<GIFModel> getGIFData(
            @c("identifier") String version,
            @c("pack_limit") String pack_limit,
            @c("version") String version_name
    );

    @o("getStickerStoreData.php")
    @e
    f<EmojiModel> getStickerStoreDataList(
            @c("identifier") String version,
            @c("pack_limit") String pack_limit,
            @c("version") String version_name
    );

    @o("getNewFancyDIYKeys.php")
    @e
    b<MainKeyModel> getDIYKeys(
            @c("identifier") String version,
            @c("pack_limit") String pack_limit,
            @c("version") String version_name
    );
}
