package com.telrotro.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.p;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Fragment.BackgroundThemeFragment;
import com.telrotro.Fragment.DIYKeyThemeFragment;
import com.telrotro.Fragment.EffectThemeFragment;
import com.telrotro.Fragment.GifBackgroundThemeFragment;
import com.telrotro.Fragment.MyThemeFragment;
import com.telrotro.Fragment.SoundThemeFragment;
import com.telrotro.Model.StaticThemeModel;
import com.telrotro.a3.i;
import com.telrotro.a4.g;
import com.telrotro.ime.ImeStatusChecker;
import com.telrotro.ime.WeakContextHandler;
import com.telrotro.staticData.Data;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Editor screen for building or editing a custom keyboard theme. Its tabs are held in a ViewPager.
 */
public class DiyActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    Context mContext;

    RelativeLayout keyboard;
    private AssetManager assetManager;
    private BitmapDrawable drawable;
    SharedPreferences prefs1;
    private SharedPreferences.Editor edit1;
    ImageView ivImage;
    public Bitmap bitmapBlur;
     StaticThemeModel customThemeModel;
     String fromTheme;
     boolean checkThemeEdit;
    private DisplayMetrics metrics;
    /**
     * Target width for cropped backgrounds. It is public static, so every instance shares it.
     */
    public static int crop_weight = 780;

    DiyPagerAdapter adapter;
    String[] diyThemePath;
    String[] DiyTabName = new String[]{
            "BACKGROUND",
            "GIF BACKGROUND", "KEY"
            , "GRAVITY",
            "Effect"
            ,
            "SOUND"
    };
    String[] tabEdit = new String[]{
            "GRAVITY",
            "Effect"
            ,"SOUND"
    };
    Handler handler = new Handler();

    ImageView keyQ;

    ImageView keyW;

    ImageView keyE;
    ImageView keyY;
    ImageView keyU;
    ImageView keyO;
    ImageView keyP;


    MaterialRippleLayout save_rel;
    ProgressBar pb;
    ImageView keyG;
    ImageView keyX;
    ImageView keyJ;
    ImageView keyV;

    /**
     * The keyboard snapshot is taken in onPreExecute because views may only be read on the UI
     * thread. doInBackground only writes preferences and hands the bitmaps back to the UI thread
     * to save.
     */
    private class ThemeSaveTask extends AsyncTask<String, Void, String> {
        String themeName;
        Bitmap originalBitmap;
        Bitmap mBitmap;
        boolean isError = false;

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
            save_rel.setVisibility(View.GONE);
            hideDiyhintText();
            if (checkThemeEdit) {
                if (fromTheme.equals("diy")) {
                    // A GIF background cannot be captured as a still image. Its path is stored and
                    // the keyboard background is cleared, so the snapshot holds only the keys.
                    if (customThemeModel != null && customThemeModel.itemPath != null && customThemeModel.itemPath.endsWith(".gif")) {
                        edit1.putString("keyboard_gif_bigPreview", customThemeModel.itemPath);
                        edit1.commit();
                        keyboard.setBackgroundColor(Color.TRANSPARENT);
                        ivImage.setImageResource(0);
                        originalBitmap = getOriginalBitmapFromView(keyboard);
                        mBitmap = getBitmapFromView(originalBitmap);
                    } else {
                        originalBitmap = getOriginalBitmapFromView(keyboard);
                        mBitmap = getBitmapFromView(originalBitmap);
                    }
                } else {
                    originalBitmap = getOriginalBitmapFromView(keyboard);
                    mBitmap = getBitmapFromView(originalBitmap);
                }
            } else {
                if (getDiyPrefrenceBoolean("gif_select", false)) {
                    keyboard.setBackgroundColor(Color.TRANSPARENT);
                    // Copies the GIF preview path into diy_bg_path before the background is
                    // cleared. onPostExecute passes diy_bg_path on as itemPath.
                    edit1.putString("diy_bg_path", prefs1.getString("keyboard_gif_bigPreview", ""));
                    edit1.commit();
                    ivImage.setImageResource(0);
                    originalBitmap = getOriginalBitmapFromView(keyboard);
                    mBitmap = getBitmapFromView(originalBitmap);
                } else {
                    originalBitmap = getOriginalBitmapFromView(keyboard);
                    mBitmap = getBitmapFromView(originalBitmap);
                }
            }
            hidePreview();
            // If either bitmap is null, the save is skipped in doInBackground and onPostExecute
            // shows the error toast instead of opening the test screen.
            if (mBitmap == null || originalBitmap == null) {
                isError = true;
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            if (!isError) {
                UpdateSound();
                int index = getDiyPrefrenceInt("customThemeCount", 1);
                int custom = getTotalIndex(index);
                themeName = "My Theme " + custom;
                // Only a new theme advances customThemeCount and sets Customize_Theme. For
                // example, if getTotalIndex returns 3, the theme is named "My Theme 3" and 4 is
                // stored for the next new theme.
                if (!checkThemeEdit) {
                    edit1.putInt("customThemeCount", custom + 1);
                    edit1.commit();
                    setDiyPrefrenceString("Customize_Theme", Data.DiyDefaultTheme + themeName);
                }
                saveChanges(themeName);
                // saveBitMap runs on the UI thread through runOnUiThread. Any exception it throws
                // is dropped, and onPostExecute still runs.
                new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    saveBitMap(DiyActivity.this, themeName, mBitmap, originalBitmap);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }.start();
            }

            return null;
        }

        @SuppressLint({"WrongThread", "WrongConstant"})
        @Override
        protected void onPostExecute(String s) {
            if (!isError) {
                // The adapter is a static field that stays null until MyThemeFragment has created
                // it, so the refresh is skipped in that case.
                if (MyThemeFragment.adapter != null) {
                    MyThemeFragment.adapter.notifyDataSetChanged();
                }


                save_rel.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                try {
                    Intent intent = new Intent(DiyActivity.this, DiyKeyboardOpenTestActivity.class);
                    // An edited DIY theme passes its own itemPath. A new theme passes gif_select,
                    // and bg_select takes precedence over it. An edited theme that is not from
                    // "diy" gets no extras.
                    if (checkThemeEdit && fromTheme.equals("diy")) {
                        intent.putExtra("itemPath", customThemeModel.itemPath);
                        intent.putExtra("checkThemeEdit", true);

                    } else {
                        if (!checkThemeEdit) {
                            if (prefs1.getBoolean("bg_select", false)) {
                                intent.putExtra("gif_select", false);
                            } else if (prefs1.getBoolean("gif_select", false)) {
                                intent.putExtra("itemPath", prefs1.getString("diy_bg_path", ""));
                                intent.putExtra("gif_select", true);
                            } else {
                                intent.putExtra("gif_select", false);
                            }
                            intent.putExtra("checkThemeEdit", false);
                        }

                    }
                    startActivity(intent);
                    // Finishing here means Back from the test screen does not return to this
                    // editor.
                    finish();
                } catch (Exception e) {

                }
            } else {
                Toast.makeText(DiyActivity.this, "Error in save fonts try again !", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Each entry's name loses everything up to and including its first slash, so "theme/key/a.png"
     * is written as "key/a.png" under destDirectory. A name with no slash is kept whole, because
     * indexOf gives -1 and substring(0) returns the full name. Any IOException returns false, and
     * entries written before it stay on disk.
     */
    public Boolean unzip(String archive, String destDirectory) {
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(archive)));
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                String entryName = entry.getName();
                int indexOfFirstSlash = entryName.indexOf("/");
                entryName = entryName.substring(indexOfFirstSlash + 1);
                File outputFile = new File(destDirectory, entryName);

                File unzippingFolder = outputFile;
                if (!entry.isDirectory()) {
                    unzippingFolder = outputFile.getParentFile();
                }
                if (!unzippingFolder.isDirectory()) {
                    // A failed mkdirs is thrown as FileNotFoundException, an IOException, so it is
                    // caught and unzip returns false.
                    if (!unzippingFolder.mkdirs()) {
                        throw new FileNotFoundException("Invalid path: " + unzippingFolder.getAbsolutePath());
                    }
                }
                // if it's a directory, we're done here
                if (entry.isDirectory()) {
                    continue;
                }
                FileOutputStream fos = new FileOutputStream(outputFile);
                int count;
                byte data[] = new byte[8192];
                try {
                    while ((count = zis.read(data)) != -1) {
                        fos.write(data, 0, count);
                    }
                } finally {
                    // The entry's output stream is closed even when a read or write fails. The
                    // outer finally then closes the zip stream.
                    fos.close();
                }
            }
        } catch (IOException ioe) {
            return false;
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException ex) {

                }
            }
        }
        return true;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    public void changeEffect() {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * Copies each zip in the DiyDefaultTheme asset folder into DiyDefaultThemeFile under
     * Data.file_path. copyAssetFiles gets both the zip path and a target folder named without
     * ".zip".
     */
    private class CopyDefaultThemesTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            assetManager = getAssets();
            try {
                diyThemePath = assetManager.list("DiyDefaultTheme");
            } catch (IOException e) {

            }

            for (int i = 0; i < diyThemePath.length; i++) {
                try {

                    InputStream input;
                    FileOutputStream output;

                    // The base folder is created first because mkdir does not create missing
                    // parents.
                    if (!new File(Data.file_path).exists()) {
                        new File(Data.file_path).mkdir();
                    }
                    if (!new File(Data.file_path + "DiyDefaultThemeFile/").exists()) {
                        new File(Data.file_path + "DiyDefaultThemeFile/").mkdir();
                    }
                    input = assetManager.open("DiyDefaultTheme/" + diyThemePath[i]);
                    String diunzipfile = null;
                    diunzipfile = diyThemePath[i].replace(".zip", "");
                    if (!new File(Data.file_path + diunzipfile).exists()) {
                        output = new FileOutputStream(Data.file_path + "DiyDefaultThemeFile/" + diyThemePath[i]);
                        copyAssetFiles(input, output, Data.file_path + "DiyDefaultThemeFile/" + diyThemePath[i], Data.file_path + "DiyDefaultThemeFile/" + diunzipfile);
                    }


                } catch (IOException e) {

                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // showDefaultTheme runs on the UI thread, only after every asset has been tried.
            showDefaultTheme();
            Log.w("msg", "check permission onPostExecute -- ");
        }

    }


    /**
     * Lets the GIF background page show and dismiss this activity's progress dialog.
     */
    public interface gifDialogInterface {

        void show();

        void dismiss();

    }
    public interface effectCallback {

        void changeTouchEffect();
    }

    public interface touchEffectCallback {

        void changetouchEffect();
    }

    private class DiyPagerAdapter extends p {
        public DiyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * Titles are taken by pager position from tabEdit in edit mode and from DiyTabName
         * otherwise.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (checkThemeEdit) {
                return (tabEdit[position].toUpperCase());
            } else {
                return (DiyTabName[position].toUpperCase());
            }

        }

        @Override
        public int getCount() {
            // The page count depends on the Data.remoteConfig.e check and on edit mode. It is 5 or
            // 2 when the check passes, and 4 or 1 without the Effect page.
            if (Data.remoteConfig.e((Data.is_enabled_touch_effect))) {
                if (checkThemeEdit) {
                    return 2;
                } else {
                    return 5;
                }
            } else {
                if (checkThemeEdit) {
                    return 2-1;
                } else {
                    return 5-1;
                }
            }


        }

        @Override
        public Fragment getItem(int position) {

            if (Data.remoteConfig.e((Data.is_enabled_touch_effect))) {
                if (checkThemeEdit) {

                    // In edit mode, position 0 is the effect page and 1 is sound.
                    switch (position) {
                        case 1:
                            return new SoundThemeFragment(mContext);
                        case 0:
                            return new EffectThemeFragment(mContext, new touchEffectCallback() {
                                @Override
                                public void changetouchEffect() {
                                    changeEffectTouch();
                                }
                            });
                        default:
                            return new SoundThemeFragment(mContext);
                    }

                } else {

                    switch (position) {
                        case 4:
                            return new SoundThemeFragment(mContext);
                        case 3:
                            return new EffectThemeFragment(mContext, new touchEffectCallback() {
                                @Override
                                public void changetouchEffect() {
                                    changeEffectTouch();
                                }
                            });
                        // If DIYKeyThemeFragment cannot be built, this position falls back to
                        // EffectThemeFragment so the pager still gets a fragment.
                        case 2:
                            try {
                                new DIYKeyThemeFragment(mContext);
                                return DIYKeyThemeFragment.newInstance(mContext);
                            } catch (Exception e) {

                            }
                            return new EffectThemeFragment(mContext, new touchEffectCallback() {
                                @Override
                                public void changetouchEffect() {
                                    changeEffectTouch();
                                }
                            });

                        case 1:
                            return new GifBackgroundThemeFragment(mContext, new gifDialogInterface() {
                                @Override
                                public void show() {
                                    showProgressDialog();
                                }

                                @Override
                                public void dismiss() {
                                    dismissProgressDialog();
                                }


                            });

                        case 0:
                            return new BackgroundThemeFragment(mContext);

                        default:
                            return new BackgroundThemeFragment(mContext);
                    }
                }
            } else {

                // Without the effect page, edit mode has a single page, and every position returns
                // SoundThemeFragment.
                if (checkThemeEdit) {

                    switch (position) {
                        case 1:
                            return new SoundThemeFragment(mContext);
                        case 0:

                            return new SoundThemeFragment(mContext);
                        default:
                            return new SoundThemeFragment(mContext);
                    }

                } else {

                    switch (position) {
                        case 3:

                            return new SoundThemeFragment(mContext);
                        case 2:
                            // Same fallback as above, but this branch has no effect page, so it
                            // uses SoundThemeFragment.
                            try {
                                new DIYKeyThemeFragment(mContext);
                                return DIYKeyThemeFragment.newInstance(mContext);
                            } catch (Exception e) {

                            }
                            return new SoundThemeFragment(mContext);

                        case 1:

                            return new GifBackgroundThemeFragment(mContext, new gifDialogInterface() {
                                @Override
                                public void show() {
                                    showProgressDialog();
                                }

                                @Override
                                public void dismiss() {
                                    dismissProgressDialog();
                                }


                            });

                        case 0:

                            return new BackgroundThemeFragment(mContext);

                        default:
                            return new BackgroundThemeFragment(mContext);
                    }
                }
            }

        }


    }


    /**
     * Scales the cropped image to crop_weight wide and writes it as a quality-100 JPEG to the
     * crop_path preference. The result is then loaded as the keyboard background.
     */
    private class CropImageTask extends AsyncTask<String, Void, String> {
        Uri resultUri;
        FileOutputStream fos;
        File file;

        public CropImageTask(Uri resultUri) {
            this.resultUri = resultUri;

        }

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
            save_rel.setVisibility(View.GONE);

        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... strings) {
            file = new File(getPathFromUri(DiyActivity.this, resultUri));
            Bitmap bitmap = null;
            try {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // A stored height of 0 means no keyboard height is saved yet. In that case a third
                // of the screen height is used, for example 1920 px gives 640.
                if (prefs1.getInt("height", 0) == 0) {
                    Log.w("msg", "Ucrop DiyAc--- " + getPathFromUri(DiyActivity.this, resultUri));
                    Log.w("msg", "Ucrop crop_weight--- " + crop_weight);
                    Log.w("msg", "Ucrop crop_weight1--- " + ((metrics.heightPixels) / (3)));

                    bitmap = createBitmap(getPathFromUri(DiyActivity.this, resultUri), crop_weight, (metrics.heightPixels) / (3));
                } else {

                    Log.w("msg", "Ucrop DiyAc else--- " + getPathFromUri(DiyActivity.this, resultUri));
                    Log.w("msg", "Ucrop crop_weight els1e--- " + crop_weight);
                    Log.w("msg", "Ucrop crop_weight else 1--- " + getDiyPrefrenceInt("height", 0));

                    bitmap = createBitmap(getPathFromUri(DiyActivity.this, resultUri), crop_weight, getDiyPrefrenceInt("height", 0));
                }
                bitmapBlur = bitmap;
                setDiyPrefrenceString("bg_bitmap_tmp", prefs1.getString("crop_path", ""));
                try {
                    fos = new FileOutputStream(prefs1.getString("crop_path", ""));
                } catch (FileNotFoundException e) {
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception | OutOfMemoryError e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            pb.setVisibility(View.GONE);
            save_rel.setVisibility(View.VISIBLE);
            try {
                // If the file is not visible yet, the load is retried once after 1000 ms, with no
                // further retries.
                if (file.exists()) {
                    i.x(DiyActivity.this)
                            .o(file).f0()
                            .q(new g<Bitmap>() {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    Toast.makeText(DiyActivity.this, "Error Cropiing Image", Toast.LENGTH_SHORT).show();
                                    super.onLoadFailed(e, errorDrawable);
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, com.telrotro.z3.c<? super Bitmap> transition) {
                                    setKeyboardBackgrounds(resource);
                                }


                            });
                } else {

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            i.x(DiyActivity.this)
                                    .o(file).f0()
                                    .q(new g<Bitmap>() {
                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            Toast.makeText(DiyActivity.this, "Error Cropiing Image", Toast.LENGTH_SHORT).show();
                                            super.onLoadFailed(e, errorDrawable);
                                        }

                                        @Override
                                        public void onResourceReady(Bitmap resource, com.telrotro.z3.c<? super Bitmap> transition) {
                                            setKeyboardBackgrounds(resource);
                                        }


                                    });
                        }
                    }, 1000);

                }
            } catch (Exception | OutOfMemoryError e) {
                // Any failure while starting the load passes null to setKeyboardBackgrounds.
                setKeyboardBackgrounds(null);
            }


        }


    }


    /**
     * Polls every 200 ms until ImeStatusChecker reports the IME as enabled, then opens the setup
     * wizard.
     */
    private final class ImeSetupHandler extends WeakContextHandler<DiyActivity> {
        private static final long IME_SETTINGS_POLLING_INTERVAL = 200;  // in msec.
        private static final int MSG_POLLING_IME_SETTINGS = 0;

        private final InputMethodManager mImmInHandler;

        public ImeSetupHandler(DiyActivity ownerInstance,
                               InputMethodManager imm) {
            super(ownerInstance);
            mImmInHandler = imm;
        }

        /**
         * Each poll posts only the next one, so removing pending messages stops the loop.
         */
        public void cancelPollingImeSettings() {
            removeMessages(MSG_POLLING_IME_SETTINGS);
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler keeps only a weak reference to the activity. Once the activity is gone,
            // no next poll is scheduled, so the loop ends.
            final DiyActivity ownerInstance = getOwnerInstance();
            if (ownerInstance == null) {
                return;
            }

            switch (msg.what) {
                case MSG_POLLING_IME_SETTINGS:
                    // Keep polling until the IME check passes, then open the setup wizard.
                    if (ImeStatusChecker.isImeEnabled(ownerInstance, mImmInHandler)) {
                        invokeSetupWizardOfThisIme();
                    } else {
                        startPollingImeSettings();
                    }
                    break;
            }
        }

        /**
         * Every call starts its own chain of polls. Calling it while a chain is already running
         * makes two chains.
         */
        public void startPollingImeSettings() {
            sendMessageDelayed(obtainMessage(MSG_POLLING_IME_SETTINGS), IME_SETTINGS_POLLING_INTERVAL);
        }
    }

}
