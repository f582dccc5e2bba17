/*
 * Builds the "my themes" screen from three sources: images in assets, theme folders the store
 * extracted, and theme folders saved by the DIY editor. loadThemes builds both static lists anew,
 * fills them, and attaches new adapters. It runs when the view is created and again from onResume
 * when Data.isMyThemeRefreshNeeded is set. Each row starts from newModel's defaults and is then
 * filled from file paths and the folder's config.json. Folders come from folders, oldest first.
 * Bundled and downloaded themes go in the grid; DIY themes go in a horizontal list that is hidden
 * when empty.
 */
package com.telrotro.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.StaticThemeModel;
import com.telrotro.adapter.CustomThemeAdapter;
import com.telrotro.adapter.MyThemeAdapter;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The "my themes" tab: the bundled themes (assets/staticTheme), the themes downloaded from the
 * store (Data.Theme_Download_Path) and the themes made in the DIY editor (Data.DiyDefaultTheme).
 * The lists are static because the DIY editor opens a theme by its position in them.
 */
public class MyThemeFragment extends Fragment {
    /** Bundled and downloaded themes, as listed by adapter; row 1 may be the "ads_data" row. */
    public static ArrayList<StaticThemeModel> assetThemeData = new ArrayList<>();
    /** DIY themes, as listed by customThemeAdapter. */
    public static ArrayList<StaticThemeModel> CustomThemeData = new ArrayList<>();
    /**
     * Replaced by every loadThemes call; onDestroy releases whichever one is current.
     */
    public static MyThemeAdapter adapter;
    public static CustomThemeAdapter customThemeAdapter;

    private GridView themeGrid;
    private RecyclerView customThemeList;
    private View customThemeTitle;

