package com.telrotro.activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.telrotro.MoPubAds;
import com.telrotro.Model.CustomBgTitle;
import com.telrotro.Utility.Utils;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.gifloader.GifImageLoader;
import com.telrotro.adapter.StickerSubDataAdapter;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.view.EffectView;
import com.telrotro.view.LeaveDialogTemplateView;
import com.yalantis.ucrop.UCrop;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Random;

public class DiyActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    public static int crop_weight = 780;
    public static boolean isSoundLoaded = false;
    ImageView keyA;
    LeaveDialogTemplateView admob_native_template;
    ImageView keyB;
    public Bitmap bitmapBlur;
    ImageView keyC;
    ImageView closeButton;
    ImageView comma;
    RelativeLayout content_framelayout;
    FrameLayout contentmove_framelayout;
    ImageView keyD;
    ImageView del;
    private Bitmap del_presed_bitmap;
    private Bitmap del_unpresed_bitmap;
    LinearLayout diy_setting;
    ImageView dot;
    private Bitmap dot_presed_bitmap;
    private Bitmap dot_unpresed_bitmap;
    ImageView e;
    private SharedPreferences.Editor edit1;
    private EffectView eff;
    ImageView emoji;
    ImageView enter;
    ImageView f;
    ImageView g;
    ImageView h;
    ImageView keyI;
    ImageView ic_themeLay;
    ImageView ic_voice_keybord;
    ImageView ivImage;
    ImageView j;
    ImageView keyK;
    private Bitmap key_presed_bitmap;
    private Bitmap key_unpresed_bitmap;
    RelativeLayout keyboard;
    ImageView l;
    ImageView m;
    ImageView menu;
    ImageView n;
    ImageView num;
    ImageView o;
    ImageView p;
    ViewPager pager;
    private String path;
    private Drawable popupDrawable;
    ImageView q;
    ImageView r;
    ImageView s;
    ImageView shift;
    public TextView show_diy_hint;
    public int soundID;
    ImageView space;
    private Bitmap spacekey_presed_bitmap;
    private Bitmap spacekey_unpresed_bitmap;
    public SoundPool spool;

    private StickerSubDataAdapter DiySubDataAdapter;
    private AlertDialog alertDialog1;
    boolean isLoadedStaticTheme = false;
    ImageView keyT;
    ImageView u;
    ImageView v;
    private View view;
    ImageView w;
    ImageView x;
    ImageView y;
    ImageView z;


    /**
     * Shows the preview if it is hidden, saves the theme folder as "keyPath", then loads every key
     * image 200 ms later. Each group is guarded by its own exists check and try, so a missing or
     * failing file leaves that group's previous image and bitmaps in place.
     */
    public void key(Context context, String data, String key_unpresed_imagefile, String key_presed_imagefile, String del_imagefile, String delkey_presed_imagefile, String dot_imagefile, String dotkey_presed_imagefile, String spacekey_imagefile, String spacekey_presed_imagefile, String popup_bg_imagefile) {
        // diy_setting follows Data.fragSettingvisible only when the keyboard was hidden; otherwise
        // its visibility is left as it is.
        if (this.keyboard.getVisibility() == View.GONE) {
             Data.checkMenuColor = false;
            this.keyboard.setVisibility(View.VISIBLE);
            if (Data.fragSettingvisible)
                this.diy_setting.setVisibility(View.VISIBLE);
            else
                diy_setting.setVisibility(View.GONE);
        }
        // commit() writes synchronously, so "keyPath" is stored even if the image loading below
        // fails.
        this.edit1.putString("keyPath", data);
        this.edit1.commit();

        // Load the key images a little later so the keyboard preview is shown first
        new Handler().postDelayed((Runnable) new Runnable() {
            public void run() {

                try {
                    // Only the unpressed file is checked. BitmapFactory.decodeFile returns null
                    // for a pressed file it cannot decode, so key_presed_bitmap can end up null.
                    if (new File(key_unpresed_imagefile).exists()) {
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(q);
                        key_presed_bitmap = BitmapFactory.decodeFile(key_presed_imagefile);
                        key_unpresed_bitmap = BitmapFactory.decodeFile(key_unpresed_imagefile);

                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(w);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(e);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(r);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(keyT);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(y);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(u);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(keyI);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(o);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(p);

                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(keyA);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(s);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(keyD);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(f);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(g);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(h);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(j);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(keyK);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(l);

                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(z);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(x);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(keyC);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(v);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(keyB);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(n);
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(m);

                    }
                } catch (Exception unused) {
                }
                try {
                    // The dot image is shared by the comma key.
                    if (new File(dot_imagefile).exists()) {
                        ImageLoader.with(context).load(Uri.fromFile(new File(dot_imagefile))).into(dot);
                        ImageLoader.with(context).load(Uri.fromFile(new File(dot_imagefile))).into(comma);
                        dot_presed_bitmap = BitmapFactory.decodeFile(dotkey_presed_imagefile);
                        dot_unpresed_bitmap = BitmapFactory.decodeFile(dot_imagefile);
                    }
                } catch (Exception unused) {
                }
                try {
                    // The delete image is reused for enter, num and shift, but only delete keeps
                    // pressed and unpressed bitmaps.
                    if (new File(del_imagefile).exists()) {
                        ImageLoader.with(context).load(Uri.fromFile(new File(del_imagefile))).into(del);
                        ImageLoader.with(context).load(Uri.fromFile(new File(del_imagefile))).into(enter);
                        del_presed_bitmap = BitmapFactory.decodeFile(delkey_presed_imagefile);
                        del_unpresed_bitmap = BitmapFactory.decodeFile(del_imagefile);
                        ImageLoader.with(context).load(Uri.fromFile(new File(del_imagefile))).into(num);
                        ImageLoader.with(context).load(Uri.fromFile(new File(del_imagefile))).into(shift);
                    }
                } catch (Exception unused) {
                }
                try {
                    if (new File(spacekey_imagefile).exists()) {
                        ImageLoader.with(context).load(Uri.fromFile(new File(spacekey_imagefile))).into(space);
                        spacekey_unpresed_bitmap = BitmapFactory.decodeFile(spacekey_imagefile);
                    }
                } catch (Exception unused) {
                }
                try {
                    // The pressed space image is checked separately, so it can load even when the
                    // unpressed one is missing.
                    if (new File(spacekey_presed_imagefile).exists()) {
                        spacekey_presed_bitmap = BitmapFactory.decodeFile(spacekey_presed_imagefile);
                    }
                } catch (Exception unused) {
                }
                try {
                    // The result is null when the path is null or the file cannot be decoded.
                    popupDrawable = Drawable.createFromPath(popup_bg_imagefile);
                } catch (Exception unused) {
                }
            }

        },  200);
    }


    /**
     * Sets isLoadedStaticTheme first. The defaults are copied when either path is missing, or when
     * the theme folder lists as null or empty; otherwise they are shown directly.
     */
    public void loadDefaultTheme() {
        isLoadedStaticTheme = true;
        File mainFile = new File(Data.DiyDefaultThemeFile);
        File fontFile = new File(Data.DiyDefaultFile);


        if (mainFile.exists() && fontFile.exists()) {
            File[] files = mainFile.listFiles();

            try {
                if (files == null || files.length == 0) {
                    new CopyDefaultThemesTask().execute();
                } else {
                    Log.w("msg", "check permission onPostExecute  2-- ");
                    showDefaultTheme();
                }
            } catch (Exception ignored) {
            }
        } else {
            mainFile.mkdir();
            new CopyDefaultThemesTask().execute();
        }
    }

    /**
     * Reads "<folder>/config.json" from the file system, for example "themes/a" becomes
     * "themes/a/config.json". It returns null on any read or decode failure.
     */
    public String loadJSONFromAsset(String jsonFileName) {
        String json = null;

        String jsonFile_bg = jsonFileName + "/config.json";

        try {
            File sdcard = null;
            sdcard = new File(jsonFile_bg);
            FileInputStream inputStream = null;
            inputStream = new FileInputStream(sdcard);
            String content;
            try {
                FileChannel fc = inputStream.getChannel();
                // Maps the whole file and decodes it with the platform default charset.
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                content = Charset.defaultCharset().decode(bb).toString();

            } catch (Exception e) {
                return json;
            } finally {
                inputStream.close();
            }
            json = content;
        } catch (IOException e) {
        }

        return json;
    }


    /**
     * The position is stored as the selected sound even when it has no sound. A soundList entry of
     * 0 means silence. An out-of-range position ends in the catch.
     */
    public void loadSound(Context context, int position) {
        try {
            Utils.themeSaveTmpModel.selectedSountID = position;


            if (Utils.soundList[position] != 0) {
                // Creates a new pool on every call, with 15 streams on stream type 3
                // (AudioManager.STREAM_MUSIC).
                this.spool = new SoundPool(15, 3, 0);
                this.soundID = this.spool.load(context, Utils.soundList[position], 1);
                this.spool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        // Set true whatever the load status is, and it is not reset here.
                        isSoundLoaded = true;
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("msg", "Diy Activity-" + requestCode);
        Log.w("msg", "Diy Activity resultCode-" + resultCode);


        // Creates the folder that the crop destination is written into. mkdir makes only the last
        // segment, so Data.file_path must already exist.
        if (!new File(Data.file_path + "DIYBackground/").exists()) {
            new File(Data.file_path + "DIYBackground/").mkdir();
        }

        // Request 1000 runs whatever the resultCode is. If no Uri comes back, no crop starts, but
        // the preferences below are still written.
        if (requestCode == 1000) {
            Uri contentURI = data != null ? data.getData() : null;
            Log.w("msg", "back select path --" + contentURI);
            Random ran = new Random();
            // nextInt(10000) gives 0..9999, so 42 becomes "DIYBackground/Image42.jpg". Drawing the
            // same number again overwrites the earlier file.
            int randomno = ran.nextInt(10000);
            String destinationFileName = "DIYBackground/Image" + randomno + ".jpg";
            path = Data.file_path + destinationFileName;
            Uri mDestinationUri = Uri.parse(path);
            Log.w("msg", "back select mDestinationUri --" + mDestinationUri);
            // The destination path is saved before the crop runs, so "bg_bitmap_tmp" points at it
            // even if the crop is cancelled.
            setDiyPrefrenceString("bg_bitmap_tmp", path);

            if (contentURI != null) {
                UCrop.Options options = new UCrop.Options();
                options.b(100);
                options.d(crop_weight, Utils.DynamicKeyboardHeight);
                options.c(10000);
                UCrop ucrop = UCrop.of(contentURI, mDestinationUri);
                ucrop.withOptions(options);
                // The crop result is capped at crop_weight by the keyboard height, for example 780
                // x Utils.DynamicKeyboardHeight.
                ucrop.withMaxResultSize(crop_weight, Utils.DynamicKeyboardHeight);
                ucrop.start(this);
            }
            setDiyPrefrenceBoolean("bg_select", true);
            setDiyPrefrenceInt("blur_progress", 0);
            setDiyPrefrenceInt("blur_progress_per", 0);
            setDiyPrefrenceBoolean("gif_select", false);

        } else if (resultCode == -1 && requestCode == 69) {

            Uri output = UCrop.getOutput(data);
            Data.diyGfSelected = false;
            refreshDiyBgAdapter();
            new CropImageTask(output).execute(new String[]{""});
            setDiyPrefrenceBoolean("bg_select", true);
            setDiyPrefrenceInt("blur_progress", 0);
            setDiyPrefrenceInt("blur_progress_per", 0);
            setDiyPrefrenceBoolean("gif_select", false);

        }

    }

    /**
     * Touch-effect views are cleared first. Back then hides an open preview; otherwise the key
     * transparency is restored from its saved value and the leave dialog is shown, with the ad
     * variant only when the remote flag is on and ads are not removed.
     */
    @Override
    public void onBackPressed() {
        contentmove_framelayout.removeAllViews();


        if (keyboard != null && keyboard.getVisibility() == View.VISIBLE) {

            hidePreview();

        } else {
            Utils.transparentKeytmp = Utils.transparentKey;
            if (Data.remoteConfig.e(Data.diy_close_backpress_native_banner_ad_enabled) && !PreferenceManager.getBooleanData(DiyActivity.this, "is_remove_ads")) {
                leaveDialog(true);
            } else {
                leaveDialog(false);
            }

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout inflation failure is swallowed, and setup below still runs.
        try {
            setContentView(R.layout.activity_diy);
        } catch (Exception unused) {
        }
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
        getWindow().setFlags(1024, 1024);

        initVar();
        findViewByIdAll();
        checkToucheffect();
        initValue();
        MoPubAds.loadBannerAd(this, findViewById(R.id.adviewMoPub));
        setKeyboard();
        PerformOnTouch();
        PerformOnClick();
        setVisibility();

        preLoadAds();
    }


    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        try {
            // 128 is FLAG_KEEP_SCREEN_ON.
            getWindow().clearFlags(128);
        } catch (Exception unused) {
        }


        if (alertDialog1 != null)
            alertDialog1.dismiss();

        // The image loader is released only when the activity is finishing, not when it is
        // recreated.
        if (isFinishing()) {
            try {
                ImageLoader.forActivity(this).onDestroy();
            } catch (Exception unused) {
            }
        }
        Log.w("msg", "onDestroy==" + admob_native_template);
        try {
            if (admob_native_template != null)
                admob_native_template.destroyNativeAd(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (isFinishing()) {
            try {
                ImageLoader.forActivity(this).onDestroy();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.pager.setCurrentItem(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int[] location = new int[2];
        int action = motionEvent.getActionMasked();
        // Returning true consumes the whole gesture; without it the view would not receive the
        // later ACTION_UP. ACTION_DOWN calls getUnPressClick and the touch effect, ACTION_UP calls
        // getPressClick, and other actions such as MOVE or CANCEL do nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                getPressClick(view);
            }
        } else {
            getUnPressClick(view);
            view.getLocationOnScreen(location);
            setViewEffect(view, motionEvent);
        }

        return true;
    }


    /**
     * Mirrors the remote ad flags into preferences as the strings "true" and "false", forced to
     * "false" once ads are removed.
     */
    public void preLoadAds() {
        DownloadClickIntAdmobAdLoader.loadAd(this, Data.remoteConfig.e( Data.is_diyAct_admob_enabled));


        if (Data.remoteConfig.e(Data.ucrop_close_save_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            // Readers must use this exact key spelling, which differs from the flag's name.
            PreferenceManager.saveData(this, "ucrop_close_save_click_industrial_ad_enabled", "true");
        } else {
            PreferenceManager.saveData(this, "ucrop_close_save_click_industrial_ad_enabled", "false");
        }


        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled) && !PreferenceManager.getBooleanData(this, "is_remove_ads")) {
            PreferenceManager.saveData(this, "hide_navigation_view_enabled", "true");
        } else {
            PreferenceManager.saveData(this, "hide_navigation_view_enabled", "false");
        }
    }


    /**
     * Four fixed tabs; their list order is the adapter position.
     */
    public void refreshDiyBgAdapter() {
        ArrayList<CustomBgTitle> sticker = new ArrayList();
        sticker.add(new CustomBgTitle("Text Color", "from_bg"));
        sticker.add(new CustomBgTitle("Menu Color", "from_bg"));
        sticker.add(new CustomBgTitle("Blur", "from_bg"));
        sticker.add(new CustomBgTitle("Bg Color", "from_bg"));

        settitle_Bg(sticker);
        DiySubDataAdapter.notifyDataSetChanged();
    }

    /**
     * Stores per-key image paths under the given folder, for example "/t/1" gives
     * "/t/1/delkey_unpresed.png" under "del_unpresed_bitmap". Preference names and file names
     * differ.
     */
    public void setAllKey(String key) {
        setDiyPrefrenceString("key_presed_bitmap", key + "/key_presed.png");
        setDiyPrefrenceString("key_unpresed_bitmap", key + "/key_unpresed.png");
        Log.w("msg", "Simple key DiyAct first val " + key + "/key_unpresed.png");

        setDiyPrefrenceString("del_unpresed_bitmap", key + "/delkey_unpresed.png");
        setDiyPrefrenceString("delkey_presed_bitmap", key + "/delkey_presed.png");

        setDiyPrefrenceString("dot_unpresed_bitmap", key + "/dotkey_unpresed.png");
        setDiyPrefrenceString("dotkey_presed_bitmap", key + "/dotkey_presed.png");

        setDiyPrefrenceString("spacekey_unpresed", key + "/spacekey_unpresed.png");
        setDiyPrefrenceString("spacekey_presed", key + "/spacekey_presed.png");

        setDiyPrefrenceString("popup_bg", key + "/popup_bg.png");
    }

    /**
     * The parameter is used as a colour, not an index. The blurred bitmap is set again and then
     * tinted.
     */
    public void setBgcolor(int position) {

        ivImage.setImageBitmap(bitmapBlur);
        ivImage.setColorFilter(position);
        setDiyPrefrenceInt("live_preview_color_tmp", position);
        setDiyPrefrenceBoolean("preview_color_change", true);

    }

    /**
     * One bitmap serves all 26 letter keys, one serves dot and comma, and one serves shift,
     * delete, enter and num. A null theme icon hides its view; a null voice icon falls back to
     * R.drawable.voice.
     */
    public void setBitmap(Bitmap bitmap_key, Bitmap bitmap_menu, Bitmap bitmap_emoji, Bitmap bitmap_theme, Bitmap bitmap_voice, Bitmap bitmap_closeButton, Bitmap bitmap_dot_comma, Bitmap bitmap_shift_del_enter_num, Bitmap bitmap_space) {
        this.q.setImageBitmap(bitmap_key);
        this.w.setImageBitmap(bitmap_key);
        this.e.setImageBitmap(bitmap_key);
        this.r.setImageBitmap(bitmap_key);
        this.keyT.setImageBitmap(bitmap_key);
        this.y.setImageBitmap(bitmap_key);
        this.u.setImageBitmap(bitmap_key);
        this.keyI.setImageBitmap(bitmap_key);
        this.o.setImageBitmap(bitmap_key);
        this.p.setImageBitmap(bitmap_key);

        this.keyA.setImageBitmap(bitmap_key);
        this.s.setImageBitmap(bitmap_key);
        this.keyD.setImageBitmap(bitmap_key);
        this.f.setImageBitmap(bitmap_key);
        this.g.setImageBitmap(bitmap_key);
        this.h.setImageBitmap(bitmap_key);
        this.j.setImageBitmap(bitmap_key);
        this.keyK.setImageBitmap(bitmap_key);
        this.l.setImageBitmap(bitmap_key);

        this.z.setImageBitmap(bitmap_key);
        this.x.setImageBitmap(bitmap_key);
        this.keyC.setImageBitmap(bitmap_key);
        this.keyB.setImageBitmap(bitmap_key);
        this.n.setImageBitmap(bitmap_key);
        this.m.setImageBitmap(bitmap_key);
        this.v.setImageBitmap(bitmap_key);

        this.menu.setImageBitmap(bitmap_menu);
        try {
            if (bitmap_theme != null) {
                ic_themeLay.setImageBitmap(bitmap_theme);
                ic_themeLay.setVisibility(View.VISIBLE);
            } else {
                ic_themeLay.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
        try {
            if (bitmap_voice != null) {
                ic_voice_keybord.setImageBitmap(bitmap_voice);
            } else {
                ic_voice_keybord.setImageResource(R.drawable.voice);
            }
        } catch (Exception ex) {
            ic_voice_keybord.setImageResource(R.drawable.voice);
        }
        this.emoji.setImageBitmap(bitmap_emoji);
        this.closeButton.setImageBitmap(bitmap_closeButton);
        this.dot.setImageBitmap(bitmap_dot_comma);
        this.comma.setImageBitmap(bitmap_dot_comma);

        this.del.setImageBitmap(bitmap_shift_del_enter_num);
        this.enter.setImageBitmap(bitmap_shift_del_enter_num);
        num.setImageBitmap(bitmap_shift_del_enter_num);
        this.shift.setImageBitmap(bitmap_shift_del_enter_num);
        this.space.setImageBitmap(bitmap_space);

    }

    /**
     * The preview hint, the preferences and the temporary theme model are kept in step; any
     * exception skips the remaining updates.
     */
    public void setDiyHintColor(int hintColor) {
        try {
            this.show_diy_hint.setTextColor(hintColor);
            setDiyPrefrenceBoolean("preview_color_select", true);
            setDiyPrefrenceInt("preview_color", hintColor);
            Utils.themeSaveTmpModel.hintColor = hintColor;
        } catch (Exception unused) {
        }
    }


    /**
     * Unlike key(), this always shows diy_setting. A new EffectView is added on every call while
     * the flag is on.
     */
    public void setGifKeyboardBackgrounds(String gifPath) {
        if (this.keyboard.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.keyboard.setVisibility(View.VISIBLE);
            this.diy_setting.setVisibility(View.VISIBLE);
        }
        if (Data.remoteConfig.e(Data.is_enabled_touch_effect)) {
            EffectView view = new EffectView(DiyActivity.this, true, checkdensity(DiyActivity.this));
            eff = view;
            content_framelayout.addView(view);
        }
        setDiyPrefrenceBoolean("preview_color_change", false);
        // Clears a tint left by setBgcolor so it does not colour the GIF.
        ivImage.setColorFilter(null);
        GifImageLoader gifLoader = GifImageLoader.from(ivImage);
        gifLoader.load(gifPath);
        gifLoader.start();


    }

}
