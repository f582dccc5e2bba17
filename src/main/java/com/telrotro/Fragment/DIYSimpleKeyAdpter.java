/*
 * Backs a list of downloadable key styles. Each row shows a preview image, a check mark when the
 * item matches the name stored under key_name_tmp, and a lock icon until the item's folder exists
 * under Data.file_path. Taps go to a SimpleItemClickListener built with this adapter, the row
 * position, the item folder and its progress bar. Once the item's zip is on disk, dowloadnKeyClick
 * unpacks it and adds the default menu icons, and setKEy saves the key image paths in the theme
 * preferences before passing them to DiyActivity.key. The path fields are shared state and must be
 * filled for the chosen item before setKEy reads them.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.telrotro.Model.MainKeyModel;
import com.telrotro.activity.DiyActivity;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequest;
import com.telrotro.io.StreamUtils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DIYSimpleKeyAdpter extends BaseAdapter {
    /**
     * Size of the read buffer used when unpacking zip entries.
     */
    private static final int BUFFER_SIZE = 8192;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    /**
     * Absolute paths of the chosen item's key images, set by dowloadnKeyClick or by
     * PermissionGrantedListener and read by setKEy; they keep the last chosen item's values
     * between calls.
     */
    String key_unpresed_imagefile, key_presed_imagefile, del_imagefile, delkey_presed_imagefile, dot_imagefile, dotkey_presed_imagefile, spacekey_imagefile, spacekey_presed_imagefile;
    /**
     * Paths of the toolbar icons copied into the item folder; only dowloadnKeyClick sets them.
     */
    String ic_user_imagefile, ic_glf_imagefile, ic_theme_imagefile, ic_fancy_imagefile, ic_setting_imagefile, ic_voice_imagefile, ic_volume_imagefile, ic_art_imagefile, ic_emoji_imagefile, ic_keyboard_imagefile;
    String menu_imagefile;
    String zoom_imagefile;
    String popup_bg_imagefile;
    Context context;
    ArrayList<MainKeyModel> simpleKeyList;
    Activity activity;
    private LayoutInflater infalter;
    /**
     * Overwritten with the current row's model on every getView call, so it does not track a
     * selection.
     */
    private MainKeyModel itemName;
    private Random rand;

    /**
     * The inflater is taken from the activity first, and from the context only if that throws. If
     * getSharedPreferences fails, prefs and edit stay null.
     */
    public DIYSimpleKeyAdpter(Context context, ArrayList<MainKeyModel> keylist, Activity activity) {
        this.context = context;
        simpleKeyList = keylist;
        try {
            infalter = (LayoutInflater) activity
                    .getSystemService("layout_inflater");
        } catch (Exception e) {
            if (context != null) {
                try {
                    infalter = (LayoutInflater) context.getSystemService("layout_inflater");
                } catch (Exception ignored) {
                }
            }
        }

        this.activity = activity;
        try {
            prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, android.content.Context.MODE_PRIVATE);
            edit = prefs.edit();
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getCount() {
        return this.simpleKeyList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return this.simpleKeyList.get(arg0);
    }

    @Override
    public long getItemId(int arg) {
        return 0;
    }

    @Override
    public View getView(final int position, View itemview, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            // Rows are recycled: a new row is inflated and its ViewHolder stored as the tag only
            // when no recycled view is supplied; otherwise the holder is read back from the tag.
            if (itemview == null) {
                itemview = this.infalter.inflate(R.layout.item_simplekeytheme, null);
                holder = new ViewHolder(itemview);
                itemview.setTag(holder);
            } else {
                holder = (ViewHolder) itemview.getTag();
            }

            final CircleProgressBar progressBar = itemview.findViewById(R.id.progress_download);
            this.itemName = this.simpleKeyList.get(position);
            rand = new Random();
            ImageRequest imageRequest = ImageLoader.with(context).load(this.itemName.preview_image);
            imageRequest.placeholder(R.drawable.ic_loading_key);
            imageRequest.into(holder.image);

            // mkdir creates only the last path segment, so the parent of Data.file_path must
            // already exist.
            if (!new File(Data.file_path).exists()) {
                new File(Data.file_path).mkdir();
            }
            // Paths are built by plain concatenation, so Data.file_path is expected to end with a
            // separator. The item's unpacked folder marks it as downloaded.
            final File nFile = new File(Data.file_path + this.simpleKeyList.get(position).name);
            Log.w("msg", "nFile key---" + nFile);

            // The check mark shows only on the row whose name equals the one last stored under
            // key_name_tmp.
            if (prefs.getString("key_name_tmp", "").equals(this.simpleKeyList.get(position).name)) {
                holder.imageView2.setVisibility(View.VISIBLE);
            } else {
                holder.imageView2.setVisibility(View.GONE);
            }

            // Row 0 never shows a lock. Any other row is locked until its folder exists; for
            // example, position 3 with no folder shows the lock.
            if (!nFile.exists()) {
                if (position == 0) {
                    holder.diy_image_lock.setVisibility(View.GONE);
                } else {
                    holder.diy_image_lock.setVisibility(View.VISIBLE);
                }
            } else {
                holder.diy_image_lock.setVisibility(View.GONE);
            }

            holder.image.setOnClickListener(new SimpleItemClickListener(this, position, nFile, progressBar));
        } catch (Exception e) {
        }
        return itemview;
    }

    /**
     * Expects Data.file_path + name + ".zip" to be on disk already. The finally block deletes the
     * archive even when unzip throws an unchecked exception; unzip reports I/O failure only by
     * returning FALSE.
     */
    final void dowloadnKeyClick(int position, CircleProgressBar progressBar_download) {
        String keystr = Data.file_path + this.simpleKeyList.get(position).name + ".zip";
        String keystr_folder = Data.file_path + this.simpleKeyList.get(position).name;
        File f = new File(keystr);
        try {
            unzip(keystr, keystr_folder);
        } finally {
            f.delete();
        }
        // Each path assumes the archive's files sit one folder deep, which unzip flattens into
        // this item folder.
        key_unpresed_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/key_unpresed.png";
        key_presed_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/key_presed.png";
        del_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/delkey_unpresed.png";
        delkey_presed_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/delkey_presed.png";
        dot_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/dotkey_unpresed.png";
        dotkey_presed_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/dotkey_presed.png";
        spacekey_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/spacekey_unpresed.png";
        spacekey_presed_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/spacekey_presed.png";
        menu_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/ic_menu.png";
        // The toolbar icons are not taken from the archive. Each one is copied from
        // Data.Diy_Default_Key_Path into the item folder. copyFile logs its own errors, so a
        // missing default leaves only that icon absent and the other copies still run.
        copyFile(new File(Data.Diy_Default_Key_Path + "ic_menu.png"), new File(menu_imagefile));
        zoom_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/ic_zoom.png";
        copyFile(new File(Data.Diy_Default_Key_Path + "ic_zoom.png"), new File(zoom_imagefile));
        ic_user_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/ic_user.png";
        copyFile(new File(Data.Diy_Default_Key_Path + "ic_user.png"), new File(ic_user_imagefile));
        ic_glf_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/ic_glf.png";
        copyFile(new File(Data.Diy_Default_Key_Path + "ic_glf.png"), new File(ic_glf_imagefile));
        try {
            ic_theme_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/ic_theme.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_theme.png"), new File(ic_theme_imagefile));
        } catch (Exception ignored) {
        }
        try {
            ic_fancy_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/ic_fancy.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_fancy.png"), new File(ic_fancy_imagefile));
        } catch (Exception ignored) {
        }
        try {
            ic_setting_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/ic_setting.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_setting.png"), new File(ic_setting_imagefile));
        } catch (Exception ignored) {
        }
        try {
            ic_voice_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/ic_voice.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_voice.png"), new File(ic_voice_imagefile));
        } catch (Exception ignored) {
        }
        try {
            ic_emoji_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/ic_emoji.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_emoji.png"), new File(ic_emoji_imagefile));
        } catch (Exception ignored) {

        }
        try {
            ic_art_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/ic_art.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_art.png"), new File(ic_art_imagefile));
        } catch (Exception ignored) {

        }
        try {
            ic_volume_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/ic_volume.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_volume.png"), new File(ic_volume_imagefile));
        } catch (Exception ignored) {
        }
        try {
            ic_keyboard_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/ic_keyboard.png";
            copyFile(new File(Data.Diy_Default_Key_Path + "ic_keyboard.png"), new File(ic_keyboard_imagefile));
        } catch (Exception ignored) {
        }

        // popup_bg.png is recorded but is not part of the existence check below.
        popup_bg_imagefile = Data.file_path + this.simpleKeyList.get(position).name + "/popup_bg.png";
        // If all eight key images are present, the key is applied at once. Otherwise setKEy runs
        // once after 1000 ms through a Handler bound to the calling thread's Looper, so this
        // method must run on a thread that has one, such as the main thread.
        if (new File(key_unpresed_imagefile).exists()
                && new File(key_presed_imagefile).exists()
                && new File(del_imagefile).exists()
                && new File(delkey_presed_imagefile).exists()
                && new File(dot_imagefile).exists()
                && new File(dotkey_presed_imagefile).exists()
                && new File(spacekey_imagefile).exists()
                && new File(spacekey_presed_imagefile).exists()) {
            setKEy(Data.file_path + this.simpleKeyList.get(position).name);
            Log.w("msg", "key_unpresed_imagefile==");
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Log.w("msg", "key_unpresed_imagefile_else==");
                    setKEy(Data.file_path + DIYSimpleKeyAdpter.this.simpleKeyList.get(position).name);
                }
            }, 1000);
        }
        // Refreshing the adapter lets getView check the folder again, which removes the lock from
        // this row.
        progressBar_download.setVisibility(View.GONE);
        notifyDataSetChanged();
    }

    /**
     * When the download-click ad loader reports an ad already loaded, it shows that ad and applies
     * the key only after the ad finishes, first requesting the next ad. With no loaded ad, the key
     * is applied immediately. Both calls pass the remote config value for is_diyAct_admob_enabled.
     */
    final void loadDataWithAds(final int position, final CircleProgressBar progressBar_download) {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(context,
                Data.remoteConfig.e(Data.is_diyAct_admob_enabled))) {
            DownloadClickIntAdmobAdLoader.showAd(context,
                    Data.remoteConfig.e(Data.is_diyAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {

                        @Override
                        public void adfinished() {
                            DownloadClickIntAdmobAdLoader.loadAd(context,
                                    Data.remoteConfig.e(Data.is_diyAct_admob_enabled));
                            dowloadnKeyClick(position, progressBar_download);
                        }
                    });
        } else {
            dowloadnKeyClick(position, progressBar_download);
        }
    }

    /**
     * Reads the nine path fields, so they must already be set for the selected item. The paths go
     * under the *_tmp keys with key_select true and from_key "sdcard". commit writes
     * synchronously, so the values are saved before DiyActivity.key runs. The context must be a
     * DiyActivity or the cast throws ClassCastException; path1 is the item folder.
     */
    final void setKEy(String path1) {
        edit.putString("key_presed_bitmap_tmp", key_presed_imagefile);
        edit.putString("key_unpresed_bitmap_tmp", key_unpresed_imagefile);
        Log.w("msg", "Simple key DiySimple Key A " + key_unpresed_imagefile);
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
        ((DiyActivity) this.context)
                .key(this.context, path1, this.key_unpresed_imagefile, this.key_presed_imagefile, this.del_imagefile,
                        this.delkey_presed_imagefile, this.dot_imagefile, this.dotkey_presed_imagefile,
                        this.spacekey_imagefile, this.spacekey_presed_imagefile, this.popup_bg_imagefile);
    }

    /**
     * Caches the row's three image views, looked up once per inflated row: the preview, the
     * selection mark and the lock.
     */
    class ViewHolder {
        ImageView image, imageView2, diy_image_lock;

        ViewHolder(View view) {
            image = view.findViewById(R.id.imageView1);
            imageView2 = view.findViewById(R.id.imageView2);
            diy_image_lock = view.findViewById(R.id.diy_image_lock);
        }

    }

    /**
     * Extracts every entry into targetDirectory. Returns TRUE on success and FALSE on any
     * IOException, in which case the files already written remain.
     */
    public static Boolean unzip(String zipFile, String targetDirectory) {
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(
                    new BufferedInputStream(new FileInputStream(zipFile)));
            ZipEntry ze;
            byte[] buffer = new byte[BUFFER_SIZE];
            String canonicalTarget = new File(targetDirectory).getCanonicalPath();
            while ((ze = zis.getNextEntry()) != null) {
                String fileName = ze.getName();
                // drop the archive's top-level folder from the entry path
                String fileName_new = fileName.substring(fileName.indexOf("/") + 1);

                // Example: "red/key_presed.png" becomes key_presed.png. A name with no slash has
                // indexOf -1, so substring(0) keeps it whole. The folder entry "red/" becomes the
                // empty string, which resolves to targetDirectory itself.
                File file = new File(targetDirectory, fileName_new);
                String canonicalFile = file.getCanonicalPath();
                // An entry whose canonical path is neither the target nor below it, such as
                // "red/../../x", aborts the whole extraction with an IOException that is returned
                // as FALSE. The separator suffix keeps a sibling such as the target name plus "2"
                // from passing the prefix test.
                if (!canonicalFile.equals(canonicalTarget)
                        && !canonicalFile.startsWith(canonicalTarget + File.separator))
                    throw new IOException("Entry is outside of the target directory: " + fileName);
                // Parent folders are created for nested entries. Directory entries only create
                // their folder and are skipped before any output stream opens.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Invalid path: " + dir.getAbsolutePath());
                if (ze.isDirectory()) continue;
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    int len;
                    // Each read returns bytes of the current entry only and gives -1 at that
                    // entry's end.
                    while ((len = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, len);
                    }
                } finally {
                    fout.close();
                }
            }
            return Boolean.TRUE;
        } catch (IOException e) {
            return Boolean.FALSE;
        } finally {
            // Close errors are ignored so the return value reflects only the extraction result.
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Copies src to dst through StreamUtils.copy. Any error is logged and swallowed, so callers
     * cannot tell whether the copy happened.
     */
    public void copyFile(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            StreamUtils.copy(in, out);
        } catch (IOException e) {
            Log.e("msg", "IOException occurred.", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
