package com.telrotro.emojifragments;

import android.widget.BaseAdapter;

import com.telrotro.emoji.EmojiFaceAdapter;

import java.util.ArrayList;

/**
 * Grid of "Hand" parts for the emoji maker, tied to layer 7.
 */
public class HandFragment extends PartFragment {

    public HandFragment() {
        super("Hand", 7);
    }

    @Override
    BaseAdapter createAdapter(ArrayList<EmojiItem> items) {
        return new EmojiFaceAdapter(getActivity(), context, items);
    }
}
