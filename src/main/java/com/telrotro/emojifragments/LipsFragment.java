package com.telrotro.emojifragments;

import android.widget.BaseAdapter;

import com.telrotro.emoji.EmojiSourceAdapter2;

import java.util.ArrayList;

/**
 * Grid of "Lips" parts for the emoji maker, tied to layer 8.
 */
public class LipsFragment extends PartFragment {

    public LipsFragment() {
        super("Lips", 8);
    }

    @Override
    BaseAdapter createAdapter(ArrayList<EmojiItem> items) {
        return new EmojiSourceAdapter2(getActivity(), context, items);
    }
}
