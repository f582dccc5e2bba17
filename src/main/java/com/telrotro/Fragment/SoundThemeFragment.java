/*
 * Shows a six-column grid of sounds for the DIY screen, built from the parallel Utils.soundList
 * and Utils.soundImageList arrays, with full-width ad placeholder entries mixed in. onCreateView
 * binds the adapter to displayList first. getData then fills models, addDummyData inserts the ads
 * and publishItems copies everything into displayList. models and displayList are instance fields,
 * so a recreated view reuses them while the fragment lives. On becoming visible it sets shared
 * Data flags and tells the hosting DiyActivity to show its sound settings.
 */
package com.telrotro.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.CustomBgTitle;
import com.telrotro.Model.CustomSound;
import com.telrotro.Utility.Utils;
import com.telrotro.activity.DiyActivity;
import com.telrotro.adapter.SoundListDIYAdpter;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class SoundThemeFragment extends Fragment {
    RecyclerView gv;
    ArrayList<CustomSound> models = new ArrayList<>();
    ArrayList<CustomSound> displayList = new ArrayList<>();
    private int displayCount = 0;
    private SoundListDIYAdpter adapter;
    View v1;
    ProgressBar progress;
    @SuppressLint("ValidFragment")
    public SoundThemeFragment(Context mContext) {
        this.mContext = mContext;
    }

    private ArrayList<CustomBgTitle> bg_title;
    Context mContext;
    public SoundThemeFragment()
    {
        //Constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context passed to the constructor wins over the one given on attach.
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * Same spacing rule as the font tab: an AD entry after every Data.Diy_SOUND_NATIVE_AD items,
     * each insert shifted by j and never placed last. There are none when ads are removed or there
     * are fewer items than the interval.
     */
    private void addDummyData() {
        if (!PreferenceManager.getBooleanData(getActivity(), "is_remove_ads")) {
            if (models.size() >= Data.Diy_SOUND_NATIVE_AD) {
                int j = 0;
                for (int i2 = 1; i2 < models.size(); i2++) {
                    Log.w("msg", " font tab  i2---------" + i2);
                    Log.w("msg", " font tab  j---------" + j);
                    try {
                        if (i2 % Data.Diy_SOUND_NATIVE_AD == 0) {
                            int availability = models.size();
                            int npos = (i2 + j);
                            if (availability > npos) {
                                models.add(npos, new CustomSound(0,0,"AD"));
                                j++;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        }


        displayCount = models.size();
        publishItems();
    }

    public static SoundThemeFragment newInstance() {
        SoundThemeFragment fragment = new SoundThemeFragment();

        return fragment;
    }
    private void getData() {
        Log.w("msg","sound list data--- ");
        for (int i = 0; i < Utils.soundList.length;i++)
        {
            // soundImageList is read at the same index, so it must be at least as long as
            // soundList.
            models.add(new CustomSound(Utils.soundList[i],Utils.soundImageList[i],""));
        }
        addDummyData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v1 =inflater.inflate(R.layout.fragment_diy_sound, container,false);
        gv = v1.findViewById(R.id.gridView1);
        // setAdapter runs before getData, so the adapter already holds displayList when it fills.
        setAdapter();
        progress=(ProgressBar)v1.findViewById(com.mopub.mobileads.R.id.progress);
        // models keeps its entries when only the view is recreated, so the list is built once per
        // fragment instance.
        if (models.size()==0){
            Log.w("msg","sound list models.size()--- ");
            getData();
        }

        return v1;
    }
    @SuppressLint("WrongConstant")
    GridLayoutManager layoutManager;
    private void setAdapter() {
        gv.setHasFixedSize(true);
        gv.setNestedScrollingEnabled(true);
        // Six columns: a sound takes one cell and an AD entry the whole row.
        layoutManager = new GridLayoutManager(getActivity(), 6, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Any failure, such as a position outside displayList, falls back to one column.
                try {
                    Log.w("msg", "sound e size -  " + displayList.size());
                    Log.w("msg", "sound e position -  " + i);
                    if (displayList != null && displayList.size() > 0) {
                        if (displayList.get(i).getName().equals("AD")) {
                            Log.w("msg", "sound e AD 6-  ");
                            return 6;
                        } else {
                            Log.w("msg", "sound e AD " + 1 + "-  ");
                            return 1;
                        }
                    } else {
                        Log.w("msg", "sound e AD else " + 1 + "-  ");
                        return 1;
                    }
                } catch (Exception e) {
                    Log.w("msg", "sound e AD else get st-  "+e.getMessage());
                    e.printStackTrace();
                    return 1;
                }
            }
        });

        gv.setLayoutManager(layoutManager);

        gv.post(new Runnable() {
            @Override
            public void run() {
                gv.scrollToPosition(0);
            }
        });
        // The adapter gets displayList itself, so later appends reach it without a new adapter.
        adapter = new SoundListDIYAdpter(mContext,SoundThemeFragment.this, displayList);
        gv.setAdapter(adapter);
    }

    public void publishItems() {
        try {
            for (int i4 = 0; i4 < displayCount; i4++) {
                Log.w("msg", "i4== " + i4);
                Log.w("msg", "i4== " + i4);
                displayList.add(models.get(i4));
            }
            // Only the delayed NotifyLastItemRunnable notifies the adapter here; there is no
            // immediate notify.
            new Handler().postDelayed(new SoundThemeFragment.NotifyLastItemRunnable(), 1000L);
        } catch (Exception e) {
        }
    }

    public class NotifyLastItemRunnable implements Runnable {
        @SuppressLint("WrongConstant")
        public void run() {
            if (displayList.size() != 0) {
                // Refreshes just the last position, one second after publishing.
                adapter.notifyItemChanged(displayList.size() - 1);
            }
        }
    }
    @Override
    public void setMenuVisibility(boolean visible) {

        super.setMenuVisibility(visible);

        if (visible) {
                // Builds a one-entry title list and raises the Data.isMenuColor and
                // Data.fragSettingvisible flags each time the fragment becomes visible.
                bg_title=new ArrayList<>();
                bg_title.add(new CustomBgTitle("Volume","from_sound"));
                Data.isMenuColor = true;
                Data.fragSettingvisible= true;
                // mContext is cast to DiyActivity, so the fragment must be hosted by it. The calls
                // run in this order: settitle_Bg, getDiy_bgsetting with from_sound and 0,
                // ShowDiySetting, then hideDiyhintText.
                if (mContext != null) {
                    ((DiyActivity) mContext).settitle_Bg(bg_title);
                    ((DiyActivity) mContext).getDiy_bgsetting("from_sound",0);
                    ((DiyActivity) mContext).ShowDiySetting();
                    DiyActivity.hideDiyhintText();
                }
        }
    }

}