    public MyThemeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_theme, container, false);
        themeGrid = view.findViewById(R.id.my_theme_grid);
        customThemeList = view.findViewById(R.id.custom_theme_list);
        customThemeTitle = view.findViewById(R.id.custom_theme_title);
        customThemeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        loadThemes();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by the store after a download and by the DIY editor after a save.
        if (Data.isMyThemeRefreshNeeded) {
            // Cleared before reloading, so one change causes one reload.
            Data.isMyThemeRefreshNeeded = false;
            loadThemes();
        }
    }

    @Override
    public void onDestroy() {
        // Still null if no instance has run loadThemes yet.
        if (adapter != null) {
            adapter.onDestroy();
        }
        super.onDestroy();
    }

    private void loadThemes() {
        // New lists and, below, new adapters are made each time, so the static fields and the
        // adapters always refer to the same lists.
        assetThemeData = new ArrayList<>();
        addBundledThemes(assetThemeData);
        // The list's native ad takes row 1 when it is to be shown.
        if (assetThemeData.size() > 0 && Data.remoteConfig.getBoolean(Data.listdefaultTheme_native_ad_enabled)
                && !PreferenceManager.getBooleanData(getActivity(), "is_remove_ads")) {
            // Inserted after the bundled themes are added but before the downloaded ones, and only
            // when at least one bundled theme exists, since add(1, …) needs a row 0. Example:
            // bundled a and b plus download d give rows a, ad, b, d.
            assetThemeData.add(1, newModel("ads_data", "ads"));
        }
        addDownloadedThemes(assetThemeData);
        CustomThemeData = new ArrayList<>();
        addDiyThemes(CustomThemeData);

        adapter = new MyThemeAdapter(getActivity(), assetThemeData);
        themeGrid.setAdapter(adapter);
        customThemeAdapter = new CustomThemeAdapter(getActivity(), CustomThemeData);
        customThemeList.setAdapter(customThemeAdapter);
        // The DIY title and list are shown or hidden together.
        int diyVisibility = CustomThemeData.isEmpty() ? View.GONE : View.VISIBLE;
        customThemeTitle.setVisibility(diyVisibility);
        customThemeList.setVisibility(diyVisibility);
    }

    /** One row per image in assets/staticTheme, named after the file. */
    private void addBundledThemes(ArrayList<StaticThemeModel> list) {
        try {
            // Any exception stops the bundled list where it stands; the downloaded and DIY themes
            // are still loaded.
            String[] files = getActivity().getAssets().list("staticTheme");
            Arrays.sort(files);
            for (String file : files) {
                // The name is the file name up to its last dot, e.g. "blue.png" becomes "blue".
                StaticThemeModel model = newModel(file.substring(0, file.lastIndexOf('.')), "static");
                model.itemPath = "file:///android_asset/staticTheme/" + file;
                model.bgPath = model.itemPath;
                model.packName = getActivity().getPackageName();
                list.add(model);
            }
        } catch (Exception e) {
            Log.w("msg", "MyThemeFragment bundled themes " + e);
        }
    }

    /** One row per theme folder the store has extracted; the settings come from its config.json. */
    private void addDownloadedThemes(ArrayList<StaticThemeModel> list) {
        // Oldest first, so the latest download is the last row.
        for (File folder : folders(Data.Theme_Download_Path)) {
            StaticThemeModel model = newModel(folder.getName(), "template");
            String path = folder.getPath();
            model.folderName = path;
            // Set without checking that the file exists.
            model.bgPath = path + "/keyboard_image.webp";
            // Without a GIF, itemPath stays "" and no GIF fields are set.
            if (new File(path, "keyboard_image.gif").exists()) {
                model.itemPath = path + "/keyboard_image.gif";
                model.keyboard_gif_bigPreview = model.itemPath;
                model.keyboard_gif_smallPreview = model.itemPath;
                model.gif_bg_image = model.itemPath;
            }
            if (new File(path, "gravity_object").exists()) {
                model.effect_path = path + "/gravity_object";
            }
            if (new File(path, "Effect").exists()) {
                model.touch_effect_path = path + "/Effect";
            }
            try {
                // Only the first entry of "Themes" is read. Any failure here still adds the row,
                // with the fields set before the failing line. Example: a bad hint_color keeps the
                // parsed textColor, leaves hintColor white and sets no font.
                JSONArray themes = new JSONObject(readText(new File(path, "config.json"))).getJSONArray("Themes");
                JSONObject config = themes.getJSONObject(0);
                // Falls back to the folder name when the key is absent.
                model.packName = config.optString("pkg_name", folder.getName());
                // Color.parseColor takes "#RRGGBB" or "#AARRGGBB" and throws on anything else.
                model.textColor = Color.parseColor(config.getString("text_color"));
                model.hintColor = Color.parseColor(config.getString("hint_color"));
                // optString gives "" for a missing key, so only a non-empty font_file sets
                // fontPath.
                if (config.optString("font_file").length() > 0) {
                    model.fontPath = path + "/" + config.optString("font_file");
                }
            } catch (Exception e) {
                Log.w("msg", "MyThemeFragment config " + path + " " + e);
            }
            list.add(model);
        }
    }

    /** One row per theme the DIY editor has saved; its settings come from its config.json. */
    private void addDiyThemes(ArrayList<StaticThemeModel> list) {
        for (File folder : folders(Data.DiyDefaultTheme)) {
            String path = folder.getPath();
            JSONObject config;
            try {
                // Unlike a downloaded theme, a DIY folder without a readable config.json is
                // skipped entirely.
                config = new JSONObject(readText(new File(path, "config.json")));
            } catch (Exception e) {
                continue;
            }
            StaticThemeModel model = newModel(folder.getName(), "Diy");
            model.folderName = path;
            model.keyPath = path + "/Key";
            model.resizebgPath = path + "/DiyResize.jpg";
            model.bgPath = path + "/DiyBg.jpg";
            model.itemPath = path + "/DiyPreview.jpg";
            model.packName = config.optString("pkg_name");
            // DIY configs store colors as ints; downloaded ones store color strings.
            model.textColor = config.optInt("text_color", Color.WHITE);
            model.hintColor = config.optInt("hint_color", Color.WHITE);
            model.fontPath = config.optString("font_path");
            model.isPreviewColorChange = config.optBoolean("isPreviewColorChange");
            // Passing the model's current value as the fallback keeps newModel's default when the
            // key is missing.
            model.live_preview_color = config.optInt("live_preview_color", model.live_preview_color);
            model.menu_color_check_save = config.optBoolean("menu_color_check_save");
            model.menu_color_final = config.optInt("menu_color_final", model.menu_color_final);
            model.text_shadow = config.optBoolean("text_shadow");
            model.text_shadow_value = config.optInt("text_shadow_value", model.text_shadow_value);
            model.KeyTrans = config.optInt("KeyTrans", model.KeyTrans);
            model.effect_on = config.optBoolean("effect_on");
            model.touch_effect_on = config.optBoolean("touch_effect_on");
            model.effect_path = config.optString("effect_path");
            model.touch_effect_path = config.optString("touch_effect_path");
            model.selectedSountID = config.optInt("selectedSountID");
            model.effect_pos = config.optInt("effect_pos");
            model.touch_effect_pos = config.optInt("touch_effect_pos");
            model.suggestiontextsize = config.optInt("suggestiontextsize", model.suggestiontextsize);
            model.textsize = config.optInt("textsize", model.textsize);
            // Preview stays enabled unless the config turns it off.
            model.prevEnable = config.optBoolean("prevEnable", true);
            model.keyboardHeight = config.optInt("keyboardHeight");
            // A GIF theme keeps the editor's copies of its three GIFs in its folder.
            if (new File(path, "DiyPreview.gif").exists()) {
                // Otherwise the .jpg preview set above stays as itemPath.
                model.itemPath = path + "/DiyPreview.gif";
                model.keyboard_gif_bigPreview = model.itemPath;
                model.keyboard_gif_smallPreview = path + "/DiySmallPreview.gif";
                model.gif_bg_image = path + "/DiyGifBg.gif";
            }
            list.add(model);
        }
    }

    /** A row with the settings of a theme that sets nothing of its own. */
    private static StaticThemeModel newModel(String name, String from) {
        // These defaults are what the loaders fall back to when a file or config key is missing.
        StaticThemeModel model = new StaticThemeModel();
        model.name = name;
        model.from = from;
        model.itemPath = "";
        model.resizebgPath = "";
        model.bgPath = "";
        model.keyPath = "";
        model.folderName = "";
        model.packName = "";
        model.fontPath = "";
        model.textColor = Color.WHITE;
        model.hintColor = Color.WHITE;
        model.prevEnable = true;
        model.live_preview_color = -1;
        model.menu_color_final = -1;
        model.KeyTrans = 255;
        model.suggestiontextsize = 50;
        model.textsize = 14;
        model.text_shadow_value = -1;
        model.keyboard_gif_bigPreview = "";
        model.keyboard_gif_smallPreview = "";
        model.gif_bg_image = "";
        model.effect_path = "";
        model.touch_effect_path = "";
        return model;
    }

    /** The sub-folders of path, oldest first. */
    private static ArrayList<File> folders(String path) {
        ArrayList<File> out = new ArrayList<>();
        // listFiles gives null when the path is missing, is not a directory or cannot be read; the
        // result is then empty.
        File[] files = new File(path).listFiles();
        if (files != null) {
            // Sorted by modification time before filtering, so the order of the directories kept
            // follows their times.
            Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (File file : files) {
                if (file.isDirectory()) {
                    out.add(file);
                }
            }
        }
        return out;
    }

    private static String readText(File file) throws java.io.IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            // Sized from the file's length. read may return fewer bytes than asked, so the loop
            // repeats until the buffer is full or the stream ends.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are decoded, as UTF-8.
            return new String(data, 0, read, "UTF-8");
        } finally {
            // Closed in finally, so the stream is released even when a read throws.
            in.close();
        }
    }
}
