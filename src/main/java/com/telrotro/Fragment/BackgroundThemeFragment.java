package com.telrotro.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.telrotro.Model.CustomBgTitle;
import com.telrotro.Model.GenericModel;
import com.telrotro.Utility.Utils;
import com.telrotro.activity.DiyActivity;
import com.telrotro.adapter.BackgroundThemeAdpter;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The background tab of the DIY editor (page 0): a sectioned grid whose first row holds the camera
 * and gallery buttons and whose next section lists the content server's backgrounds
 * (BackgroundThemeAdpter). A gallery pick goes to DiyActivity.onActivityResult, which crops it; a
 * photo from the camera is saved and handed on the same way.
 */
public class BackgroundThemeFragment extends Fragment {
    /** The request DiyActivity.onActivityResult takes a picked image under. */
    private static final int PICK_IMAGE = 1000;
    private static final int CAPTURE_IMAGE = 1001;
    private static final String PACK_LIMIT = "60";
    /**
     * Set while the grid's first row holds only the camera and gallery buttons, so its other cells
     * stay empty.
     */
    public static boolean checkDef = true;
    Context mContext;
    GridView gv;
    ProgressBar progress;
    private final ArrayList<Object> backgrounds = new ArrayList<>();
    private BackgroundThemeAdpter adapter;

    public BackgroundThemeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    @SuppressLint("ValidFragment")
    public BackgroundThemeFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_diy_background, container, false);
        gv = rootView.findViewById(R.id.gridView1);
        progress = rootView.findViewById(R.id.progress);
        checkDef = true;
        List<Map<String, List<Object>>> items = new ArrayList<>();
        items.add(Collections.singletonMap("own", (List<Object>) new ArrayList<Object>(Arrays.asList("camera", "gallery"))));
        items.add(Collections.singletonMap("online", (List<Object>) backgrounds));
        Map<String, String> titles = new HashMap<>();
        titles.put("own", getString(R.string.diy_bg_gallery));
        titles.put("online", getString(R.string.diy_bg_online));
        adapter = new BackgroundThemeAdpter(inflater, getActivity(), this, R.layout.row_item, items, titles, 3, null);
        gv.setAdapter(adapter);
        if (backgrounds.isEmpty() && Utils.isNetworkAvailable(getActivity())) {
            new LoadBackgroundsTask().execute(PreferenceManager.getStringData(getActivity(), PreferenceKeys.APP_VERSION_CODE));
        }
        return rootView;
    }

    /** Takes a photo; onActivityResult hands it to the editor's crop. */
    public void getCaptureImage() {
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE_IMAGE);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "No camera found", Toast.LENGTH_SHORT).show();
        }
    }

    /** Picks an image from the gallery; DiyActivity.onActivityResult crops it. */
    public void getImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        getActivity().startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        File file = new File(Data.file_path + "DIYBackground/Camera.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            return;
        }
        ((DiyActivity) getActivity()).onActivityResult(PICK_IMAGE, resultCode, new Intent().setData(Uri.fromFile(file)));
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible && mContext != null) {
            ArrayList<CustomBgTitle> bg_title = new ArrayList<>();
            bg_title.add(new CustomBgTitle("Text Color", "from_bg"));
            bg_title.add(new CustomBgTitle("Menu Color", "from_bg"));
            // a GIF background is not blurred, so its settings have no blur page
            if (!Data.diyGfSelected) {
                bg_title.add(new CustomBgTitle("Blur", "from_bg"));
            }
            bg_title.add(new CustomBgTitle("Bg Color", "from_bg"));
            Data.isMenuColor = true;
            Data.fragSettingvisible = true;
            ((DiyActivity) mContext).settitle_Bg(bg_title);
            ((DiyActivity) mContext).getDiy_bgsetting("from_bg", 0);
            ((DiyActivity) mContext).ShowDiySetting();
            DiyActivity.hideDiyhintText();
        }
    }

    /** POSTs to allURL.DIY_BACKGROUND; the reply lists the backgrounds as "diy_background_list". */
    private class LoadBackgroundsTask extends AsyncTask<String, Void, GenericModel[]> {

        @Override
        protected void onPreExecute() {
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected GenericModel[] doInBackground(String... version) {
            Request request = new Request.Builder().url(allURL.DIY_BACKGROUND)
                    .post(new FormBody.Builder().add("identifier", "0").add("pack_limit", PACK_LIMIT).add("version", version[0]).build())
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return new Gson().fromJson(JsonParser.parseString(response.body().string()).getAsJsonObject()
                        .getAsJsonArray("diy_background_list"), GenericModel[].class);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(GenericModel[] models) {
            progress.setVisibility(View.GONE);
            if (models != null) {
                backgrounds.addAll(Arrays.asList(models));
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(progress.getContext(), "Could not load backgrounds, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
