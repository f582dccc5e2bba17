package com.telrotro.emojifragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnevan.keyboard.in.keyboard.activity.WAStickersActivity;
import com.telrotro.emoji.StickerPackAdapter;
import com.telrotro.sticker.StickerPaths;
import com.telrotro.utils.StickerFileScanner;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

/**
 * The "My Pack" tab: the user's sticker packs in a grid, reloaded whenever the tab is shown
 * again. The first tile starts a new pack; any other opens the pack.
 */
public class MyPackFragment extends Fragment {
    private RecyclerView packsRecycler;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emoji_fragment_my_pack, container, false);
        packsRecycler = view.findViewById(R.id.rv_packs);
        emptyText = view.findViewById(R.id.tv_no_pack);
        packsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPacks();
    }

    private void loadPacks() {
        ArrayList<String> packs = StickerFileScanner.listFiles(StickerPaths.getPacksDir(getActivity()));
        emptyText.setVisibility(packs.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter hides the first entry's name and star; its tile is the "new pack" button.
        packs.add(0, "New Pack");
        StickerPackAdapter adapter = new StickerPackAdapter(getActivity(), false, false, null);
        adapter.setPackPaths(packs);
        adapter.setListener(new StickerPackAdapter.PackActionListener() {
            @Override
            public void onCreateNewPack() {
                startActivity(WAStickersActivity.createIntent(getActivity(), false, true, null));
            }
        });
        packsRecycler.setAdapter(adapter);
    }
}
