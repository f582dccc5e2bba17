/*
 * Pager adapter whose page count comes from the string list. Every page it builds is a new
 * two-column vertical grid RecyclerView that shows the whole artMojiModels list through
 * StickerTabImageDetailAdapter. addnewData replaces that list and notifies the pager, so pages
 * built after the call use the new list.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.ArtMojiModelSimpleIME;
import com.telrotro.emojipager.ViewStatePagerAdapter;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class TextMojiListAdpter extends ViewStatePagerAdapter {
    Context mContext;
    ArrayList<ArtMojiModelSimpleIME> artMojiModels;
    ArrayList<String> arrayList;
    private RecyclerView mEmojiReyclerView;

    public TextMojiListAdpter(Context mContext, ArrayList<ArtMojiModelSimpleIME> artMojiModels, ArrayList<String> arrayList) {
        super(mContext);
        this.mContext = mContext;
        this.artMojiModels = artMojiModels;
        this.arrayList = arrayList;
    }

    public void addnewData(ArrayList<ArtMojiModelSimpleIME> artMojiModels) {
        this.artMojiModels = artMojiModels;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public View getView(int position) {
        // Each call inflates a new RecyclerView with no parent and overwrites mEmojiReyclerView,
        // so the field refers only to the page built most recently.
        mEmojiReyclerView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.emoji_category_item1, null, false);
        mEmojiReyclerView.setHasFixedSize(true);
        // A cache size of 0 keeps no off-screen item views in the view cache, so items scrolled
        // back into view are rebound from the pool.
        mEmojiReyclerView.setItemViewCacheSize(0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        mEmojiReyclerView.setLayoutManager(gridLayoutManager);
        StickerTabImageDetailAdapter adapter = new StickerTabImageDetailAdapter(mContext, artMojiModels);
        mEmojiReyclerView.setAdapter(adapter);
        return mEmojiReyclerView;
    }

}
