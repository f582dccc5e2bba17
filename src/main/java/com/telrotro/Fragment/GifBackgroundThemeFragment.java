package com.telrotro.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;

import com.telrotro.activity.DiyActivity;

/**
 * The GIF background tab of the DIY editor (page 1): the paged GIF grid of GIFThemeFragment, whose
 * picks play as the preview's background while the editor's progress dialog covers the download.
 */
public class GifBackgroundThemeFragment extends GIFThemeFragment {

    @SuppressLint("ValidFragment")
    public GifBackgroundThemeFragment(Context mContext, DiyActivity.gifDialogInterface mGifDialogInterface) {
        super(mContext, mGifDialogInterface);
    }

    public GifBackgroundThemeFragment() {
    }
}
