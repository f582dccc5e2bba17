package com.telrotro.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Model.CustomBgTitle;
import com.telrotro.Model.MainKeyModel;
import com.telrotro.Utility.Utils;
import com.telrotro.activity.DiyActivity;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.service.RetroClient;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The key tab of the DIY editor (page 2). The simple grid (DIYSimpleKeyAdpter) holds the default
 * key style from the unpacked default theme and the first page of the content server's key styles
 * (service.Api.getDIYKeys); later pages go to the extra list (DIYExtraKeyAdpter) with native-ad rows.
 * The tab's settings panel shows the key settings (transparency, height).
 */
public class DIYKeyThemeFragment extends Fragment {
    private static final int COLUMNS = 4;
    Context mContext;
    GridView gv;
    RecyclerView extraList;
    ProgressBar progress;
    RelativeLayout NoInternetlayout;
    private final ArrayList<MainKeyModel> simpleKeys = new ArrayList<>();
    private final ArrayList<MainKeyModel> extraKeys = new ArrayList<>();
    private DIYSimpleKeyAdpter simpleAdapter;
    private DIYExtraKeyAdpter extraAdapter;
    private boolean isEnded, mLoading;
    private int loadedCount;

    public DIYKeyThemeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    @SuppressLint("ValidFragment")
    public DIYKeyThemeFragment(Context mContext) {
        this.mContext = mContext;
    }

    public static DIYKeyThemeFragment newInstance(Context mContext) {
        return new DIYKeyThemeFragment(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_diy_key, container, false);
        gv = rootView.findViewById(R.id.gridView1);
        extraList = rootView.findViewById(R.id.extra_key_list);
        progress = rootView.findViewById(R.id.progress);
        NoInternetlayout = rootView.findViewById(R.id.NoInternetlayout);
        if (simpleKeys.isEmpty()) {
            // the default theme's keys, unpacked under Data.file_path; row 0 is never locked
            MainKeyModel defaultKey = new MainKeyModel();
            defaultKey.name = Data.DiyDefaultFile.substring(Data.file_path.length()) + Data.DiyThemeKeyName;
            defaultKey.key_data = "";
            defaultKey.preview_image = Data.DiyDefaultFile + Data.DiyThemeKeyName + "/key_unpresed.png";
            simpleKeys.add(defaultKey);
        }
        simpleAdapter = new DIYSimpleKeyAdpter(mContext, simpleKeys, getActivity());
        gv.setAdapter(simpleAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return extraKeys.get(position).name.equals("AD") ? COLUMNS : 1;
            }
        });
        extraList.setLayoutManager(layoutManager);
        extraAdapter = new DIYExtraKeyAdpter(mContext, extraKeys, getActivity());
        extraList.setAdapter(extraAdapter);
        extraList.setVisibility(extraKeys.isEmpty() ? View.GONE : View.VISIBLE);
        extraList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadKeys();
                }
            }
        });

        ((MaterialRippleLayout) rootView.findViewById(R.id.refresh_layout_click)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadKeys();
            }
        });
        if (loadedCount == 0) {
            loadKeys();
        }
        return rootView;
    }

    /**
     * Asks for the next page of key styles: the first page fills the simple grid, the later ones the
     * extra list. An empty page ends the paging.
     */
    private void loadKeys() {
        if (isEnded || mLoading) {
            return;
        }
        if (!Utils.isNetworkAvailable(getActivity())) {
            NoInternetlayout.setVisibility(loadedCount == 0 ? View.VISIBLE : View.GONE);
            return;
        }
        NoInternetlayout.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        mLoading = true;
        Call<MainKeyModel> call = RetroClient.getApiService().getDIYKeys(String.valueOf(loadedCount),
                loadedCount == 0 ? Data.Next_Data_Load1 : Data.Next_Data_Load2,
                PreferenceManager.getStringData(getActivity(), PreferenceKeys.APP_VERSION_CODE));
        call.enqueue(new Callback<MainKeyModel>() {
            @Override
            public void onResponse(Call<MainKeyModel> call, Response<MainKeyModel> response) {
                mLoading = false;
                progress.setVisibility(View.GONE);
                if (!response.isSuccessful()) {
                    if (loadedCount == 0) {
                        NoInternetlayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                ArrayList<MainKeyModel> keys = response.body() == null ? null : response.body().diy_key_list;
                if (keys == null || keys.isEmpty()) {
                    isEnded = true;
                    return;
                }
                if (loadedCount == 0) {
                    simpleKeys.addAll(keys);
                    simpleAdapter.notifyDataSetChanged();
                } else {
                    boolean ads = !PreferenceManager.getBooleanData(getActivity(), "is_remove_ads");
                    for (MainKeyModel key : keys) {
                        if (ads && extraKeys.size() % (Data.Diy_KEY_NATIVE_AD + 1) == Data.Diy_KEY_NATIVE_AD) {
                            MainKeyModel ad = new MainKeyModel();
                            ad.name = "AD";
                            extraKeys.add(ad);
                        }
                        extraKeys.add(key);
                    }
                    extraAdapter.notifyDataSetChanged();
                    extraList.setVisibility(View.VISIBLE);
                }
                loadedCount += keys.size();
                if (loadedCount == keys.size()) {
                    // the rest, if any, goes to the extra list
                    loadKeys();
                }
            }

            @Override
            public void onFailure(Call<MainKeyModel> call, Throwable t) {
                mLoading = false;
                progress.setVisibility(View.GONE);
                if (loadedCount == 0) {
                    NoInternetlayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible && mContext != null) {
            ArrayList<CustomBgTitle> bg_title = new ArrayList<>();
            bg_title.add(new CustomBgTitle("Transparency", "from_key"));
            bg_title.add(new CustomBgTitle("Key Height", "from_key"));
            Data.isMenuColor = true;
            Data.fragSettingvisible = true;
            ((DiyActivity) mContext).settitle_Bg(bg_title);
            ((DiyActivity) mContext).getDiy_bgsetting("key", 0);
            ((DiyActivity) mContext).ShowDiySetting();
            DiyActivity.hideDiyhintText();
        }
    }
}
