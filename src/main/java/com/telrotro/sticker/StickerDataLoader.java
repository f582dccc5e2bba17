/*
 * Fetches one page of sticker store packs and reports them through a StickerLoadCallback.
 * getDataFromServer first calls preload, then sends the request with the index,
 * Data.Next_Data_Load2 as the pack limit, and the version. Each returned pack is handed to add.
 * The call ends with onsccess on completion, or with one of two failure callbacks on error.
 */
package com.telrotro.sticker;

import androidx.fragment.app.FragmentActivity;

import com.telrotro.Utility.Utils;
import com.telrotro.ie.j;
import com.telrotro.ke.a;
import com.telrotro.le.b;
import com.telrotro.service.Api;
import com.telrotro.service.RetroClient;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;

import java.util.ArrayList;
import java.util.List;

public class StickerDataLoader {

    public void getDataFromServer(final FragmentActivity activity, final int Index, final String version, final StickerLoadCallback<EmojiModel> callback) {
        Api mAPIService = RetroClient.getApiService();
        callback.preload();

        // The index is turned into text by concatenating it with an empty string, because the API
        // takes every field as a String.
        mAPIService.getStickerStoreDataList("" + Index, Data.Next_Data_Load2, version)
                .t(com.telrotro.ye.a.a()).m(a.b())
                .a(new j<EmojiModel>() {

                    @Override
                    public void onSubscribe(b d) {

                    }

                    // Each pack in sticker_list is copied into a new EmojiModel, with
                    // allURL.URL_PREFIX put in front of the preview and zip paths. Each one is
                    // passed to add in its own one-element list, so a response with 3 packs
                    // produces 3 add calls.
                    @Override
                    public void onNext(EmojiModel response) {
                        List<EmojiModel> Temp_EmojiModels = response.getStickerList();
                        for (int m = 0; m < Temp_EmojiModels.size(); m++) {

                            String Id = Temp_EmojiModels.get(m).getId();
                            String Name = Temp_EmojiModels.get(m).getName();
                            String PreviewImage = Temp_EmojiModels.get(m).getPreviewImage();
                            String SmalImage = Temp_EmojiModels.get(m).getSmallPreview();
                            String bigImage = Temp_EmojiModels.get(m).getBigPreview();
                            String StickerCount = Temp_EmojiModels.get(m).getStickerCount();
                            String ZipData = Temp_EmojiModels.get(m).getZipData();
                            String ThumbType = Temp_EmojiModels.get(m).getThumbType();
                            String IsLock = Temp_EmojiModels.get(m).getIslock();

                            ArrayList<EmojiModel> emojiModels = new ArrayList<>();
                            EmojiModel emojiModel = new EmojiModel(Id, Name, allURL.URL_PREFIX + PreviewImage, StickerCount, allURL.URL_PREFIX + ZipData, ThumbType, bigImage, IsLock, SmalImage, bigImage);

                            emojiModels.add(emojiModel);
                            callback.add(emojiModels);
                        }
                    }

                    // Picks the failure callback by checking connectivity when the error arrives:
                    // onfailed if a network is available, onNetfailed if none is.
                    @Override
                    public void onError(Throwable e) {
                        if (Utils.isNetworkAvailable(activity))
                            callback.onfailed();
                        else
                            callback.onNetfailed();


                    }

                    // Signals the end of loading once every item from onNext has been handed to
                    // add.
                    @Override
                    public void onComplete() {
                        callback.onsccess();
                    }
                });
    }
}
