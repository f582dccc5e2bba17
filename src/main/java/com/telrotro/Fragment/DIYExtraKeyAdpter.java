/*
 * Shows a list of downloadable key-image sets, with some rows used as native-ad slots, and applies
 * a chosen set to the DIY keyboard. A tap on a row's image goes to an ItemClickListener that holds
 * this adapter, the position, the set's folder and the holder. PermissionCallback,
 * ProgressCallback and DownloadCompleteCallback later read those same fields. If the folder
 * already exists, its image paths are applied at once. Otherwise, once the zip's download
 * completes, dowloadnKeyClick extracts it, possibly after an interstitial shown by
 * loadDataWithAds. The image-path fields are shared state: they must be filled before setKEy reads
 * them, saves them to the theme preferences and passes them to DiyActivity.
 */
package com.telrotro.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.telrotro.Model.MainKeyModel;
import com.telrotro.activity.DiyActivity;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequest;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.io.StreamUtils;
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

public class DIYExtraKeyAdpter extends RecyclerView.Adapter<DIYExtraKeyAdpter.ViewHolder> {
    Activity activity;
    Context context;
    ArrayList<MainKeyModel> extraKeyList;

    private final LayoutInflater infalter;
    private LayoutInflater inflater;
    private ViewGroup parentView;
    /**
     * These hold absolute paths to one key set's images, each built as Data.file_path + name +
     * "/<image>.png". They are set by dowloadnKeyClick or PermissionCallback.doNext and read by
     * setKEy, so whichever call set them last decides what gets applied.
     */
    String key_unpresed_imagefile, key_presed_imagefile, del_imagefile, delkey_presed_imagefile;
    String dot_imagefile, dotkey_presed_imagefile;
    String spacekey_imagefile, spacekey_presed_imagefile;
    String popup_bg_imagefile;
    String menu_imagefile, zoom_imagefile, ic_user_imagefile, ic_glf_imagefile;
    String ic_theme_imagefile, ic_fancy_imagefile, ic_setting_imagefile;
    String ic_voice_imagefile, ic_emoji_imagefile, ic_art_imagefile, ic_volume_imagefile, ic_keyboard_imagefile;
    /**
     * This holds the model of the row bound most recently and is reassigned on each non-ad bind.
     */
    private MainKeyModel itemName;
    private Random rand;

