/*
 * Declares the one remote call to getStickerStoreData.php, which sends identifier, pack_limit and
 * version as named fields and returns an f of EmojiModel.
 */
package com.telrotro.sticker;

import com.telrotro.eh.c;
import com.telrotro.eh.e;
import com.telrotro.eh.o;
import com.telrotro.ie.f;

public interface BaseApiService {

    @e
    @o("getStickerStoreData.php")
    f<EmojiModel> getStickerStoreDataList(@c("identifier") String identifier,
                                              @c("pack_limit") String pack_limit,
                                              @c("version") String version);

}
