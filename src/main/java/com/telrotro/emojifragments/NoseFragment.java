package com.telrotro.emojifragments;

import android.widget.BaseAdapter;

import com.telrotro.emoji.EmojiFaceAdapter2;

import java.util.ArrayList;

/**
 * Grid of "Nose" parts for the emoji maker, tied to layer 2.
 */
public class NoseFragment extends PartFragment {

    public NoseFragment() {
        super("Nose", 2);
    }

    @Override
    BaseAdapter createAdapter(ArrayList<EmojiItem> items) {
        return new EmojiFaceAdapter2(getActivity(), context, items);
    }
}