    int[] res = {
            R.drawable.key_loading1,
            R.drawable.key_loading2,
            R.drawable.key_loading3,
            R.drawable.key_loading4,
            R.drawable.key_loading5,
            R.drawable.key_loading6
    };
    /**
     * A single Editor is shared with PermissionCallback, which writes key_name_tmp through it.
     * Each batch of puts is committed synchronously.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    /**
     * context is cast to DiyActivity in dowloadnKeyClick and setKEy, so it must be that activity
     * or those calls throw ClassCastException.
     */
    public DIYExtraKeyAdpter(Context context, ArrayList<MainKeyModel> extraKeyList, Activity activity) {
        this.context = context;
        this.extraKeyList = extraKeyList;
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS,
                Context.MODE_PRIVATE);
        edit = prefs.edit();
    }

    /**
     * Extracts the downloaded "<name>.zip" into the folder "<name>" under Data.file_path, copies
     * the default icons into it and applies the key set. The zip is deleted whether or not
     * extraction succeeded. If extraction fails, the partial folder is removed and nothing is
     * applied.
     */
    final void dowloadnKeyClick(final int position, CircleProgressBar progress_download) {

        // Paths are built by plain concatenation, so Data.file_path must end with a separator. For
        // a set named "neon", the zip is Data.file_path + "neon.zip" and the set goes into
        // Data.file_path + "neon". onBindViewHolder treats that folder's existence as
        // "downloaded".
        String zip_file_path = Data.file_path + extraKeyList.get(position).name + ".zip";
        String extraction_path = Data.file_path + extraKeyList.get(position).name;
        File zipped_file = new File(zip_file_path);
        boolean extracted;
        try {
            extracted = unzip(zip_file_path, extraction_path);
        } finally {
            zipped_file.delete();
        }
        // Removing the half-written folder matters here. Otherwise onBindViewHolder would see the
        // folder, hide the lock, and send the next tap down PermissionCallback's
        // already-downloaded branch.
        if (!extracted) {
            ((DiyActivity) context).deleteRecursive(new File(extraction_path));
            progress_download.setVisibility(View.GONE);
            notifyDataSetChanged();
            return;
        }
        key_unpresed_imagefile = Data.file_path + extraKeyList.get(position).name + "/key_unpresed.png";
        key_presed_imagefile = Data.file_path + extraKeyList.get(position).name + "/key_presed.png";

        del_imagefile = Data.file_path + extraKeyList.get(position).name + "/delkey_unpresed.png";
        delkey_presed_imagefile = Data.file_path + extraKeyList.get(position).name + "/delkey_presed.png";

        dot_imagefile = Data.file_path + extraKeyList.get(position).name + "/dotkey_unpresed.png";
        dotkey_presed_imagefile = Data.file_path + extraKeyList.get(position).name + "/dotkey_presed.png";

        spacekey_imagefile = Data.file_path + extraKeyList.get(position).name + "/spacekey_unpresed.png";
        spacekey_presed_imagefile = Data.file_path + extraKeyList.get(position).name + "/spacekey_presed.png";

        // Default icons from Data.Diy_Default_Key_Path are copied into the set's folder. copyFile
        // logs and swallows its own errors, so a missing default only leaves that icon absent from
        // the set.
        menu_imagefile = Data.file_path + extraKeyList.get(position).name + "/ic_menu.png";
        copyFile(new File(Data.Diy_Default_Key_Path + "ic_menu.png"), new File(menu_imagefile));

        zoom_imagefile = Data.file_path + extraKeyList.get(position).name + "/ic_zoom.png";
        copyFile(new File(Data.Diy_Default_Key_Path + "ic_zoom.png"), new File(zoom_imagefile));

        ic_user_imagefile = Data.file_path + extraKeyList.get(position).name + "/ic_user.png";
        copyFile(new File(Data.Diy_Default_Key_Path + "ic_user.png"), new File(ic_user_imagefile));

        ic_glf_imagefile = Data.file_path + extraKeyList.get(position).name + "/ic_glf.png";
        copyFile(new File(Data.Diy_Default_Key_Path + "ic_glf.png"), new File(ic_glf_imagefile));

        try {
            ic_theme_imagefile = Data.file_path + extraKeyList.get(position).name + "/ic_theme.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_theme.png"), new File(ic_theme_imagefile));
        } catch (Exception e) {
        }

        try {
            ic_fancy_imagefile = Data.file_path + extraKeyList.get(position).name + "/ic_fancy.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_fancy.png"), new File(ic_fancy_imagefile));
        } catch (Exception e) {
        }

        try {
            ic_setting_imagefile = Data.file_path + extraKeyList.get(position).name + "/ic_setting.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_setting.png"), new File(ic_setting_imagefile));
        } catch (Exception e) {
        }

        try {
            ic_voice_imagefile = Data.file_path + extraKeyList.get(position).name + "/ic_voice.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_voice.png"), new File(ic_voice_imagefile));
        } catch (Exception e) {
        }

        try {
            ic_emoji_imagefile = Data.file_path + extraKeyList.get(position).name + "/ic_emoji.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_emoji.png"), new File(ic_emoji_imagefile));
        } catch (Exception e) {
        }

        try {
            ic_art_imagefile = Data.file_path + extraKeyList.get(position).name + "/ic_art.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_art.png"), new File(ic_art_imagefile));
        } catch (Exception e) {
        }

        try {
            ic_volume_imagefile = Data.file_path + extraKeyList.get(position).name + "/ic_volume.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_volume.png"), new File(ic_volume_imagefile));
        } catch (Exception e) {
        }

        try {
            ic_keyboard_imagefile = Data.file_path + extraKeyList.get(position).name + "/ic_keyboard.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_keyboard.png"), new File(ic_keyboard_imagefile));
        } catch (Exception e) {
        }

        // popup_bg.png is recorded but is not part of the existence check below, so a set without
        // it can still be applied at once.
        popup_bg_imagefile = Data.file_path + extraKeyList.get(position).name + "/popup_bg.png";
        if (new File(key_unpresed_imagefile).exists() && new File(key_presed_imagefile).exists() &&
                new File(del_imagefile).exists() && new File(delkey_presed_imagefile).exists() &&
                new File(dot_imagefile).exists() && new File(dotkey_presed_imagefile).exists() &&
                new File(spacekey_imagefile).exists() && new File(spacekey_presed_imagefile).exists()) {

            setKEy(Data.file_path + extraKeyList.get(position).name);
            Log.w("msg", "key_unpresed_imagefile==");
        } else {
            // When any of the eight key images is missing, setKEy runs once after 1000 ms on a
            // Handler bound to the calling thread's looper, whether or not the files exist by
            // then. It reads the image fields at that moment, so a dowloadnKeyClick or doNext for
            // another row within that second changes what gets applied.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.w("msg", "key_unpresed_imagefile_else==");
                    setKEy(Data.file_path + extraKeyList.get(position).name);
                }
            }, 1000);
        }

        // This runs before any delayed setKEy. It hides the row's progress bar and rebinds every
        // row so the extracted set's lock icon disappears.
        progress_download.setVisibility(View.GONE);
        notifyDataSetChanged();
    }

    /**
     * When an interstitial is ready, it is shown and extraction waits until it closes; the next ad
     * is requested in that callback before extracting. With no ad loaded, extraction runs
     * immediately with the same position and progress bar.
     */
    final void loadDataWithAds(final int position, CircleProgressBar progressBar_download) {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(context, Data.remoteConfig.e(Data.is_diyAct_admob_enabled))) {
            DownloadClickIntAdmobAdLoader.showAd(context, Data.remoteConfig.e(Data.is_diyAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                @Override
                public void adfinished() {
                    DownloadClickIntAdmobAdLoader.loadAd(context, Data.remoteConfig.e(Data.is_diyAct_admob_enabled));
                    dowloadnKeyClick(position, progressBar_download);
                }
            });
        } else {
            dowloadnKeyClick(position, progressBar_download);
        }

    }

    /**
     * Saves the nine image paths under their *_tmp keys, sets key_select to true and from_key to
     * "sdcard", and commits synchronously. This way the preferences are written before
     * DiyActivity.key receives the same paths plus key_data_path, the set's folder.
     */
    final void setKEy(String key_data_path) {
        edit.putString("key_presed_bitmap_tmp", key_presed_imagefile);
        edit.putString("key_unpresed_bitmap_tmp", key_unpresed_imagefile);
        Log.w("msg", "Simple key DiyExtra Key A " + key_unpresed_imagefile);

        edit.putString("del_unpresed_bitmap_tmp", del_imagefile);
        edit.putString("delkey_presed_bitmap_tmp", delkey_presed_imagefile);

        edit.putString("dot_unpresed_bitmap_tmp", dot_imagefile);
        edit.putString("dotkey_presed_bitmap_tmp", dotkey_presed_imagefile);


        edit.putString("spacekey_unpresed_tmp", spacekey_imagefile);
        edit.putString("spacekey_presed_tmp", spacekey_presed_imagefile);
        edit.putString("popup_bg_tmp", popup_bg_imagefile);
        edit.putBoolean("key_select", true);
        edit.putString("from_key", "sdcard");
        edit.commit();
        ((DiyActivity) context).key(context, key_data_path, key_unpresed_imagefile, key_presed_imagefile, del_imagefile, delkey_presed_imagefile,
                dot_imagefile, dotkey_presed_imagefile, spacekey_imagefile, spacekey_presed_imagefile, popup_bg_imagefile);
    }

    /**
     * This is the number of bytes read per call while writing each zip entry to disk.
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * Returns true only if every entry was written. Any IOException, including the
     * FileNotFoundException thrown by the path checks, gives false and leaves already-written
     * files in place for the caller to delete.
     */
    public static Boolean unzip(String zipPath, String extractPath) {
        ZipInputStream zipInputStream = null;
        try {

            zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            ZipEntry zipEntry;
            int count;
            byte[] buffer = new byte[BUFFER_SIZE];
            // The canonical form resolves "..", symlinks and relative parts, so the prefix test
            // below compares real locations.
            String extractDir = new File(extractPath, "").getCanonicalPath();
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // Example: "neon/key_presed.png" has its first "/" at index 4, so substring(5)
                // gives "key_presed.png". A name with no "/" gives indexOf -1 and stays whole. The
                // folder entry "neon/" becomes "" and maps to extractPath itself.
                String zipEntryName = zipEntry.getName();
                // drop the archive's top-level folder
                zipEntryName = zipEntryName.substring(zipEntryName.indexOf("/") + 1);

                File file = new File(extractPath, zipEntryName);

                // reject entries that would be written outside the extraction folder
                String canonicalPath = file.getCanonicalPath();
                // Appending File.separator stops a sibling such as ".../neon2" from passing as
                // inside ".../neon". The equality test admits the emptied top-level folder entry.
                if (!canonicalPath.equals(extractDir) && !canonicalPath.startsWith(extractDir + File.separator))
                    throw new FileNotFoundException("Invalid path: " + canonicalPath);

                // A directory entry creates itself, while a file entry creates its parent, so
                // archives without explicit folder entries still extract.
                File dir = zipEntry.isDirectory() ? file : file.getParentFile();

                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
                if (zipEntry.isDirectory())
                    continue;
                // An existing file with the same name is overwritten, and the finally closes each
                // output even when a read fails midway.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    while ((count = zipInputStream.read(buffer)) != -1)
                        fileOutputStream.write(buffer, 0, count);
                } finally {
                    fileOutputStream.close();
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException ignored) {

                }

            }
        }
    }

    /**
     * If src is missing, the exception is raised before dst is opened, so no empty file is
     * created. Every failure is logged and swallowed, and the caller carries on.
     */
    public void copyFile(File src, File dst) {
        try {
            StreamUtils.copy(new FileInputStream(src), new FileOutputStream(dst));
        } catch (IOException e) {
            Log.e("msg", "IOException occurred.", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return extraKeyList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A row named "AD" is an ad slot: its key preview is hidden and a native ad view is
        // inflated into its placeholder. That view uses parentView, which onCreateViewHolder
        // stores before binding can happen.
        if (extraKeyList.get(position).name.equals("AD")) {
            try {
                holder.mView_lay.setVisibility(View.GONE);
            } catch (Exception e) {
            }
            holder.admob_native_main_layout.setVisibility(View.VISIBLE);
            BigNativeAdLoader.loadNativeAdInto(context.getString(R.string.admob_native_play), holder.adPlaceholder, (UnifiedNativeAdView) inflater.inflate(R.layout.admob_native1, parentView, false));

        } else {
            try {
                holder.mView_lay.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
            holder.admob_native_main_layout.setVisibility(View.GONE);
            itemName = extraKeyList.get(position);

            rand = new Random();

            ImageRequest gifRequest = ImageLoader.with(context).load(itemName.preview_image);
            gifRequest.placeholder(R.drawable.ic_loading_key);
            gifRequest.into(holder.image);

            // mkdir creates only the last folder level, so Data.file_path's parent must already
            // exist for this to succeed.
            if (!new File(Data.file_path).exists()) {
                new File(Data.file_path).mkdir();
            }
            // This adapter treats the existence of this extracted folder as meaning the set has
            // been downloaded.
            File nFile = new File(Data.file_path + extraKeyList.get(position).name);
            Log.w("msg", "nFile key---" + nFile + "");

            // PermissionCallback.doNext writes key_name_tmp on each tap, so this mark follows the
            // last tapped set.
            if (prefs.getString("key_name_tmp", "").equals(extraKeyList.get(position).name)) {
                holder.imageView2.setVisibility(View.VISIBLE);
            } else {
                holder.imageView2.setVisibility(View.GONE);
            }


            if (nFile.exists()) {
                holder.diy_image_lock.setVisibility(View.GONE);
            } else {
                // Position 0 is never shown locked, even before its folder exists.
                if (position == 0) {
                    holder.diy_image_lock.setVisibility(View.GONE);
                } else {
                    holder.diy_image_lock.setVisibility(View.VISIBLE);
                }

            }

            try {

                // The listener captures this bind's position, folder and holder. The download
                // callbacks later drive that same holder's progress bar.
                holder.image.setOnClickListener(new ItemClickListener(this, position, nFile, holder));

            } catch (Exception e) {
            }

        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is stored so ad rows can inflate their native-ad layout with this parent's
        // layout params.
        this.parentView = parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keytheme, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image, imageView2, diy_image_lock;

        /**
         * ProgressCallback makes this bar visible and sets its value during a download, and
         * dowloadnKeyClick hides it after extraction.
         */
        final CircleProgressBar progressBar_download;

        RelativeLayout admob_native_main_layout, mView_lay;
        FrameLayout adPlaceholder;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView1);
            imageView2 = itemView.findViewById(R.id.imageView2);

            diy_image_lock = itemView.findViewById(R.id.diy_image_lock);
            progressBar_download = itemView.findViewById(R.id.progress_download);
            admob_native_main_layout = itemView.findViewById(R.id.admob_native_main_layout);
            mView_lay = itemView.findViewById(R.id.mView_lay);
            adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);

        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

}
