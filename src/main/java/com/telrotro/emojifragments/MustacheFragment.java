package com.telrotro.emojifragments;

import android.widget.BaseAdapter;

import com.telrotro.emoji.EmojiOverlayAdapter;

import java.util.ArrayList;

/**
 * Grid of "Mustache" parts for the emoji maker, tied to layer 9.
 */
public class MustacheFragment extends PartFragment {

    public MustacheFragment() {
        super("Mustache", 9);
    }

    @Override
    BaseAdapter createAdapter(ArrayList<EmojiItem> items) {
        return new EmojiOverlayAdapter(getActivity(), context, items);
    }
}
