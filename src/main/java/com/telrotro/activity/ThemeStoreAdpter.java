/*
 * Feeds a RecyclerView of online keyboard themes, where each row is either a native ad slot (when
 * the model's name is "AD") or a theme card showing a loaded screenshot and the theme name.
 * Tapping any of four areas of a theme card opens ThemeStoreDetailActivity with the model
 * serialized to JSON. A 400 ms debounce applies across all rows, through one shared timestamp
 * field. The list is held in a static field, so each construction replaces the list that every
 * instance reads. A separate unzip helper extracts an archive into a folder, dropping each entry's
 * top-level directory.
 */
package com.telrotro.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Model.OnlineThemeModel;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequest;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.google.gson.Gson;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ThemeStoreAdpter extends RecyclerView.Adapter<ThemeStoreAdpter.ThemeViewHolder> {
    /**
     * Static, yet assigned by the constructor, so the most recently constructed adapter decides
     * what all instances count and bind.
     */
    public static ArrayList<OnlineThemeModel> data;
    LayoutInflater inflater;
    private Activity activity;
    private SharedPreferences prefs;
    private SharedPreferences.Editor edit;
    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds; every click listener of every
     * row reads and writes it, so quick taps on two different cards open only one detail screen.
     */
    private long mLastClickTime = 0;
    private int downloadId = 0;
    private Random rand;
    /**
     * Captured in onCreateViewHolder and used as the inflation parent for ad views; it stays null
     * until the first holder is created.
     */
    private ViewGroup parentGroup;

    public ThemeStoreAdpter(Activity activity, ArrayList<OnlineThemeModel> data) {
        this.activity = activity;
        this.data = data;
        inflater = LayoutInflater.from(activity);
        Log.w("msg", "data--" + data);
        // Mode 0 is MODE_PRIVATE; the editor is obtained once and kept for the adapter's lifetime.
        prefs = this.activity.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        edit = prefs.edit();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        if (data != null)
            return data.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(final ThemeViewHolder holder, int position) {


        // This check runs outside the try below, so getName must be non-null for every row; only
        // an exact "AD" name selects the ad branch.
        if (data.get(position).getName().equals("AD")) {
            holder.admob_native_main_layout.setVisibility(View.VISIBLE);
            holder.mView.setVisibility(View.GONE);
            // A new ad view is inflated on every bind; false keeps it unattached, and the loader
            // places it into the row's placeholder.
            UnifiedNativeAdView admob = (UnifiedNativeAdView) inflater.inflate(R.layout.admob_native1, parentGroup, false);
            BigNativeAdLoader.loadNativeAdInto(activity.getString(R.string.admob_native_play), holder.adPlaceholder, admob);
        } else {
            holder.mView.setVisibility(View.VISIBLE);

            holder.admob_native_main_layout.setVisibility(View.GONE);

            // Any exception while binding a theme row is swallowed, which can leave the row partly
            // filled.
            try {
                OnlineThemeModel itemName = data.get(position);
                holder.line.setVisibility(View.VISIBLE);
                rand = new Random();
                ImageRequest imageRequest = ImageLoader.with(activity).load(itemName.screenshot);
                imageRequest.placeholder(R.drawable.theme_loding);
                // Placeholder and error use the same drawable, so a failed screenshot looks the
                // same as one still loading.
                imageRequest.error(R.drawable.theme_loding);
                imageRequest.into(holder.image);
                holder.liner11.setVisibility(View.VISIBLE);
                holder.tv.setText(itemName.name);
                holder.mView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Example: a tap at 10,000 ms is accepted and stored; a tap at 10,300 ms
                        // differs by 300 < 400 and is ignored; a tap at 10,450 ms passes.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 400) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        try {
                            passIntent(itemName, position);
                        } catch (Exception e) {
                            passIntent(itemName, position);
                        }
                    }

                });
                // Same debounced action as the card itself, sharing the same timestamp.
                holder.liner11.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (SystemClock.elapsedRealtime() - mLastClickTime < 400) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        try {
                            passIntent(itemName, position);
                        } catch (Exception e) {
                            passIntent(itemName, position);
                        }
                    }

                });
                // Same debounced action for the options area.
                holder.optionLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (SystemClock.elapsedRealtime() - mLastClickTime < 400) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        try {
                            passIntent(itemName, position);
                        } catch (Exception e) {
                            passIntent(itemName, position);
                        }
                    }

                });


                // Same debounced action for the ripple area, so all four targets open the same
                // detail screen.
                holder.set_layout_click.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (SystemClock.elapsedRealtime() - mLastClickTime < 400) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        try {
                            passIntent(itemName, position);
                        } catch (Exception e) {
                            passIntent(itemName, position);
                        }
                    }

                });
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Clears the "fromThemeStore" flag, then starts the detail screen with the name, the whole
     * model as Gson JSON under "OnlineThemeModel", and the source tag "Trending"; the position
     * argument does not affect the intent.
     */
    public void passIntent(OnlineThemeModel itemName, int position) {
        Gson jsonConverter = new Gson();
        PreferenceManager.saveData(activity, "fromThemeStore", false);
        Intent intent = new Intent(activity, ThemeStoreDetailActivity.class);
        intent.putExtra("name", itemName.getName());
        intent.putExtra("OnlineThemeModel", jsonConverter.toJson(itemName));
        intent.putExtra("from_flg", "Trending");
        activity.startActivity(intent);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable if the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, which has no parent parameter of its own.
        parentGroup = parent;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemstore_online_theme,
                        parent, false);

        ThemeViewHolder viewHolder = new ThemeViewHolder(view);
        return viewHolder;
    }

    /**
     * Caches the views of itemstore_online_theme; the theme card and the ad container live in this
     * one layout, and binding shows one and hides the other.
     */
    class ThemeViewHolder extends RecyclerView.ViewHolder {
        View v;
        ImageView image;
        LinearLayout optionLayout;
        TextView tv;
        public CardView mView;
        ImageView ic_premium;
        private RelativeLayout liner11, line;
        MaterialRippleLayout set_layout_click;
        private FrameLayout adPlaceholder;
        RelativeLayout admob_native_main_layout;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            v = itemView;
            line = v.findViewById(R.id.line);
            liner11 = v.findViewById(R.id.liner);
            optionLayout = v.findViewById(R.id.optionLayout);
            mView = v.findViewById(R.id.mView);
            image = v.findViewById(R.id.imageView1);
            ic_premium = v.findViewById(R.id.ic_premium);
            tv = v.findViewById(R.id.textView1);
            set_layout_click = v.findViewById(R.id.set_layout_click);

            admob_native_main_layout =  (RelativeLayout) itemView.findViewById(R.id.admob_native_main_layout);
            adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);

        }
    }

    /**
     * Extracts zipFile into location and returns true on success; on any IOException it logs and
     * returns false, and entries already written stay on disk.
     */
    public boolean unzip(String zipFile, String location) {
        ZipInputStream zin = null;
        try {
            int size;
            int BUFFER_SIZE = 8192;


            try {

                zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
                ZipEntry ze = null;

                // Read the Zip file till end.
                while ((ze = zin.getNextEntry()) != null) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    FileOutputStream fout = null;

                    try {
                        String path = ze.getName();
                        // Drop the top-level folder from each entry's path.
                        String new_path = path.substring(path.indexOf("/") + 1);
                        // Example: "theme1/res/bg.png" becomes "res/bg.png"; a name with no slash
                        // gives indexOf -1, so substring(0) keeps it whole; "theme1/" becomes ""
                        // and resolves to the folder itself.
                        File unzipFile = new File(location, new_path);

                        // Refuse entries that would land outside the target folder.
                        String canonicalLocation = new File(location).getCanonicalPath();
                        String canonicalTarget = unzipFile.getCanonicalPath();
                        // The separator suffix stops a sibling such as "/x/themes2" from passing a
                        // prefix check against "/x/themes"; the equals case admits the folder
                        // itself.
                        if (!canonicalTarget.equals(canonicalLocation)
                                && !canonicalTarget.startsWith(canonicalLocation + File.separator)) {
                            throw new FileNotFoundException("Invalid path: "
                                    + unzipFile.getAbsolutePath());
                        }

                        // For a directory entry, the entry itself is created; for a file, its
                        // parent is created. The step fails if that folder neither exists nor can
                        // be made.
                        File parentFile = ze.isDirectory() ? unzipFile : unzipFile.getParentFile();
                        if ((parentFile.isDirectory() || parentFile.mkdirs())) {

                            if (ze.isDirectory()) {
                                // Directory entries have no data to copy; finally still runs, but
                                // fout is null.
                                continue;
                            }
                        } else {
                            throw new FileNotFoundException("Invalid path: "
                                    + parentFile.getAbsolutePath());
                        }

                        fout = new FileOutputStream(unzipFile);
                        // read returns -1 at the end of the current entry, not the whole archive,
                        // so this loop copies exactly one entry.
                        while ((size = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, size);
                        }
                    } finally {
                        // Closing per entry in finally releases the file even when a write fails;
                        // a close error propagates to the outer catch.
                        if (fout != null)
                            fout.close();
                    }
                }
            } finally {
                if (zin != null) {
                    try {
                        // Close errors are ignored so they cannot replace the result or an earlier
                        // exception.
                        zin.close();
                    } catch (IOException ignored) {
                    }
                }
            }

        } catch (IOException e) {
            Log.w("msg", "Error_Theme" + e.getMessage());
            return false;
        }
        return true;
    }

}
