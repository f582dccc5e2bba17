package com.telrotro.emojifragments;

import android.widget.BaseAdapter;

import com.telrotro.emoji.EmojiBodyAdapter;

import java.util.ArrayList;

/**
 * Grid of "Sticker" parts for the emoji maker, tied to layer 12.
 */
public class StickerFragment extends PartFragment {

    public StickerFragment() {
        super("Sticker", 12);
    }

    @Override
    BaseAdapter createAdapter(ArrayList<EmojiItem> items) {
        return new EmojiBodyAdapter(getActivity(), context, items);
    }
}
