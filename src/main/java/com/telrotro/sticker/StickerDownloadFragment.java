/*
 * Lists the sticker packs already saved under Data.sticker_sdcard_path and shows them with
 * DownloadedStickerAdapter. When the folder has no entries, it shows a warning layout instead.
 * onCreateView inflates the views and then scans the folder. The scan runs again when the page
 * becomes visible in the pager and when the no-data text is tapped, so new downloads and deletions
 * show up. Each scan builds a new list and a new adapter.
 */
package com.telrotro.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;

public class StickerDownloadFragment extends Fragment {

    private View view;
    /**
     * Variables Declaration
     */
    ArrayList<EmojiDownloadedDataModel> EmojiDowonloadedFolder;
    /**
     * Replaced on every scan, along with the list it shows.
     */
    DownloadedStickerAdapter downloadedDataAdapter;
    TextView txtNodata;
    private RelativeLayout layout_warning;
    private RecyclerView recycle_emojilist;
    private GridLayoutManager mLayoutManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void InitData() {
        LoadEmojiPack(Data.sticker_sdcard_path);

    }

    /**
     * A subfolder counts as a pack when it holds a non-empty folder named thumb, matched
     * case-insensitively. For each pack the scan records the first thumb file name, the thumb
     * folder path, the pack folder name and the number of entries in the pack folder. For example,
     * a folder cats holding thumb and 12 images gives a count of 13, because the thumb folder is
     * counted too. Plain files at the top level return null from listFiles and are skipped.
     */
    private void LoadEmojiPack(String PathName) {

        EmojiDowonloadedFolder = new ArrayList<>();
        File filesList[] = new File(PathName).listFiles();
        // Creates the root folder if it does not exist yet.
        File dir = new File(PathName + "/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        try {
            if (filesList.length != 0) {
                try {
                    for (int k = 0; k < filesList.length; k++) {
                        File filesList1[] = filesList[k].listFiles();
                        if (filesList1 == null) {
                            continue;
                        }
                        for (int l = 0; l < filesList1.length; l++) {
                            File fList = filesList1[l];
                            if (fList.getName().equalsIgnoreCase("thumb")) {
                                File filesList2[] = fList.listFiles();
                                if (filesList2.length != 0) {
                                    // Built from Data.sticker_sdcard_path, the pack name and the
                                    // thumb folder name, and it ends with a separator.
                                    String thumb_path = Data.sticker_sdcard_path + filesList[k].getName() + File.separator + fList.getName() + File.separator;
                                    EmojiDowonloadedFolder.add(new EmojiDownloadedDataModel(filesList2[0].getName(), thumb_path, filesList[k].getName(), filesList1.length));
                                }
                            }
                        }
                    }

                    downloadedDataAdapter = new DownloadedStickerAdapter(getActivity(), EmojiDowonloadedFolder);
                    recycle_emojilist.setAdapter(downloadedDataAdapter);
                } catch (Exception e) {
                    // If the scan throws partway through, the packs found up to that point are
                    // still shown.
                    try {
                        downloadedDataAdapter = new DownloadedStickerAdapter(getActivity(), EmojiDowonloadedFolder);
                        recycle_emojilist.setAdapter(downloadedDataAdapter);
                    } catch (Exception e1) {
                    }
                }

                // A non-empty root hides the warning even when no folder qualified as a pack,
                // which leaves an empty list on screen.
                if (layout_warning.getVisibility() == View.VISIBLE) {
                    layout_warning.setVisibility(View.GONE);
                    recycle_emojilist.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty root shows the warning and clears the list. Checking the current
                // visibility first means the switch is made only when the warning is hidden.
                if (layout_warning.getVisibility() == View.GONE) {
                    layout_warning.setVisibility(View.VISIBLE);
                    recycle_emojilist.setVisibility(View.GONE);

                    EmojiDowonloadedFolder.clear();
                    recycle_emojilist.setAdapter(null);
                }
            }

        } catch (Exception e) {
            // Any other failure in the scan falls back to the same warning state as an empty
            // folder.
            if (layout_warning.getVisibility() == View.GONE) {
                layout_warning.setVisibility(View.VISIBLE);
                recycle_emojilist.setVisibility(View.GONE);

                EmojiDowonloadedFolder.clear();
                recycle_emojilist.setAdapter(null);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_download, container, false);

        recycle_emojilist = view.findViewById(R.id.recycle_emojilist);
        layout_warning = view.findViewById(R.id.layout_warning);
        txtNodata = view.findViewById(R.id.txtNodata);

        // A vertical grid with one column lays the packs out as a plain list.
        mLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recycle_emojilist.setLayoutManager(mLayoutManager);

        // The scan runs only after recycle_emojilist and layout_warning have been found, because
        // it writes to both.
        InitData();

        txtNodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InitData();
            }
        });

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view check skips visibility hints that arrive before onCreateView has built the
        // layout, when the scan would find no views to fill.
        if (isVisibleToUser && view != null) {
            InitData();
        }
    }

    /**
     * Uses the theme-aware overload on API 21 and later. If that throws NotFoundException, it
     * retries once with the older overload that takes no theme.
     */
    public static Drawable getDrawable(Context context, int id) {
        try {
            final int version = Build.VERSION.SDK_INT;
            if (version >= 21) {
                return context.getResources().getDrawable(id, context.getTheme());
            } else {
                return context.getResources().getDrawable(id);
            }
        } catch (Resources.NotFoundException e) {
            return context.getResources().getDrawable(id);

        }
    }


}
