package com.telrotro.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Fragment.BackgroundThemeFragment;
import com.telrotro.Fragment.DIYKeyThemeFragment;
import com.telrotro.Fragment.EffectThemeFragment;
import com.telrotro.Fragment.GifBackgroundThemeFragment;
import com.telrotro.Fragment.MyThemeFragment;
import com.telrotro.Fragment.SoundThemeFragment;
import com.telrotro.Helper.Blurry;
import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.MoPubAds;
import com.telrotro.Model.CustomBgClass;
import com.telrotro.Model.CustomBgTitle;
import com.telrotro.Model.StaticThemeModel;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.Model.ThemeSaveTmpModel;
import com.telrotro.Utility.GifskeyUtils;
import com.telrotro.Utility.Utils;
import com.telrotro.a3.i;
import com.telrotro.a4.g;
import com.telrotro.adapter.DiyBgThemeAdpter;
import com.telrotro.adapter.DiyFontThemeAdpter;
import com.telrotro.adapter.DiyGravityThemeAdpter;
import com.telrotro.adapter.DiyKeyThemeAdpter;
import com.telrotro.adapter.DiySoundThemeAdpter;
import com.telrotro.adapter.StickerSubDataAdapter;
import com.telrotro.adapter.TabTitlesAdapter;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.telrotro.crashLog.LogException;
import com.telrotro.fileutil.FileCopyUtil;
import com.telrotro.gifloader.GifImageLoader;
import com.telrotro.imagecache.CachePolicy;
import com.telrotro.imageloader.BitmapRequestBuilder;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.ime.ImeStatusChecker;
import com.telrotro.ime.WeakContextHandler;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.telrotro.permission.PermissionManager;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.prefixAd.SmallNativeAdListner;
import com.telrotro.resources.ResourceHelper;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.telrotro.view.DividerItemDecoration;
import com.telrotro.view.EffectView;
import com.telrotro.view.LeaveDialogTemplateView;
import com.telrotro.view.MovingEffect;
import com.telrotro.view.NonSwipeableViewPager;
import com.tenor.android.core.loader.GlideTaskParams;
import com.tenor.android.core.loader.IDrawableLoaderTaskListener;
import com.tenor.android.core.loader.gif.GifLoader;
import com.yalantis.ucrop.UCrop;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Activity for building or editing a DIY keyboard theme; saveBitMap writes the theme's images and
 * records the result in the shared preferences.
 *
 * Screen for building a custom keyboard theme. It previews touch effects and writes the theme's
 * settings out as JSON text.
 *
 * Screen holding a keyboard preview (key images and labels) and a settings grid whose adapter is
 * replaced to match the chosen menu group and position.
 *
 * Keyboard preview screen whose key images switch on touch; the keys come in letter, side (num,
 * shift, del, enter), dot/comma and space groups, and each group shares one image.
 *
 * Activity that previews a keyboard built from individual key ImageViews, with tabs for
 * customizing it. The field names below are used as they stand.
 *
 * Theme editor activity: hosts the DIY settings pager, listens for its page changes and handles
 * touches itself.
 *
 * Preview screen for building a custom keyboard theme: blur, font, key height and text size
 * changes are applied straight to the on-screen keyboard views.
 *
 * Preview screen for a custom keyboard theme. Adapters call the public setters to repaint the
 * preview keys and save the choices.
 *
 * Activity that previews a DIY keyboard theme. It loads the stored key images and icons and
 * applies shadow, hint and preview settings to the letter keys.
 *
 * Editor screen for building or editing a custom keyboard theme. Its tabs are held in a ViewPager.
 */
public class DiyActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    public static final int RESULT_Unsplash = 123;
    /**
     * Static, so every instance shares it; 780 holds only until initValue overwrites it with the
     * display width in pixels.
     * Target width for cropped backgrounds. It is public static, so every instance shares it.
     */
    public static int crop_weight = 780;
    /**
     * Set to true by the SoundPool load listener in loadSound, and playsound checks it before
     * playing. It is static, so every instance shares it, and loadSound does not set it back to
     * false when a new sample starts loading.
     */
    public static boolean isSoundLoaded;
    /**
     * Static so that the static hideDiyhintText can reach it without an instance. findViewByIdAll
     * assigns it, so it refers to the views of whichever instance ran that method last.
     */
    public static LinearLayout menu_diy;
    /**
     * Hint row holding the sample suggestion text. showDiyhintText and hideDiyhintText switch
     * between this row and menu_diy.
     */
    public static LinearLayout relativehint;
    /**
     * Pager adapter that settitle_Bg rebuilds for each group of setting pages. refreshDiyBgAdapter
     * notifies it after the background pages are rebuilt.
     */
    private StickerSubDataAdapter DiySubDataAdapter;
    /**
     * Icons drawn over the del, shift, space and enter keys. TextColor tints them with a color
     * filter so they match the label color.
     */
    ImageView IconDel;
    ImageView IconEnter;
    ImageView IconShift;
    ImageView IconSpace;
    ImageView keyA;
    /**
     * The same object as this, assigned in initVar. It serves as the Context for adapters, the
     * leave dialog and image loads, so initVar must run before any of those.
     */
    public DiyActivity act;
    private RelativeLayout adView1;
    /**
     * Fragment pager adapter for the top tabs. Its page count depends on checkThemeEdit and on the
     * touch effect flag.
     */
    DiyPagerAdapter adapter;
    /**
     * Ad container inside the leave dialog. leaveDialog assigns it, together with the other dialog
     * views, each time it builds the dialog.
     */
    RelativeLayout admob_native_main_layout;
    /**
     * Native ad view in the leave dialog. The dialog's dismiss listener clears its children, and
     * onDestroy destroys its ad when it was ever assigned.
     */
    LeaveDialogTemplateView admob_native_template;
    /**
     * The most recently built leave dialog. Its yes and no buttons dismiss it, and onDestroy
     * dismisses it when it exists.
     */
    private AlertDialog alertDialog1;
    /**
     * Assigned by CopyDefaultThemesTask before it lists and opens the bundled theme zips.
     */
    private AssetManager assetManager;
    ImageView keyB;
    /**
     * The current background bitmap without blur or tint. setImageBlur and setBgcolor draw from
     * it, and setKeyboardBackgrounds, CropImageTask and showDefaultTheme replace it.
     */
    public Bitmap bitmapBlur;
    ImageView keyC;
    /**
     * True when an existing theme is being edited. initValue sets it once, and it steers the tab
     * set, the save paths and the preference keys written.
     */
    boolean checkThemeEdit;
    ImageView closeButton;
    LinearLayout close_keyboard;
    /**
     * Comma key. It shares the dot key images in every branch that loads or swaps key images.
     */
    ImageView comma;
    /**
     * Holds the touch effect overlay. changeEffectTouch and showPreview empty it before adding a
     * new EffectView.
     */
    RelativeLayout content_framelayout;
    /**
     * Layer emptied whenever the preview is hidden, closed or left with the back button.
     */
    FrameLayout contentmove_framelayout;
    /**
     * The theme being edited when fromTheme is "diy". initValue takes it from
     * MyThemeFragment.CustomThemeData by position.
     */
    StaticThemeModel customThemeModel;
    ImageView keyD;
    ImageView del;
    /**
     * Images for the four side keys. num, shift, del and enter all share these pressed and resting
     * bitmaps.
     */
    private Bitmap del_presed_bitmap;
    private Bitmap del_unpresed_bitmap;
    /**
     * Title carousel for the groups of setting pages. initMagicIndicator wires it and settitle_Bg
     * fills it.
     */
    DiscreteScrollView discreteScrollView;
    private Display display;
    /**
     * Adapters for the settings grid. getDiy_bgsetting and settitle_Bg replace them, and
     * UpdateSound reads the sound adapter.
     */
    DiyBgThemeAdpter diyBgThemeAdpter;
    DiyGravityThemeAdpter diyEffectThemeAdpter;
    DiyFontThemeAdpter diyFontThemeAdpter;
    DiyKeyThemeAdpter diyKeyThemeAdpter;
    /**
     * Folder the theme is written to. saveBitMap sets it for new themes and for edits of "diy"
     * themes, and leaves it unchanged for other edits.
     */
    private File diyShareFileDir1;
    DiySoundThemeAdpter diySoundThemeAdpter;
    /**
     * Asset file names under DiyDefaultTheme, filled in by CopyDefaultThemesTask before it copies
     * each one.
     */
    String[] diyThemePath;
    /**
     * Title typeface loaded from assets in initVar. findViewByIdAll applies it, so initVar must
     * run first.
     */
    private Typeface diy_font;
    /**
     * Bottom settings bar. Several setters show it together with the preview only when
     * Data.fragSettingvisible is set.
     */
    LinearLayout diy_setting;
    private TextView diy_title;
    ImageView dot;
    private Bitmap dot_presed_bitmap;
    private Bitmap dot_unpresed_bitmap;
    /**
     * Holds the background drawable while saveBitMap saves a picked image as the theme preview.
     */
    private BitmapDrawable drawable;
    ImageView e;
    /**
     * Editor on prefs1. The setDiyPrefrence* helpers call commit after every put, so each value is
     * on disk before the next line runs.
     */
    private SharedPreferences.Editor edit1;
    /**
     * Touch effect overlay inside content_framelayout. It is replaced whenever the preview is
     * reset, and setViewEffect draws on the current one.
     */
    private EffectView eff;
    ImageView emoji;
    ImageView enter;
    ImageView f;
    /**
     * Target file for the GIF background still image that saveBitMap copies for new GIF themes.
     */
    private File filegifbg;
    /**
     * Folder of the theme being edited, taken from the intent. config.json is read from it, and
     * the diy and sdcard saves write there.
     */
    String folderName;
    String fontPath;
    /**
     * The last typeface loaded from a font file. setKeyFont reapplies it when a new font path does
     * not exist.
     */
    private Typeface fontstyle;
    /**
     * When true, initValue does not pick staticThemeModel from MyThemeFragment.assetThemeData.
     */
    boolean fromDiyList;
    /**
     * Where the theme came from: the intent's "fromTheme" extra when editing, or "new" otherwise.
     * Branches compare it with "diy", "static", "online" and "sdcard".
     */
    String fromTheme;
    ImageView g;
    ImageView h;
    ImageView keyI;
    /**
     * Top-row icon images for the current theme, scaled to 24 dp squares before setBitmap shows
     * them.
     */
    private Bitmap ic_emoji_bitmap;
    private Bitmap ic_keyboard_bitmap;
    private Bitmap ic_menu_bitmap;
    /**
     * Theme icon in the top row. It is hidden when the theme icon image is missing or cannot be
     * decoded.
     */
    ImageView ic_themeLay;
    private Bitmap ic_theme_bitmap;
    private Bitmap ic_voice_bitmap;
    ImageView ic_voice_keybord;
    LayoutInflater inflater;
    /**
     * Inflater for the grid pages that settitle_Bg builds, taken from the activity in initValue.
     */
    LayoutInflater inflater_setting;
    /**
     * Background view behind the keys. It holds the still image, the GIF, the blur result or a
     * solid preview color.
     */
    ImageView ivImage;
    ImageView j;
    ImageView keyK;
    /**
     * Folder holding the key images of the edited theme, taken from the intent's "keyPath" extra.
     * setKeyboard reads every key and icon file from it.
     */
    String keyPath;
    /**
     * Images for the 26 letter keys. The touch handlers swap between these pressed and resting
     * bitmaps.
     */
    private Bitmap key_presed_bitmap;
    private Bitmap key_unpresed_bitmap;
    /**
     * Container of the preview keyboard. Its visibility records whether the preview is showing,
     * and most setters make it visible first.
     */
    RelativeLayout keyboard;
    ImageView l;
    LinearLayout loaderContainer;
    ImageView m;
    /**
     * The same object as this. It is passed to the tab fragments.
     */
    Context mContext;
    private String mImagename;
    ImageView menu;
    /**
     * Menu color settings for a "diy" edit, read from the intent in initValue.
     */
    boolean menu_color_check_save;
    int menu_color_final;
    /**
     * Display metrics filled in initValue. setKeyboard and CropImageTask read heightPixels from
     * them.
     */
    private DisplayMetrics metrics;
    MovingEffect movingEffect;
    ImageView n;
    FrameLayout nativeUnit;
    /**
     * Number-switch key. It shares the side-key images with shift, del and enter.
     */
    ImageView num;
    ImageView o;
    /**
     * Package name of the selected online theme. setKeyboard loads it from the "onlineTheme"
     * preference, and saveBitMap updates it for online edits.
     */
    private String onlineSelectedThemePackageName;
    ImageView p;
    /**
     * Package or folder name of the edited theme, from the intent. On save it is stored as
     * folderName and onlineTheme.
     */
    String packName;
    /**
     * Main pager for the tab fragments. initMagicIndicator7 binds the icon strip to it.
     */
    ViewPager pager;
    /**
     * Destination path of the latest crop, built in startCropActivity or onActivityResult.
     */
    private String path;
    /**
     * Spinner shown while saving or cropping. It is swapped with save_rel so the save button
     * cannot be tapped again meanwhile.
     */
    ProgressBar pb;
    LinearLayout popup;
    /**
     * Key-press popup background loaded for the current key style.
     */
    private Drawable popupDrawable;
    private TextView popuptxt;
    /**
     * The THEME_PREFS preferences, opened in initValue. Every getDiyPrefrence* and
     * setDiyPrefrence* helper uses it, so they need initValue to have run (getDiyPrefrenceInt
     * alone tolerates a null).
     */
    SharedPreferences prefs1;
    /**
     * Spinner for GIF background downloads. showProgressDialog creates it on first use and reuses
     * it after that.
     */
    private ProgressDialog progressDialog;
    ImageView q;
    ImageView r;
    ImageView s;
    /**
     * Save button. It is hidden while pb shows during save and crop.
     */
    MaterialRippleLayout save_rel;
    /**
     * Settings grid whose adapter getDiy_bgsetting swaps.
     */
    GridView setting;
    RecyclerView setting_title;
    ImageView shift;
    /**
     * Sample suggestion strip. Its color and size preview the hint settings.
     */
    public TextView show_diy_hint;
    /**
     * Sample id returned by SoundPool.load. A value of 0 means nothing was loaded, and playsound
     * then plays nothing.
     */
    public int soundID;
    ImageView space;
    private Bitmap spacekey_presed_bitmap;
    private Bitmap spacekey_unpresed_bitmap;
    /**
     * Created in loadSound and released in onDestroy.
     */
    public SoundPool spool;
    /**
     * The asset theme chosen by position when the activity is not opened from the DIY list.
     * Static, online and sdcard edits read from it.
     */
    StaticThemeModel staticThemeModel;
    ImageView keyT;
    /**
     * Icon tab strip above the pager, set up in initMagicIndicator7.
     */
    MagicIndicator tabHost;
    /**
     * The last key text color picked, kept for setKeyboardTextColor.
     */
    private int textColorCode;
    boolean text_shadow;
    int text_shadow_value;
    /**
     * Index from the intent into the MyThemeFragment theme lists.
     */
    int themePos;
    /**
     * Labels drawn over the key images. TextColor and showDiyTextShadow reach all 29, while
     * TextTypeFace and setKey_size reach only the 26 letters.
     */
    TextView txta;
    TextView txtb;
    TextView txtc;
    TextView txtcomma;
    TextView txtd;
    TextView txtdot;
    TextView txte;
    TextView txtf;
    TextView txtg;
    TextView txth;
    TextView txti;
    TextView txtj;
    TextView txtk;
    TextView txtl;
    TextView txtm;
    TextView txtn;
    TextView txtnum;
    TextView txto;
    TextView txtp;
    TextView txtq;
    TextView txtr;
    TextView txts;
    TextView txtt;
    TextView txtu;
    TextView txtv;
    TextView txtw;
    TextView txtx;
    TextView txty;
    TextView txtz;
    ImageView u;
    ImageView v;
    private View view;
    /**
     * Pager holding the setting grid pages that settitle_Bg builds. initMagicIndicator keeps it on
     * the carousel's position.
     */
    NonSwipeableViewPager viewpager;
    ImageView w;
    private WindowManager wm;
    ImageView x;
    ImageView y;
    ImageView z;
    /**
     * Page titles for new themes, read by getPageTitle through DiyPagerAdapter.
     */
    String[] DiyTabName = {"BACKGROUND", "GIF BACKGROUND", "KEY", "GRAVITY", "Effect", "SOUND"};
    /**
     * Page titles used by getPageTitle when editing.
     */
    String[] tabEdit = {"GRAVITY", "Effect", "SOUND"};
    /**
     * Replaced by the display height in pixels in initValue.
     * Screen height used by setViewEffect to flip touch y. It starts at 1080.
     */
    public int de_h = 1080;
    /**
     * Created on the UI thread together with the activity. CropImageTask uses it to retry the
     * background load after a second.
     */
    Handler handler = new Handler();
    /**
     * Time of the last accepted save tap. createSaveClick ignores taps that come within 400 ms of
     * it.
     */
    private long mLastClickTime = 0;
    /**
     * Set once loadDefaultTheme has started loading the bundled default themes.
     */
    boolean isLoadedStaticTheme = false;
    /**
     * Height of the bottom settings bar in pixels. It is 100 until initValue sets it to 65 dp, and
     * setViewEffect subtracts it while the bar is visible.
     */
    int bottomSettingheight = 100;
    private final int BUFFER_SIZE = 8192;
    /**
     * Tab icon resource arrays. They stay empty until checkToucheffect fills them, which onCreate
     * does before initValue passes them to initMagicIndicator7.
     */
    private int[] diyimageArray = new int[0];
    private int[] editimageArray = new int[0];
    private int[] editpressimageArray = new int[0];
    private int[] diypressimageArray = new int[0];
    ImageView imageView;
    ImageView keyE;
    ImageView keyJ;
    ImageView keyW;
    ImageView keyV;
    ImageView keyQ;
    ImageView keyY;
    ImageView keyU;
    ImageView keyO;
    ImageView keyP;
    ImageView keyG;
    ImageView keyX;

    /**
     * Divides by densityDpi / 160, the dp scale factor. At 480 dpi the factor is 3, so 60 px gives
     * 20 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        return px / (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f);
    }

    /**
     * Treats this app's keyboard as enabled when its package name appears anywhere in the text of
     * the enabled input method list. If reading the list fails, the text is empty and the result
     * is false.
     */
    private boolean KeyboardIsEnabled() {
        String inputMethodListedit;
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        try {
            inputMethodListedit = imm.getEnabledInputMethodList().toString();
            Log.w("msg", "KeyboardIsEnabled list " + inputMethodListedit);
        } catch (Exception e) {
            inputMethodListedit = "";
        }
        // A substring match on the list's toString, so any enabled entry whose text contains the
        // package name counts.
        if (inputMethodListedit.contains(getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Compares the system default input method setting with the SimpleIME component. A missing or
     * unparsable setting makes unflattenFromString return null, and equals then gives false.
     */
    private boolean KeyboardIsSet() {
        if (new ComponentName(this, SimpleIME.class).equals(ComponentName.unflattenFromString(Settings.Secure.getString(getContentResolver(), "default_input_method")))) {
            return true;
        }
        return false;
    }

    /**
     * Applies one color to every key label, including num, comma and dot, and tints the four key
     * icons.
     */
    private void TextColor(int color) {
        txtq.setTextColor(color);
        txtw.setTextColor(color);
        txte.setTextColor(color);
        txtr.setTextColor(color);
        txtt.setTextColor(color);
        txty.setTextColor(color);
        txtu.setTextColor(color);
        txti.setTextColor(color);
        txto.setTextColor(color);
        txtp.setTextColor(color);
        txta.setTextColor(color);
        txts.setTextColor(color);
        txtd.setTextColor(color);
        txtf.setTextColor(color);
        txtg.setTextColor(color);
        txth.setTextColor(color);
        txtj.setTextColor(color);
        txtk.setTextColor(color);
        txtl.setTextColor(color);
        txtz.setTextColor(color);
        txtx.setTextColor(color);
        txtc.setTextColor(color);
        txtv.setTextColor(color);
        txtb.setTextColor(color);
        txtn.setTextColor(color);
        txtm.setTextColor(color);
        txtnum.setTextColor(color);
        txtcomma.setTextColor(color);
        txtdot.setTextColor(color);
        // The icons take the color through a color filter, so their shapes stay the same and only
        // the color changes.
        this.IconDel.setColorFilter(color);
        this.IconShift.setColorFilter(color);
        this.IconSpace.setColorFilter(color);
        this.IconEnter.setColorFilter(color);
    }

    /**
     * Sets the typeface on the 26 letter labels only; num, comma and dot keep their current
     * typeface. A null typeface is passed on as it is.
     */
    private void TextTypeFace(Typeface diyfont) {
        txtq.setTypeface(diyfont);
        txtw.setTypeface(diyfont);
        txte.setTypeface(diyfont);
        txtr.setTypeface(diyfont);
        txtt.setTypeface(diyfont);
        txty.setTypeface(diyfont);
        txtu.setTypeface(diyfont);
        txti.setTypeface(diyfont);
        txto.setTypeface(diyfont);
        txtp.setTypeface(diyfont);
        txta.setTypeface(diyfont);
        txts.setTypeface(diyfont);
        txtd.setTypeface(diyfont);
        txtf.setTypeface(diyfont);
        txtg.setTypeface(diyfont);
        txth.setTypeface(diyfont);
        txtj.setTypeface(diyfont);
        txtk.setTypeface(diyfont);
        txtl.setTypeface(diyfont);
        txtz.setTypeface(diyfont);
        txtx.setTypeface(diyfont);
        txtc.setTypeface(diyfont);
        txtv.setTypeface(diyfont);
        txtb.setTypeface(diyfont);
        txtn.setTypeface(diyfont);
        txtm.setTypeface(diyfont);
    }

    /**
     * Returns a power-of-two decode factor. It starts at 1 and doubles until half the height or
     * half the width, divided by the factor, falls below the request. Example: a 4000x3000 image
     * requested at 1080x720 halves to 2000x1500. Factor 1 keeps both halves above the request, so
     * the loop tries 2. There 1000 is below 1080, so the result is 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize;
        int height = options.outHeight;
        int width = options.outWidth;
        int i2 = 1;
        // Images that already fit the request in both dimensions decode at full size. Failed
        // bounds decoding leaves the sizes at -1 and also lands here.
        if (height > reqHeight || width > reqWidth) {
            int halfwidthheight = height / 2;
            int halfwidth = width / 2;
            while (true) {
                sampleSize = i2;
                // The factor being tested is the one returned, so the result is the first factor
                // at which either half would fall below the request.
                if (halfwidthheight / i2 < reqHeight || halfwidth / i2 < reqWidth) {
                    break;
                }
                i2 = sampleSize * 2;
            }
        } else {
            sampleSize = 1;
        }
        return sampleSize;
    }

    /**
     * Decodes the stream and closes it afterwards. A null stream gives a null bitmap.
     */
    private static Bitmap decodeAndClose(InputStream stream, BitmapFactory.Options options) {
        // With inJustDecodeBounds set this returns null but fills outWidth and outHeight.
        // createBitmap depends on that for its first pass.
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            // The stream is closed in finally, so it is released even when decoding throws. A
            // failure while closing is ignored and does not replace the result.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Fills the four tab icon arrays. With touch effects on, new themes get image, gif, key,
     * gravity and music icons, and edits get gravity and music. Without touch effects the gravity
     * icon is left out of both. The lengths (5 and 2, or 4 and 1) match DiyPagerAdapter.getCount
     * for the same mode, which matters because the strip looks up icons by page index.
     */
    private void checkToucheffect() {
        if (Data.remoteConfig.getBoolean(Data.is_enabled_touch_effect)) {
            this.diyimageArray = new int[]{R.drawable.ic_image, R.drawable.ic_gif, R.drawable.ic_key, R.drawable.ic_touchgravity, R.drawable.ic_music};
            this.editimageArray = new int[]{R.drawable.ic_touchgravity, R.drawable.ic_music};
            this.editpressimageArray = new int[]{R.drawable.ic_touchgravity_press, R.drawable.ic_music_press};
            this.diypressimageArray = new int[]{R.drawable.ic_image_press, R.drawable.ic_gif_press, R.drawable.ic_key_press, R.drawable.ic_touchgravity_press, R.drawable.ic_music_press};
            return;
        }
        this.diyimageArray = new int[]{R.drawable.ic_image, R.drawable.ic_gif, R.drawable.ic_key, R.drawable.ic_music};
        this.editimageArray = new int[]{R.drawable.ic_music};
        this.editpressimageArray = new int[]{R.drawable.ic_music_press};
        this.diypressimageArray = new int[]{R.drawable.ic_image_press, R.drawable.ic_gif_press, R.drawable.ic_key_press, R.drawable.ic_music_press};
    }

    // Hides the navigation bar in immersive mode.
    private void hidenavView() {
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }

    /**
     * Maps densityDpi to a folder name for EffectView. 320 and below gives xhdpi, 321 to 639 gives
     * xxhdpi, and 640 or more gives xxxhdpi; any failure gives xhdpi. Example: 420 dpi gives
     * xxhdpi.
     */
    private String checkdensity(Activity act) {
        try {
            int density = act.getResources().getDisplayMetrics().densityDpi;
            if (density <= 320) {
                return "xhdpi";
            }
            if (density < 640) {
                return "xxhdpi";
            }
            return "xxxhdpi";
        } catch (Exception e) {
            return "xhdpi";
        }
    }

    /**
     * Streams an asset zip to zipPath in 8 KB chunks, closes both streams, unpacks the zip into
     * the folder named by the last argument and then deletes it. Every catch also deletes zipPath,
     * so the archive does not stay on storage after a failure. Throwables other than exceptions
     * are rethrown after that delete.
     */
    private void copyAssetFiles(InputStream myInput, OutputStream myOutput, String zipPath, String unzipPathKeyboardFolderName) {
        try {
            byte[] buffer = new byte[8192];
            while (true) {
                int read = myInput.read(buffer);
                int length = read;
                // read returns -1 only at end of stream, so the else branch runs once, after the
                // whole asset is copied.
                if (read != -1) {
                    myOutput.write(buffer, 0, length);
                } else {
                    myInput.close();
                    myOutput.flush();
                    myOutput.close();
                    // unzip runs only after the output is flushed and closed, so it reads the
                    // complete archive.
                    unzip(zipPath, unzipPathKeyboardFolderName);
                    new File(zipPath).delete();
                    return;
                }
            }
        } catch (IOException | NullPointerException e) {
            new File(zipPath).delete();
        } catch (Exception e2) {
            new File(zipPath).delete();
        } catch (Throwable th) {
            new File(zipPath).delete();
            throw th;
        }
    }

    /**
     * Copies a single file or a whole tree. A directory gets a matching directory at the target
     * (mkdir, one level only) and its children are copied under the same names; a file is copied
     * in 1 KB chunks. The target's parent must already exist, because mkdir does not create
     * missing parents.
     */
    public static void copyDirectoryOneLocationToAnotherLocation(File sourceLocation, File targetLocation) throws IOException {
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }
            String[] children = sourceLocation.list();
            for (int i = 0; i < sourceLocation.listFiles().length; i++) {
                copyDirectoryOneLocationToAnotherLocation(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
            }
            return;
        }
        // A plain file is copied here, creating the target or overwriting it.
        InputStream in = new FileInputStream(sourceLocation);
        OutputStream out = new FileOutputStream(targetLocation.getAbsolutePath());
        byte[] buf = new byte[1024];
        while (true) {
            int len = in.read(buf);
            if (len > 0) {
                out.write(buf, 0, len);
            } else {
                in.close();
                out.close();
                return;
            }
        }
    }

    /**
     * Copies src to dst in 1 KB chunks, creating or truncating dst. A missing src throws
     * FileNotFoundException before dst is opened.
     */
    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);
        byte[] buf = new byte[1024];
        while (true) {
            int len = in.read(buf);
            // Copying ends at the first read that yields no bytes, which for a file stream means
            // end of file.
            if (len > 0) {
                out.write(buf, 0, len);
            } else {
                in.close();
                out.close();
                return;
            }
        }
    }

    /**
     * Hands the copy to FileCopyUtil.copy and drops any IOException, so the caller gets no sign of
     * failure.
     */
    static void copyFiles(File source, File sticker_folder) {
        try {
            FileCopyUtil.copy(source, sticker_folder);
        } catch (IOException e) {
        }
    }

    /**
     * Requests both storage permissions and then starts ThemeSaveTask. A tap within 400 ms of the
     * last accepted one is ignored. If the preview keyboard is hidden (visibility 8 is View.GONE),
     * showPreview runs first and the task starts 500 ms later. The snapshot in ThemeSaveTask
     * returns null for a view that has not been measured yet.
     */
    private void createSaveClick() {
        PermissionManager.doPermissionTask(this, new PermissionManager.callBack() {
            public void doNext() {
                // elapsedRealtime counts time since boot, so changing the clock does not affect
                // the 400 ms gap.
                if (SystemClock.elapsedRealtime() - DiyActivity.this.mLastClickTime >= 400) {
                    DiyActivity.this.mLastClickTime = SystemClock.elapsedRealtime();
                    try {
                        int delay = 0;
                        if (DiyActivity.this.keyboard.getVisibility() == 8) {
                            DiyActivity.this.showPreview();
                            delay = 500;
                        }
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                new ThemeSaveTask().execute(new String[]{""});
                            }
                        }, (long) delay);
                    } catch (Exception e) {
                    }
                }
            }

            // A denied permission leaves the screen unchanged and nothing is saved.
            public void noPermission(boolean isPermanentDenied) {
            }
        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }

    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    private void dismissProgressDialog() {
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Scales the snapshot to a fixed 240x164 thumbnail without keeping its aspect ratio. A null
     * input or running out of memory gives null, which ThemeSaveTask treats as a save error.
     */
    private Bitmap getBitmapFromView(Bitmap bmp) {
        try {
            return Bitmap.createScaledBitmap(bmp, 240, 164, true);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e2) {
            return null;
        }
    }

    /**
     * Queries the _data column for the URI and returns its value from the first row. No cursor or
     * no rows gives null, and the cursor is closed in every case.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads prefs1 directly, so it throws if called before initValue has opened the preferences.
     */
    private Boolean getDiyPrefrenceBoolean(String key, boolean defValue) {
        return prefs1.getBoolean(key, defValue);
    }

    /**
     * Returns the default value while prefs1 is not yet open, so it can run before initValue.
     */
    private int getDiyPrefrenceInt(String key, int defValue) {
        SharedPreferences prefs = this.prefs1;
        if (prefs != null) {
            return prefs.getInt(key, defValue);
        }
        return defValue;
    }

    /**
     * Reads through PreferenceManager.getStringData rather than through prefs1 as the other
     * getters do.
     */
    private String getDiyPrefrenceString(String key) {
        return PreferenceManager.getStringData(this, key);
    }

    /**
     * Renders the view into a new ARGB bitmap of its current size. Its background is painted
     * first, or solid white when it has none (-1 is white as a color int). The result is null when
     * the view has not been measured in either dimension or when memory runs out.
     */
    private Bitmap getOriginalBitmapFromView(View view) {
        try {
            if (view.getMeasuredHeight() > 0 && view.getMeasuredWidth() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Drawable background = view.getBackground();
                if (background != null) {
                    background.draw(canvas);
                } else {
                    canvas.drawColor(-1);
                }
                // The view and its children are drawn over the background layer, which gives the
                // full keyboard image that saveBitMap stores.
                view.draw(canvas);
                return bitmap;
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            return null;
        }
    }

    /**
     * Turns a content or file URI into a path on storage. Document URIs are handled by provider:
     * external storage gives a path under the storage root for the primary volume, downloads are
     * looked up by numeric id, and media documents by type and _id. Other content URIs are queried
     * for _data, and a file URI returns its own path. A document on a non-primary volume, or any
     * other scheme, gives null.
     */
    @TargetApi(19)
    public static String getPathFromUri(final Context context, final Uri uri) {
        boolean isKitKat = Build.VERSION.SDK_INT >= 19;
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // Document ids look like "primary:DCIM/a.jpg", and splitting on ':' separates the
                // volume from the relative path.
                String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                String type = split2[0];
                if ("primary".equalsIgnoreCase(type)) {
                    // The relative path is resolved against the storage root on every API level.
                    if (Build.VERSION.SDK_INT > 29) {
                        return Environment.getExternalStorageDirectory() + "/" + split2[1];
                    }
                    return Environment.getExternalStorageDirectory() + "/" + split2[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // The downloads document id is parsed as a number and appended to the public
                // downloads URI. A non-numeric id throws NumberFormatException.
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), (String) null, (String[]) null);
            } else if (isMediaDocument(uri)) {
                String[] split3 = DocumentsContract.getDocumentId(uri).split(":");
                String type2 = split3[0];
                Uri contentUri = null;
                if ("image".equals(type2)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type2)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type2)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The part after the colon is the row id in the chosen media table. For example
                // "image:42" queries _id=42 in the images table.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split3[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For the photos provider authority the last path segment is returned without a query.
            // Every other content URI goes through getDataColumn.
            return isGooglePhotosUri(uri) ? uri.getLastPathSegment() : getDataColumn(context, uri, (String) null, (String[]) null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Shows the tab menu in place of the hint row. It is static and uses the static view fields,
     * so findViewByIdAll must have run first.
     */
    public static void hideDiyhintText() {
        relativehint.setVisibility(View.GONE);
        menu_diy.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the icon tab strip over pager. The tab count and icons come from the edit arrays when
     * checkThemeEdit is set and from the new-theme arrays otherwise. Each tab shows its pressed
     * icon while selected, and tapping a tab moves pager to that page. ViewPagerHelper.bind then
     * keeps the strip and the pager in step while swiping.
     */
    private void initMagicIndicator7(final int[] diyimageArray, final int[] editimageArray, final int[] diypressimageArray, final int[] editpressimageArray) {
        tabHost = findViewById(R.id.tabHost);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {

                // The count must equal the pager's page count, because titles and icons are looked
                // up by page index.
                if (checkThemeEdit) {
                    return editimageArray != null ? editimageArray.length : 0;
                } else {
                    return diyimageArray != null ? diyimageArray.length : 0;
                }

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView tabView = new CommonPagerTitleView(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.layout_diy_view_pager, null);
                final AppCompatImageView title_img = inflate.findViewById(R.id.title_img);
                if (checkThemeEdit) {
                    title_img.setImageResource(editimageArray[index]);
                } else {
                    title_img.setImageDrawable(ResourceHelper.getDrawable(context, diyimageArray[index]));
                }
                tabView.setContentView(inflate);
                tabView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        if (checkThemeEdit) {
                            title_img.setImageResource(editpressimageArray[index]);
                        } else {
                            title_img.setImageResource(diypressimageArray[index]);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        if (checkThemeEdit) {
                            title_img.setImageResource(editimageArray[index]);
                        } else {
                            title_img.setImageResource(diyimageArray[index]);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Five dp of horizontal padding on each side of every tab.
                int padding = UIUtil.dip2px(context, 5);
                tabView.setPadding(padding, 0, padding, 0);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);

                    }
                });
                return tabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // A line height of zero hides the indicator line, so only the icon swap shows
                // which tab is selected.
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setColors(getResources().getColor(R.color.creatediy_tab));
                return indicator;
            }


        });
        tabHost.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabHost, pager);
    }

    /**
     * Matches the authority of the platform downloads documents provider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Matches the authority of the platform external storage documents provider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Matches one fixed photos content authority. getPathFromUri returns the last path segment for
     * these URIs instead of querying them.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Matches the authority of the platform media documents provider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Shows the exit confirmation: yes dismisses it and finishes the activity, no only dismisses
     * it. When a banner flag is on and ads are not removed, a native ad is requested, and it is
     * shown only if showWholeNativeAd is true and the loader reports it ready. In every other case
     * the loader container stays visible and the ad layout hidden. An activity that is already
     * finishing skips the dialog and finishes straight away.
     */
    private void leaveDialog(boolean showWholeNativeAd) {
        if (!isFinishing()) {
            final AlertDialog.Builder builder1 = new AlertDialog.Builder(act);
            LayoutInflater inflater1 = act.getLayoutInflater();
            final View dialogView1 = inflater1.inflate(R.layout.leave_diy_act, null);
            admob_native_template = dialogView1.findViewById(R.id.admob_native_template);
            admob_native_main_layout = dialogView1.findViewById(R.id.admob_native_main_layout);
            loaderContainer = dialogView1.findViewById(R.id.admob_ad_loader_layout);
            nativeUnit = dialogView1.findViewById(R.id.nativeUnit);

            //admob template
            admob_native_template.setVisibility(View.GONE);
            // The loader container shows first, and the success callback replaces it with the ad
            // template.
            loaderContainer.setVisibility(View.VISIBLE);


            // Either of the two banner flags lets the ad request start.
            if (Data.remoteConfig.e(Data.diy_close_backpress_native_banner_ad_enabled) || (Data.remoteConfig.e(Data.opentestactivity_template_native_banner_ad_enabled))) {
                if (!PreferenceManager.getBooleanData(DiyActivity.this, "is_remove_ads")) {
                    admob_native_main_layout.setVisibility(View.VISIBLE);

                    BigNativeAdLoader.loadAd(DiyActivity.this, Data.remoteConfig.e(Data.is_diyAct_admob_enabled), new BigNativeAdLoader.adCallback() {
                        @Override
                        public void adLoaded() {
                            if (BigNativeAdLoader.isreadytoshow(Data.remoteConfig.e(Data.is_diyAct_admob_enabled))) {
                                // When showWholeNativeAd is false the ad still loads, but this
                                // callback does not display it.
                                if (showWholeNativeAd) {
                                    admob_native_template.setNativeAd(BigNativeAdLoader.AdmobNativeAd);
                                    admob_native_template.setVisibility(View.VISIBLE);
                                    admob_native_main_layout.setVisibility(View.VISIBLE);
                                    loaderContainer.setVisibility(View.GONE);
                                }
                            }

                        }

                        @Override
                        public void adFaildToLoad() {
                            // A failed load hides the ad area; the catch guards against views that
                            // are no longer usable after the dialog has closed.
                            try {
                                admob_native_main_layout.setVisibility(View.GONE);
                                loaderContainer.setVisibility(View.VISIBLE);
                            } catch (Exception ex) {
                            }
                        }
                    });
                } else {
                    admob_native_main_layout.setVisibility(View.GONE);
                    loaderContainer.setVisibility(View.VISIBLE);
                }
            } else {
                admob_native_main_layout.setVisibility(View.GONE);
                loaderContainer.setVisibility(View.VISIBLE);
            }

            final MaterialRippleLayout theme_yes, theme_no;

            RelativeLayout layout = dialogView1.findViewById(R.id.leave_layout);
            // Padding of 15 raw pixels on all sides, not converted from dp.
            layout.setPadding(15, 15, 15, 15);

            builder1.setView(dialogView1);
            theme_no = dialogView1.findViewById(R.id.leave_no);
            theme_yes = dialogView1.findViewById(R.id.leave_yes);

            theme_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alertDialog1.dismiss();
                }
            });
            theme_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alertDialog1.dismiss();
                    finish();
                }
            });

            // create and show run before the dismiss listener is set, and the listener empties the
            // ad template whenever the dialog closes.
            alertDialog1 = builder1.create();
            alertDialog1.show();
            alertDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        admob_native_template.removeAllViews();
                    } catch (Exception ex) {

                    }
                }
            });
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            // While finishing, no dialog is built on a closing window; the activity just finishes.
            finish();
        }
    }

    /**
     * When an interstitial is already loaded, it is shown first. When it closes, the next one is
     * queued and the save starts. Otherwise the save starts at once.
     */
    private void loadDataWithAds() {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(this, Data.remoteConfig.e(Data.is_diyAct_admob_enabled))) {
            DownloadClickIntAdmobAdLoader.showAd(this, Data.remoteConfig.e(Data.is_diyAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                @Override
                public void adfinished() {
                    DownloadClickIntAdmobAdLoader.loadAd(DiyActivity.this, Data.remoteConfig.e(Data.is_diyAct_admob_enabled));
                    createSaveClick();
                }
            });
        } else {
            createSaveClick();
        }
    }

    /**
     * Plays only when a pool exists, a sample id was returned and the load listener has run. The
     * volume is Utils.VolumeProgress / 15 when that is nonzero (9 gives 0.6); otherwise it is
     * Utils.mFxVolume, which UpdateSound sets to progress / 100.
     */
    private void playsound() {
        if (spool != null) {
            if (soundID != 0) {
                if (isSoundLoaded) {
                    if (Utils.VolumeProgress != 0) {
                        spool.play(soundID, Utils.VolumeProgress / 15f, Utils.VolumeProgress / 15f, 1, 0, 1f);

                    } else {
                        spool.play(soundID, Utils.mFxVolume, Utils.mFxVolume, 1, 0, 1f);


                    }
                }
            }
        }
    }

    /**
     * Picks the target folder and the two image paths from the edit mode and the theme source, and
     * writes the thumbnail and the full snapshot. It also copies the key image folder for new
     * themes and updates the preference keys the keyboard reads for that source. New themes also
     * get a background preview (picked image, GIF files or the default background) and a
     * config.json from createJsonFile, and diy edits get config.json from editJsonFile.
     * ThemeSaveTask posts it to the UI thread after saveChanges has replaced Utils.themeSaveModel,
     * which both JSON builders read.
     */
    private void saveBitMap(Context context, String itemPath, Bitmap resizedBitmap, Bitmap bitmap1) {
        String resizePath;
        String bgPath;

        // For a new theme the folder is DiyDefaultTheme plus the theme name, e.g. "My Theme 3".
        // mkdir creates only that last level, and getTotalIndex has already created
        // DiyDefaultTheme with mkdirs when it was missing.
        if (!checkThemeEdit) {
            diyShareFileDir1 = new File(Data.DiyDefaultTheme + itemPath + "/");
            if (!diyShareFileDir1.exists()) {
                diyShareFileDir1.mkdir();
            }
            setDiyPrefrenceString("themeName", itemPath);
        } else if (fromTheme.equals("diy")) {
            String path = Data.DiyDefaultTheme + new File(folderName).getName();
            diyShareFileDir1 = new File(path);
            if (!diyShareFileDir1.exists()) {
                diyShareFileDir1.mkdir();
            }
            try {
                setDiyPrefrenceString("themeName", customThemeModel.name);
            } catch (Exception e) {
            }

        } else {
            try {
                setDiyPrefrenceString("themeName", staticThemeModel.name);
            } catch (Exception e) {
            }
        }
        if (checkThemeEdit) {
            // For online and static edits resizePath and bgPath name the same
            // DIYBackground/DiyBg.jpg, so the full snapshot, written second, is the file that
            // remains.
            if (fromTheme.equals("online") || fromTheme.equals("static")) {
                if (!new File(Data.file_path + "DIYBackground/").exists()) {
                    new File(Data.file_path + "DIYBackground/").mkdir();
                }
                resizePath = new File(Data.file_path + "DIYBackground/").getPath() + "/DiyBg.jpg";
                bgPath = new File(Data.file_path + "DIYBackground/").getPath() + "/DiyBg.jpg";
            } else {
                // diy and sdcard edits write the two images into folderName itself.
                resizePath = new File(folderName).getPath() + "/DiyResize.jpg";
                bgPath = new File(folderName).getPath() + "/DiyBg.jpg";
            }
        } else {
            resizePath = diyShareFileDir1.getPath() + "/DiyResize.jpg";
            bgPath = diyShareFileDir1.getPath() + "/DiyBg.jpg";
        }
        // diy_theme_path records the full-size image path in every mode.
        edit1.putString("diy_theme_path", bgPath);
        edit1.commit();

        try {

            if (!checkThemeEdit) {
                // key_select marks that a key style was picked in the editor. The folder that
                // key() stored under "keyPath" is copied into the theme's Key folder, and the flag
                // is cleared.
                if (prefs1.getBoolean("key_select", false)) {
                    try {
                        final String keyPath = prefs1.getString("keyPath", "");
                        File srcDir = new File(keyPath);
                        File dest = new File(diyShareFileDir1 + "/Key");
                        copyDirectoryOneLocationToAnotherLocation(srcDir, dest);
                    } catch (IOException e) {
                        Log.w("msg", "Error in Save Diy " + e.getMessage());
                    }
                    setDiyPrefrenceBoolean("key_select", false);
                } else {
                    try {
                        // Without a picked key style, the default key folder is copied when it
                        // exists. The key image keys then point at the new theme's Key folder
                        // through setAllKey, and the top-row icon keys point at the default key
                        // folder.
                        if (new File(Data.Diy_Default_Key_Path).exists()) {
                            Log.w("msg", "Simple key Diy_Default_Key_Path exits " + Data.Diy_Default_Key_Path);
                            File srcDir = new File(Data.Diy_Default_Key_Path);
                            File dest = new File(diyShareFileDir1 + "/Key");
                            copyDirectoryOneLocationToAnotherLocation(srcDir, dest);

                            setDiyPrefrenceBoolean("custom_theme", true);
                            setDiyPrefrenceBoolean("DiyActivity.key", true);
                            setDiyPrefrenceBoolean("offline_font", false);
                            setDiyPrefrenceBoolean("onlineThemeSelected", true);
                            setAllKey(Data.DiyDefaultTheme + itemPath + "/Key");
                            Log.w("msg", "Simple key DiyAct first val pathe " + Data.DiyDefaultTheme + itemPath + "/Key");

                            setDiyPrefrenceString("ic_menu", Data.Diy_Default_Key_Path + "ic_menu.png");
                            setDiyPrefrenceString("ic_theme", Data.Diy_Default_Key_Path + "ic_theme.png");
                            setDiyPrefrenceString("ic_fancy", Data.Diy_Default_Key_Path + "ic_fancy.png");
                            setDiyPrefrenceString("ic_emoji", Data.Diy_Default_Key_Path + "ic_emoji.png");
                            setDiyPrefrenceString("ic_voice", Data.Diy_Default_Key_Path + "ic_voice.png");
                            setDiyPrefrenceString("ic_keyboard", Data.Diy_Default_Key_Path + "ic_keyboard.png");
                        }
                    } catch (IOException e) {

                    }
                }
            }

            File mypath = new File(resizePath);
            File file2 = new File(bgPath);


            // The thumbnail is written as PNG under a .jpg name. PNG output ignores the quality
            // argument of 90.
            if (resizedBitmap != null) {

                try {
                    mypath.createNewFile();

                    FileOutputStream fos = new FileOutputStream(mypath);

                    resizedBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);

                    fos.flush();
                    fos.close();
                    // The media scanner is told about the new file so the media store lists it.
                    scanGallery(context, mypath.getAbsolutePath());
                } catch (IOException e2) {
                    Log.i("TAG", "There was an issue saving the image.");
                }
            }

            // The full snapshot is written at the same format, to bgPath, after the thumbnail.
            if (bitmap1 != null) {

                try {

                    file2.createNewFile();
                    FileOutputStream fos2 = new FileOutputStream(file2);

                    bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos2);

                    fos2.flush();
                    fos2.close();
                    scanGallery(context, file2.getAbsolutePath());
                } catch (IOException e2) {
                    Log.i("TAG", "There was an issue saving the image.");
                }
            }

            // Edits now point the keyboard at their source. Static resets to built-in theme 0,
            // online reselects its package, and diy and sdcard rewrite the background, key and
            // icon preference keys.
            if (checkThemeEdit) {
                if (fromTheme.equals("static")) {
                    Utils.setPhoto(this, 0);
                    setDiyPrefrenceBoolean("onlineThemeSelected", false);
                    setDiyPrefrenceBoolean("DiyActivity.key", false);
                    setDiyPrefrenceBoolean("diy_bg", false);
                    setDiyPrefrenceInt("theme_no", 0);
                    setDiyPrefrenceString("folderName", "");
                } else if (fromTheme.equals("online")) {

                    // Online edits point the keyboard back at the theme package and store that
                    // package as folderName and onlineTheme.
                    Utils.setPhotoFromOnlineThemeDiy(this, packName);
                    setDiyPrefrenceBoolean("DiyActivity.key", false);
                    setDiyPrefrenceBoolean("custom_theme", false);
                    setDiyPrefrenceString("folderName", packName);
                    setDiyPrefrenceString("onlineTheme", packName);
                    onlineSelectedThemePackageName = packName;

                    setDiyPrefrenceBoolean("onlineThemeSelected", true);
                    setDiyPrefrenceBoolean("diy_bg", false);
                } else {
                    try {
                        if (fromTheme.equals("diy")) {
                            // A diy theme with a GIF background keeps the GIF path as its
                            // background and stores the GIF still image path under
                            // keyboardGif_bg_image.
                            if (customThemeModel.itemPath.endsWith(".gif")) {
                                setDiyPrefrenceString("bg_name", getDiyPrefrenceString("gif_name_tmp"));

                                // These puts are not committed here. setDiyPrefrenceString at the
                                // next step commits them together with its own value.
                                edit1.putString("folderName", customThemeModel.packName);

                                edit1.putBoolean("onlineThemeSelected", true);

                                edit1.putBoolean("diy_bg", true);

                                setDiyPrefrenceString("keyboard_bg_path", customThemeModel.itemPath);
                                setDiyPrefrenceString("keyboardGif_bg_image", customThemeModel.gif_bg_image);

                            } else {
                                try {

                                    Log.w("msg", "itemPath== " + customThemeModel.itemPath);
                                    setDiyPrefrenceString("keyboard_bg_path", customThemeModel.itemPath);
                                } catch (Exception e) {
                                }
                            }

                            setDiyPrefrenceBoolean("custom_theme", false);
                            setDiyPrefrenceBoolean("DiyActivity.key", true);
                            setDiyPrefrenceString("onlineTheme", packName);
                            setDiyPrefrenceString("folderName", packName);
                            setDiyPrefrenceBoolean("onlineThemeSelected", true);
                            setDiyPrefrenceBoolean("diy_bg", true);
                            // diy themes keep their keys and icons as PNG files under
                            // folderName/Key.
                            setAllKey(folderName + "/Key");
                            Log.w("msg", "Simple key DiyAct first val folderName " + folderName + "/Key");
                            setDiyPrefrenceString("ic_menu", folderName + "/Key/ic_menu.png");
                            setDiyPrefrenceString("ic_theme", folderName + "/Key/ic_theme.png");
                            setDiyPrefrenceString("ic_fancy", folderName + "/Key/ic_fancy.png");
                            setDiyPrefrenceString("ic_emoji", folderName + "/Key/ic_emoji.png");
                            setDiyPrefrenceString("ic_voice", folderName + "/Key/ic_voice.png");
                            setDiyPrefrenceString("ic_keyboard", folderName + "/Key/ic_keyboard.png");
                            setDiyPrefrenceBoolean("menu_color_check", customThemeModel.menu_color_check_save);
                            setDiyPrefrenceBoolean("menu_color_check_save", customThemeModel.menu_color_check_save);
                            setDiyPrefrenceInt("menu_color_final", customThemeModel.menu_color_final);
                        } else if (fromTheme.equals("sdcard")) {
                            // sdcard themes take keyboard_image.webp from the download folder as
                            // background, keep their keys directly in folderName, and store their
                            // icons as .webp files under Top_Icons.
                            setDiyPrefrenceString("keyboard_bg_path", Data.Theme_Download_Path + staticThemeModel.getName() + "/keyboard_image.webp");
                            setDiyPrefrenceBoolean("custom_theme", true);
                            setDiyPrefrenceBoolean("DiyActivity.key", false);
                            setDiyPrefrenceBoolean("offline_font", false);
                            setDiyPrefrenceString("onlineTheme", packName);
                            setDiyPrefrenceString("folderName", packName);
                            setDiyPrefrenceBoolean("onlineThemeSelected", true);
                            setDiyPrefrenceBoolean("diy_bg", false);

                            setAllKey(folderName);
                            Log.w("msg", "Simple key DiyAct first val folderName 1 " + folderName);
                            setDiyPrefrenceString("ic_menu", folderName + "/Top_Icons/ic_setting11.webp");
                            setDiyPrefrenceString("ic_theme", folderName + "/Top_Icons/ic_theme11.webp");
                            setDiyPrefrenceString("ic_fancy", folderName + "/Top_Icons/ic_fancy11.webp");
                            setDiyPrefrenceString("ic_emoji", folderName + "/Top_Icons/ic_emoji11.webp");
                            setDiyPrefrenceString("ic_voice", folderName + "/Top_Icons/ic_voice11.webp");
                            setDiyPrefrenceString("ic_keyboard", folderName + "/Top_Icons/ic_keyboard11.webp");

                            setDiyPrefrenceString("custom_theme_path", folderName);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else if (prefs1.getBoolean("bg_select", false)) {

                try {
                    drawable = (BitmapDrawable) this.ivImage.getDrawable();

                    Bitmap bitmap2 = this.drawable.getBitmap();
                    File file3 = new File(this.diyShareFileDir1.getPath(), "/DiyPreview.jpg");
                    setDiyPrefrenceString("keyboard_bg_path", diyShareFileDir1.getPath() + "/DiyPreview.jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file3);
                    bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {

                }
            } else if (prefs1.getBoolean("gif_select", false)) {

                File gifFile = new File(diyShareFileDir1.getPath(), "/DiyPreview.gif");
                File smallGifFile = new File(diyShareFileDir1.getPath(), "/DiySmallPreview.gif");
                filegifbg = new File(diyShareFileDir1.getPath(), "/DiyGifBg.gif");

                try {
                    copyFile(new File(getDiyPrefrenceString("keyboard_gif_bigPreview")), gifFile);
                } catch (IOException e) {

                }
                try {
                    copyFile(new File(getDiyPrefrenceString("keyboard_gif_smallPreview")), smallGifFile);
                } catch (IOException e) {

                }


                try {
                    copyFile(new File(getDiyPrefrenceString("gif_bg_image")), filegifbg);
                } catch (IOException e) {

                }

            } else {
                try {
                    setDiyPrefrenceString("keyboard_bg_path", Data.Diy_Default_Bg_Path);
                    Bitmap sourcebitmap = BitmapFactory.decodeFile(Data.Diy_Default_Bg_Path);
                    File file3 = new File(diyShareFileDir1.getPath(), "/DiyPreview.jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file3);
                    sourcebitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        // config.json is written new for new themes and rewritten for diy edits. Other edits
        // instead clear image_preview_color and text_shadow.
        if (!checkThemeEdit) {
            String json = createJsonFile(itemPath);

            generateNoteOnSD(Data.DiyDefaultTheme + itemPath + "/", json);
        } else if (fromTheme.equals("diy")) {

            generateNoteOnSD(diyShareFileDir1 + "/", editJsonFile());
        } else {
            setDiyPrefrenceBoolean("image_preview_color", false);
            String text_shadow = "text_shadow";

            setDiyPrefrenceBoolean(text_shadow, false);
        }
    }

    /**
     * Moves the editor's working values into the saved theme. The touch effect keys are copied
     * from their _tmp versions, effect_on and soundEnable are derived, and a ThemeSaveModel is
     * built and passed to ThemePrefrenceManager.setTheme. Edits build it from
     * Utils.themeSaveTmpModel, which initValue and the setters fill; new themes build it from the
     * individual preference keys. Any exception is logged, and ThemeSaveTask still goes on to
     * saveBitMap.
     */
    private void saveChanges(String strThemeName) {
        try {
            // Marks the theme list for reloading.
            Data.isMyThemeRefreshNeeded = true;
            // The touch effect picked in the editor goes under the keys the keyboard reads.
            PreferenceManager.saveData(this, "touch_effect_on", PreferenceManager.getBooleanData(this, "touch_effect_on_tmp", false));
            PreferenceManager.saveData(this, "touch_effect_path", PreferenceManager.getStringData(this, "touch_effect_path_tmp"));
            if (checkThemeEdit) {
                if (fromTheme.equals("static")) {
                    // Static themes point the background at keyboard_image.png in the app's files
                    // folder.
                    Utils.themeSaveTmpModel.bgPath = getFilesDir().getAbsolutePath() + "/keyboard_image.png";
                }
                PreferenceManager.saveData(this, "effect_on", PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
                // sound_pos 0 means no sound, and any other position turns sound on.
                if (PreferenceManager.getIntData(this, "sound_pos", 0) == 0) {
                    PreferenceManager.saveData(this, "soundEnable", false);
                } else {
                    PreferenceManager.saveData(this, "soundEnable", true);
                }
                Log.w("msg", "tmgfjb " + Utils.themeSaveTmpModel.touch_effect_path);
                // Every field comes from the temporary model except touch_effect_on, which is the
                // editor's choice stored above.
                Utils.themeSaveModel = new ThemeSaveModel(this, Utils.themeSaveTmpModel.getThemeName(), Utils.themeSaveTmpModel.bgPath, true, "diy", Utils.themeSaveTmpModel.packName, Utils.themeSaveTmpModel.textColor, Utils.themeSaveTmpModel.hintColor, Utils.themeSaveTmpModel.fontPath, Utils.themeSaveTmpModel.isPreviewColorChange, Utils.themeSaveTmpModel.menu_color_check_save, Utils.themeSaveTmpModel.text_shadow, Utils.themeSaveTmpModel.effect_on, PreferenceManager.getBooleanData(this, "touch_effect_on", false), Utils.themeSaveTmpModel.prevEnable, Utils.themeSaveTmpModel.live_preview_color, Utils.themeSaveTmpModel.menu_color_final, Utils.themeSaveTmpModel.KeyTrans, Utils.themeSaveTmpModel.selectedSountID, Utils.themeSaveTmpModel.effect_pos, Utils.themeSaveTmpModel.touch_effect_pos, Utils.themeSaveTmpModel.suggestiontextsize, Utils.themeSaveTmpModel.textsize, Utils.themeSaveTmpModel.text_shadow_value, Utils.themeSaveTmpModel.keyboard_gif_bigPreview, Utils.themeSaveTmpModel.keyboard_gif_smallPreview, Utils.themeSaveTmpModel.gif_bg_image, Utils.themeSaveTmpModel.effect_path, Utils.themeSaveTmpModel.touch_effect_path, Utils.themeSaveTmpModel.keyboardHeight);
                // The flag passed to setTheme is true only for online themes.
                if (fromTheme.equals("online")) {
                    ThemePrefrenceManager.setTheme(this, Utils.themeSaveModel, true);
                } else {
                    ThemePrefrenceManager.setTheme(this, Utils.themeSaveModel, false);
                }
            } else {
                PreferenceManager.saveData(this, "effect_on", PreferenceManager.getBooleanData(this, "effect_on_tmp", false));
                if (PreferenceManager.getIntData(this, "sound_pos", 0) == 0) {
                    PreferenceManager.saveData(this, "soundEnable", false);
                } else {
                    PreferenceManager.saveData(this, "soundEnable", true);
                }
                // A few fields are derived: the suggestion size adds 13 to suggestion_size (37
                // gives 50), and the float text_shadow_value_tmp is truncated to an int (2.7 gives
                // 2).
                Utils.themeSaveModel = new ThemeSaveModel(this, strThemeName, PreferenceManager.getStringData(this, "bg_bitmap_tmp"), true, "diy", "", PreferenceManager.getIntData(this, "ColorCode", Color.WHITE), PreferenceManager.getIntData(this, "preview_color", Color.WHITE), Data.file_path + Data.font_file_path + PreferenceManager.getStringData(this, "font_path_tmp"), PreferenceManager.getBooleanData(this, "preview_color_change", false), PreferenceManager.getBooleanData(this, "menu_color_check", false), PreferenceManager.getBooleanData(this, "text_shadow", false), PreferenceManager.getBooleanData(this, "effect_on", false), PreferenceManager.getBooleanData(this, "touch_effect_on", false), PreferenceManager.getBooleanData(this, "prevEnable", true), PreferenceManager.getIntData(this, "live_preview_color_tmp", 0), PreferenceManager.getIntData(this, "menu_color_final_tmp", 0), Utils.transparentKeytmp, PreferenceManager.getIntData(this, "sound_pos", 0), PreferenceManager.getIntData(this, "effect_pos_tmp", 0), PreferenceManager.getIntData(this, "touch_effect_pos_tmp", 0), (PreferenceManager.getIntData(this, "suggestion_size", 0)) + 13, PreferenceManager.getIntData(this, "key_size", 0), (int) getDiyPrefrenceFloat("text_shadow_value_tmp", 0f), getDiyPrefrenceString("keyboard_gif_bigPreview"), getDiyPrefrenceString("keyboard_gif_smallPreview"), PreferenceManager.getStringData(this, "gif_bg_image"), PreferenceManager.getStringData(this, "effect_path_tmp"), PreferenceManager.getStringData(this, "touch_effect_path_tmp"), PreferenceManager.getIntData(this, "height", 0));
                ThemePrefrenceManager.setTheme(this, Utils.themeSaveModel, false);
            }

            // A picked key style copies each key image _tmp key into its live key. The top-row
            // icons point back at the default key folder, and the popup and key names are copied
            // too.
            if (getDiyPrefrenceBoolean("key_select", false)) {
                setDiyPrefrenceBoolean("diy_bg", true);
                setDiyPrefrenceBoolean("DiyActivity.key", true);
                setDiyPrefrenceString("key_unpresed_bitmap", getDiyPrefrenceString("key_unpresed_bitmap_tmp"));
                Log.w("msg", "Simple key DiyAct Bm " + getDiyPrefrenceString("key_unpresed_bitmap_tmp"));
                setDiyPrefrenceString("key_presed_bitmap", getDiyPrefrenceString("key_presed_bitmap_tmp"));
                setDiyPrefrenceString("del_unpresed_bitmap", getDiyPrefrenceString("del_unpresed_bitmap_tmp"));
                setDiyPrefrenceString("delkey_presed_bitmap", getDiyPrefrenceString("delkey_presed_bitmap_tmp"));
                setDiyPrefrenceString("dot_unpresed_bitmap", getDiyPrefrenceString("dot_unpresed_bitmap_tmp"));
                setDiyPrefrenceString("dotkey_presed_bitmap", getDiyPrefrenceString("dotkey_presed_bitmap_tmp"));
                setDiyPrefrenceString("spacekey_unpresed", getDiyPrefrenceString("spacekey_unpresed_tmp"));
                setDiyPrefrenceString("spacekey_presed", getDiyPrefrenceString("spacekey_presed_tmp"));
                setDiyPrefrenceString("ic_menu", Data.Diy_Default_Key_Path + "ic_menu.png");
                setDiyPrefrenceString("ic_theme", Data.Diy_Default_Key_Path + "ic_theme.png");
                setDiyPrefrenceString("ic_fancy", Data.Diy_Default_Key_Path + "ic_fancy.png");
                setDiyPrefrenceString("ic_emoji", Data.Diy_Default_Key_Path + "ic_emoji.png");
                setDiyPrefrenceString("ic_voice", Data.Diy_Default_Key_Path + "ic_voice.png");
                setDiyPrefrenceString("ic_keyboard", Data.Diy_Default_Key_Path + "ic_keyboard.png");
                setDiyPrefrenceBoolean("custom_theme", false);
                setDiyPrefrenceString("popup_bg", getDiyPrefrenceString("popup_bg_tmp"));
                setDiyPrefrenceString("key_name", getDiyPrefrenceString("key_name_tmp"));
            }

        } catch (Exception e) {
            LogException.logError("Error in Save Diy", e);
        }
    }

    /**
     * Asks the media scanner to index one file. The completion callback does nothing, and a
     * failure is only logged.
     */
    private void scanGallery(Context cntx, String path) {
        try {
            MediaScannerConnection.scanFile(cntx, new String[]{path},
                    null, new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        } catch (Exception e) {
            Log.i("TAG", "There was an issue scanning gallery.");
        }
    }

    /**
     * Shows the settings bar only while the preview keyboard is visible.
     */
    public void ShowDiySetting() {
        if (keyboard.getVisibility() == View.VISIBLE) {
            diy_setting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the back, save and two keyboard-close controls. Back hides a visible preview;
     * otherwise it restores the saved key transparency and opens the leave dialog. Save first
     * checks the keyboard setup. Enabled and selected goes on to save, through an interstitial
     * when that flag is on. Enabled but not selected offers the input method picker. Not enabled
     * opens the input settings and polls until the keyboard is enabled.
     */
    public void PerformOnClick() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Data.isMyThemeRefreshNeeded = true;
                contentmove_framelayout.removeAllViews();
                if (keyboard != null && keyboard.getVisibility() == View.VISIBLE) {
                    hidePreview();
                } else {
                    // Drops an unsaved transparency change by copying the saved value back into
                    // the working one.
                    Utils.transparentKeytmp = Utils.transparentKey;
                    // When a native ad is already loaded, the dialog may show it in full.
                    if (SmallNativeAdListner.isreadytoshow(Data.remoteConfig.e(Data.is_diyAct_admob_enabled))) {
                        leaveDialog(true);
                    } else {
                        leaveDialog(false);
                    }
                }
            }
        });
        save_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass before saving, because the saved theme only appears once
                // this app is the current keyboard.
                if (KeyboardIsEnabled() && KeyboardIsSet()) {
                    if (Data.remoteConfig.e(Data.diy_save_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(DiyActivity.this, "is_remove_ads")) {
                        loadDataWithAds();
                    } else {
                        createSaveClick();
                    }
                } else if (KeyboardIsEnabled()) {

                    cn.refactor.lib.colordialog.k dialog2 = new cn.refactor.lib.colordialog.k(DiyActivity.this);
                    dialog2.l(3);
                    dialog2.j(true);
                    dialog2.p("Switch Font Keyboard \ud83c\udf1f \ud83c\udf1f \ud83c\udf1f ");
                    dialog2.m("");
                    dialog2.o("Go to Switch", new cn.refactor.lib.colordialog.k.c() {

                        public void onClick(cn.refactor.lib.colordialog.k dialog) {
                            dialog.dismiss();
                            // The input method picker lets the user switch the current keyboard. A
                            // missing manager shows an error toast instead.
                            InputMethodManager imeManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                            if (imeManager != null) {
                                imeManager.showInputMethodPicker();
                            } else {
                                Toast.makeText(DiyActivity.this, "Error", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    dialog2.show();


                } else {
                    InputMethodManager imeManager = ((InputMethodManager) DiyActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE));

                    // The handler checks every 200 ms after the settings screen opens, and brings
                    // this activity back once the check passes.
                    ImeSetupHandler mHandler = new ImeSetupHandler(DiyActivity.this, imeManager);

                    cn.refactor.lib.colordialog.b dialog2 = new cn.refactor.lib.colordialog.b(DiyActivity.this);
                    dialog2.l(3);

                    dialog2.j(true);
                    dialog2.p("Enable Font Keyboard \ud83c\udf1f \ud83c\udf1f \ud83c\udf1f ");
                    dialog2.m("");

                    dialog2.o("Go to Enable", new cn.refactor.lib.colordialog.b.c() {

                        public void onClick(cn.refactor.lib.colordialog.b dialog) {
                            dialog.dismiss();
                            Log.w("msg", "invokeLanguageAndInputSettings== ");
                            Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.INPUT_METHOD_SETTINGS");
                            localIntent.addCategory(android.content.Intent.CATEGORY_DEFAULT);
                            startActivity(localIntent);
                            // Polling starts after startActivity, while the settings screen is in
                            // front.
                            mHandler.startPollingImeSettings();
                        }
                    });
                    dialog2.show();
                }
            }
        });


        // Both close controls hide the preview and the settings bar and empty the moving layer, as
        // hidePreview does.
        close_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard.setVisibility(View.GONE);
                diy_setting.setVisibility(View.GONE);
                contentmove_framelayout.removeAllViews();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboard.setVisibility(View.GONE);
                diy_setting.setVisibility(View.GONE);
                contentmove_framelayout.removeAllViews();
            }
        });

    }

    /**
     * Reads the sound adapter's progress (0 to 100), stores it as a 0 to 1 volume in
     * Utils.mFxVolume and saves it through the adapter. For example, progress 40 gives 0.4.
     * Nothing happens before a sound adapter exists.
     */
    public void UpdateSound() {
        if (diySoundThemeAdpter != null) {
            Utils.progress = DiySoundThemeAdpter.GetProgress();
            Utils.mFxVolume = Utils.progress / 100f;
            diySoundThemeAdpter.SetPrefData(Utils.mFxVolume);
        }
    }

    /**
     * Sends touches on the 33 key views (26 letters plus dot, comma, shift, del, space, enter and
     * num) to onTouch. The top-row icons are not wired here.
     */
    public void PerformOnTouch() {
        q.setOnTouchListener(this);
        w.setOnTouchListener(this);
        e.setOnTouchListener(this);
        r.setOnTouchListener(this);
        keyT.setOnTouchListener(this);
        y.setOnTouchListener(this);
        u.setOnTouchListener(this);
        keyI.setOnTouchListener(this);
        o.setOnTouchListener(this);
        p.setOnTouchListener(this);
        keyA.setOnTouchListener(this);
        s.setOnTouchListener(this);
        keyD.setOnTouchListener(this);
        f.setOnTouchListener(this);
        g.setOnTouchListener(this);
        h.setOnTouchListener(this);
        j.setOnTouchListener(this);
        keyK.setOnTouchListener(this);
        l.setOnTouchListener(this);
        z.setOnTouchListener(this);
        x.setOnTouchListener(this);
        keyC.setOnTouchListener(this);
        v.setOnTouchListener(this);
        keyB.setOnTouchListener(this);
        n.setOnTouchListener(this);
        m.setOnTouchListener(this);
        dot.setOnTouchListener(this);
        comma.setOnTouchListener(this);
        shift.setOnTouchListener(this);
        del.setOnTouchListener(this);
        space.setOnTouchListener(this);
        enter.setOnTouchListener(this);
        num.setOnTouchListener(this);
    }

    /**
     * Each put is committed at once with commit, which writes synchronously. A UI-thread caller
     * pays that cost on every call.
     */
    private void setDiyPrefrenceBoolean(String key, boolean value) {
        edit1.putBoolean(key, value);
        edit1.commit();
    }

    private void setDiyPrefrenceString(String key, String value) {
        edit1.putString(key, value);
        edit1.commit();
    }

    /**
     * Float values are written only for the text shadow value.
     */
    private void setDiyPrefrenceFloat(String key, float value) {
        edit1.putFloat(key, value);
        edit1.commit();
    }

    private void setDiyPrefrenceInt(String key, int value) {
        edit1.putInt(key, value);
        edit1.commit();
    }

    /**
     * Creates the GIF download spinner once and reuses it. Tapping outside does not close it, so
     * it stays up until dismissProgressDialog runs. Nothing is shown while the activity is
     * finishing.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(DiyActivity.this);
            progressDialog.setTitle("Downloading Gif Background");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing() && progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Builds a random DIYBackground/PreviewImageN.jpg destination (N below 10000), stores it as
     * crop_path, and hands the source and destination to UCrop with crop_weight and
     * Utils.DynamicKeyboardHeight in its options. A null source URI still stores the path but
     * starts no crop.
     */
    private void startCropActivity(Uri uri) {
        File file = new File(Data.file_path);
        // Creates Data.file_path with its parents, so the DIYBackground path inside it has a base.
        if (!file.exists()) {
            file.mkdirs();
        }
        mImagename = "image" + Calendar.getInstance().getTimeInMillis() + ".png";
        Log.w("msg", "back mImagename----------" + mImagename);
        String fname = "DIYBackground/PreviewImage" + new Random().nextInt(10000) + ".jpg";
        Log.w("msg", "fname==" + fname);
        path = Data.file_path + fname;
        PreferenceManager.saveData(this, "crop_path", path);
        Log.w("msg", "back path==" + path);
        Uri destinationUri = Uri.parse(path);
        if (uri != null) {
            Log.w("msg", "Des_path==" + path);
            UCrop.Options options = new UCrop.Options();
            options.b(100);
            options.d(crop_weight, Utils.DynamicKeyboardHeight);
            UCrop uCrop = UCrop.of(uri, destinationUri);
            uCrop.withOptions(options);
            uCrop.d(DiyActivity.this);

        }
    }

    /**
     * Reads a config whose Themes array holds objects with a text_color string such as "#ffffff".
     * Entries are applied in order, so the last valid one wins. Empty input or malformed JSON
     * changes nothing, and an unparsable color stops the loop at that entry.
     */
    public void addDataTOSdcardTextColor(String data) {
        if (data == null || data.length() == 0) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray mainResultTabs = jsonObject.getJSONArray("Themes");
            Log.w("msg", "mainResultTabs==" + mainResultTabs);
            for (int i = 0; i < mainResultTabs.length(); i++) {
                JSONObject mainObject = mainResultTabs.getJSONObject(i);
                String text_color = mainObject.getString("text_color");
                int colorInt = Color.parseColor(text_color);
                TextColor(colorInt);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads text_color as an int from a flat config object, the format createJsonFile and
     * editJsonFile write. A missing key or invalid JSON leaves the labels as they are.
     */
    public void addDataTOTextCOlor(String data) {
        if (data == null || data.length() == 0) {
            return;
        }
        try {
            try {
                JSONObject mainObject = new JSONObject(data);
                Log.w("msg", "mainResultTabsTxt==" + mainObject);
                int txtcolor = mainObject.getInt("text_color");
                TextColor(txtcolor);
            } catch (JSONException e) {
            }
        } catch (Exception e) {
            Log.w("msg", "========" + e.getMessage());
        }

    }

    /**
     * Loads the typeface named by font_path and applies it to the letter labels. A missing key or
     * an unreadable font falls back to Typeface.DEFAULT, and empty input changes nothing.
     */
    public void addDataTOFontPath(String data) {
        try {
            if (data != null && data.length() != 0) {
                try {
                    JSONObject mainObject = new JSONObject(data);
                    Log.w("msg", "mainResultTabsFont==" + mainObject);
                    File font_path = new File(mainObject.getString("font_path"));
                    fontstyle = Typeface.createFromFile(font_path);
                    Log.w("msg", "fontStyle=-=" + fontstyle);
                    TextTypeFace(fontstyle);
                } catch (JSONException e) {
                    TextTypeFace(Typeface.DEFAULT);
                } catch (Exception e) {
                    TextTypeFace(Typeface.DEFAULT);
                    Log.w("msg", "========" + e.getMessage());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads hint_color as an int and colors popuptxt. That label belongs to the separately
     * inflated popup view, not to the preview keyboard.
     */
    public void addDataTOHintCOlor(String data) {
        if (data == null || data.length() == 0) {
            return;
        }
        try {
            try {
                JSONObject mainObject = new JSONObject(data);
                Log.w("msg", "mainResultTabs==" + mainObject);
                int txtcolor = mainObject.getInt("hint_color");
                popuptxt.setTextColor(txtcolor);
            } catch (JSONException e) {
            }
        } catch (Exception e) {
            Log.w("msg", "========" + e.getMessage());
        }

    }

    /**
     * Replaces the touch effect overlay with a new EffectView. 500 ms later, once the new view has
     * been added, it fires three sample touches. The touch points are fixed per screen density.
     */
    public void changeEffectTouch() {
        Log.w("msg", "changeEffect==");
        if (Data.remoteConfig.e(Data.is_enabled_touch_effect)) {
            this.content_framelayout.removeAllViews();
            this.eff = new EffectView(this, true, checkdensity(this));
            this.content_framelayout.addView(this.eff);
            // Plays sample touch effects at positions chosen for the screen density
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int currentDensity = DiyActivity.this.getResources().getDisplayMetrics().densityDpi;
                    // Densities that are not listed reuse the 320 dpi points. Example: 480 dpi
                    // passes the 160, 240, 320, 420 and 440 checks and gets (247,337), (489,572)
                    // and (775,198).
                    if (currentDensity != 160) {
                        if (currentDensity != 240) {
                            if (currentDensity != 320) {
                                if (currentDensity != 420) {
                                    if (currentDensity != 440) {
                                        if (currentDensity != 480) {
                                            if (currentDensity != 640) {
                                                DiyActivity.this.eff.onTouch(156, 273, true);
                                                DiyActivity.this.eff.onTouch(302, 379, true);
                                                DiyActivity.this.eff.onTouch(484, 146, true);
                                                return;
                                            }
                                            DiyActivity.this.eff.onTouch(214, 448, true);
                                            DiyActivity.this.eff.onTouch(488, 626, true);
                                            DiyActivity.this.eff.onTouch(758, 284, true);
                                            return;
                                        }
                                        DiyActivity.this.eff.onTouch(247, 337, true);
                                        DiyActivity.this.eff.onTouch(489, 572, true);
                                        DiyActivity.this.eff.onTouch(775, 198, true);
                                        return;
                                    }
                                    DiyActivity.this.eff.onTouch(226, 432, true);
                                    DiyActivity.this.eff.onTouch(482, 644, true);
                                    DiyActivity.this.eff.onTouch(739, 253, true);
                                    return;
                                }
                                DiyActivity.this.eff.onTouch(198, 402, true);
                                DiyActivity.this.eff.onTouch(486, 570, true);
                                DiyActivity.this.eff.onTouch(741, 279, true);
                                return;
                            }
                            DiyActivity.this.eff.onTouch(156, 273, true);
                            DiyActivity.this.eff.onTouch(302, 379, true);
                            DiyActivity.this.eff.onTouch(484, 146, true);
                            return;
                        }
                        DiyActivity.this.eff.onTouch(109, 190, true);
                        DiyActivity.this.eff.onTouch(239, 266, true);
                        DiyActivity.this.eff.onTouch(375, 110, true);
                        return;
                    }
                    DiyActivity.this.eff.onTouch(162, 262, true);
                    DiyActivity.this.eff.onTouch(360, 381, true);
                    DiyActivity.this.eff.onTouch(569, 175, true);
                }
            }, 500);
        }
    }

    /**
     * Decodes the file with downsampling. A bounds-only pass reads the image size,
     * calculateInSampleSize picks a power-of-two factor, and a second pass decodes. The signature
     * takes height before width and passes them on as (width, height). A missing file leaves the
     * sizes at -1, which gives factor 1 and then a null result.
     */
    public Bitmap createBitmap(String path, int height, int width) {
        File imgfile = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            decodeAndClose(new FileInputStream(imgfile), options);
        } catch (FileNotFoundException iOException) {
        }
        // Example: a 2000x1600 image requested at width 720 and height 540 halves to 1000x800.
        // Factor 2 brings 800 to 400, which is below 540, so it decodes at 1000x800.
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmapTmp = null;
        try {
            bitmapTmp = decodeAndClose(new FileInputStream(imgfile), options);
        } catch (FileNotFoundException iOException2) {
        }
        if (bitmapTmp != null) {
            // An identity matrix with filtering makes a second bitmap of the same size from the
            // decoded one.
            return Bitmap.createBitmap(bitmapTmp, 0, 0, bitmapTmp.getWidth(), bitmapTmp.getHeight(), new Matrix(), true);
        }
        return null;
    }

    /**
     * Builds the new theme's config.json. name is the picked background's file name without its
     * extension, pkg_name is the app package plus the theme folder name, and every other field is
     * copied from Utils.themeSaveModel, which saveChanges has just rebuilt. It also stores that
     * pkg_name as folderName and sets onlineThemeSelected and diy_bg. A JSON error returns null.
     */
    public String createJsonFile(String packNameEditet) {
        try {
            // Example: iv_img_bg "/x/bg/sunset.png" gives the suffix ".png" and the name "sunset".
            // With the theme "My Theme 2", pkg_name becomes the package plus ".My Theme 2".
            String[] nameParts = new File(this.prefs1.getString("iv_img_bg", "")).getName().split("\\.");
            String imgName = "." + nameParts[nameParts.length - 1];
            JSONObject jsonParent = new JSONObject();
            jsonParent.put("id", "1");
            jsonParent.put("name", new File(this.prefs1.getString("iv_img_bg", "")).getName().replace(imgName, ""));
            jsonParent.put("pkg_name", getPackageName() + "." + packNameEditet);
            // These puts are committed together by the commit three lines below.
            this.edit1.putString("folderName", getPackageName() + "." + packNameEditet);
            this.edit1.putBoolean("onlineThemeSelected", true);
            this.edit1.putBoolean("diy_bg", true);
            this.edit1.commit();
            jsonParent.put("text_color", Utils.themeSaveModel.textColor);
            jsonParent.put("hint_color", Utils.themeSaveModel.hintColor);
            jsonParent.put("font_path", Utils.themeSaveModel.fontPath);
            jsonParent.put("isPreviewColorChange", Utils.themeSaveModel.isPreviewColorChange);
            jsonParent.put("live_preview_color", Utils.themeSaveModel.live_preview_color);
            jsonParent.put("menu_color_check_save", Utils.themeSaveModel.menu_color_check_save);
            jsonParent.put("menu_color_final", Utils.themeSaveModel.menu_color_final);
            jsonParent.put("text_shadow_value", Utils.themeSaveModel.text_shadow_value);
            jsonParent.put("text_shadow", Utils.themeSaveModel.text_shadow);
            jsonParent.put("KeyTrans", Utils.themeSaveModel.KeyTrans);
            jsonParent.put("effect_on", Utils.themeSaveModel.effect_on);
            jsonParent.put("touch_effect_on", Utils.themeSaveModel.touch_effect_on);
            jsonParent.put("effect_path", Utils.themeSaveModel.effect_path);
            jsonParent.put("touch_effect_path", Utils.themeSaveModel.touch_effect_path);
            jsonParent.put("keyboard_gif_bigPreview", Utils.themeSaveModel.keyboard_gif_bigPreview);
            jsonParent.put("keyboard_gif_smallPreview", Utils.themeSaveModel.keyboard_gif_smallPreview);
            jsonParent.put("gif_bg_image", Utils.themeSaveModel.gif_bg_image);
            jsonParent.put("selectedSountID", Utils.themeSaveModel.selectedSountID);
            jsonParent.put("effect_pos", Utils.themeSaveModel.effect_pos);
            jsonParent.put("touch_effect_pos", Utils.themeSaveModel.touch_effect_pos);
            jsonParent.put("suggestiontextsize", Utils.themeSaveModel.suggestiontextsize);
            jsonParent.put("textsize", Utils.themeSaveModel.textsize);
            jsonParent.put("prevEnable", Utils.themeSaveModel.prevEnable);
            jsonParent.put("keyboardHeight",Utils.themeSaveModel.keyboardHeight);

            return jsonParent.toString();

        } catch (JSONException e) {
            Log.w("msg", "Error in createJsonFile== " + e.getMessage());
            return null;
        }
    }

    /**
     * Deletes children depth-first, then the file or directory itself. Failed deletes are not
     * reported.
     */
    public void deleteRecursive(File file) {
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                deleteRecursive(file2);
            }
        }
        file.delete();
    }

    /**
     * Writes the same fields as createJsonFile, but takes name and pkg_name from the edited
     * customThemeModel. While building, it also stores image_preview_color and live_preview_color
     * in preferences. A JSON error returns null.
     */
    public String editJsonFile() {
        try {
            JSONObject jsonParent = new JSONObject();
            jsonParent.put("id", "1");
            jsonParent.put("name", this.customThemeModel.name);
            jsonParent.put("pkg_name", this.customThemeModel.packName);
            jsonParent.put("text_color", Utils.themeSaveModel.textColor);
            jsonParent.put("hint_color", Utils.themeSaveModel.hintColor);
            jsonParent.put("font_path", Utils.themeSaveModel.fontPath);
            jsonParent.put("isPreviewColorChange", Utils.themeSaveModel.isPreviewColorChange);
            setDiyPrefrenceBoolean("image_preview_color", Utils.themeSaveModel.isPreviewColorChange);
            jsonParent.put("live_preview_color", Utils.themeSaveModel.live_preview_color);
            setDiyPrefrenceInt("live_preview_color", Utils.themeSaveModel.live_preview_color);
            jsonParent.put("menu_color_check_save", Utils.themeSaveModel.menu_color_check_save);
            jsonParent.put("menu_color_final", Utils.themeSaveModel.menu_color_final);
            jsonParent.put("text_shadow_value", Utils.themeSaveModel.text_shadow_value);
            jsonParent.put("text_shadow", Utils.themeSaveModel.text_shadow);
            jsonParent.put("keyboard_gif_bigPreview", Utils.themeSaveModel.keyboard_gif_bigPreview);
            jsonParent.put("keyboard_gif_smallPreview", Utils.themeSaveModel.keyboard_gif_smallPreview);
            jsonParent.put("gif_bg_image", Utils.themeSaveModel.gif_bg_image);
            jsonParent.put("KeyTrans", Utils.themeSaveModel.KeyTrans);
            jsonParent.put("effect_on", Utils.themeSaveModel.effect_on);
            jsonParent.put("touch_effect_on", Utils.themeSaveModel.touch_effect_on);
            jsonParent.put("effect_path", Utils.themeSaveModel.effect_path);
            jsonParent.put("touch_effect_path", Utils.themeSaveModel.touch_effect_path);
            jsonParent.put("selectedSountID", Utils.themeSaveModel.selectedSountID);
            jsonParent.put("effect_pos", Utils.themeSaveModel.effect_pos);
            jsonParent.put("touch_effect_pos",Utils.themeSaveModel.touch_effect_pos);

            jsonParent.put("suggestiontextsize", Utils.themeSaveModel.suggestiontextsize);
            jsonParent.put("textsize", Utils.themeSaveModel.textsize);
            jsonParent.put("prevEnable", Utils.themeSaveModel.prevEnable);
            jsonParent.put("keyboardHeight", Utils.themeSaveModel.keyboardHeight);
            return jsonParent.toString();
        } catch (JSONException e) {
            Log.w("msg", "Error in editjsonFile== " + e.getMessage());
            return null;
        }
    }

    /**
     * Looks up every preview view once. It needs setContentView to have run, and it must run
     * before initValue, which writes to txtnum and other views. popup and popuptxt belong to a
     * separately inflated view_diy_popup layout, not to activity_diy.
     */
    public void findViewByIdAll() {
        inflater = (LayoutInflater) this.act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.view_diy_popup, null);

        keyboard = findViewById(R.id.keyboard);
        content_framelayout = findViewById(R.id.content_framelayout);
        contentmove_framelayout = findViewById(R.id.contentmove_framelayout);

        diy_setting = findViewById(R.id.diy_setting);
        close_keyboard = findViewById(R.id.close_keyboard);
        closeButton = findViewById(R.id.closeButton);

        setting_title = findViewById(R.id.setting_title);
        setting = findViewById(R.id.setting);

        diy_title = findViewById(R.id.diy_title);
        // The title uses the Verdana typeface that initVar loads, so initVar must run first.
        diy_title.setTypeface(diy_font);
        q = findViewById(R.id.buttonq);
        w = findViewById(R.id.buttonw);
        e = findViewById(R.id.buttone);
        r = findViewById(R.id.buttonr);
        keyT = findViewById(R.id.buttont);
        y = findViewById(R.id.buttony);
        u = findViewById(R.id.buttonu);
        keyI = findViewById(R.id.buttoni);
        o = findViewById(R.id.buttono);
        p = findViewById(R.id.buttonp);

        keyA = findViewById(R.id.buttona);
        s = findViewById(R.id.buttons);
        keyD = findViewById(R.id.buttond);
        f = findViewById(R.id.buttonf);


        g = findViewById(R.id.buttong);
        h = findViewById(R.id.buttonh);
        j = findViewById(R.id.buttonj);
        keyK = findViewById(R.id.buttonk);

        l = findViewById(R.id.buttonl);
        z = findViewById(R.id.buttonz);
        x = findViewById(R.id.buttonx);
        keyC = findViewById(R.id.buttonc);

        v = findViewById(R.id.buttonv);

        keyB = findViewById(R.id.buttonb);

        n = findViewById(R.id.buttonn);
        m = findViewById(R.id.buttonm);
        dot = findViewById(R.id.buttondot);
        comma = findViewById(R.id.buttoncomma);
        shift = findViewById(R.id.buttonshift);
        del = findViewById(R.id.buttonDel);
        enter = findViewById(R.id.buttonENter);
        num = findViewById(R.id.buttonnum);
        menu = findViewById(R.id.MenuButton);

        ic_themeLay = findViewById(R.id.ic_themeLay);
        ic_voice_keybord = findViewById(R.id.ic_voice_keybord);
        emoji = findViewById(R.id.emojiButton);
        space = findViewById(R.id.buttonSpace1);
        txtq = findViewById(R.id.textViewq);
        txtw = findViewById(R.id.textVieww);
        txte = findViewById(R.id.textViewe);
        txtr = findViewById(R.id.textViewr);

        txtt = findViewById(R.id.textViewt);
        txty = findViewById(R.id.textViewy);
        txtu = findViewById(R.id.textViewu);
        txti = findViewById(R.id.textViewi);

        txto = findViewById(R.id.textViewo);
        txtp = findViewById(R.id.textViewp);
        txta = findViewById(R.id.textViewa);
        txts = findViewById(R.id.textViews);
        txtd = findViewById(R.id.textViewd);
        txtf = findViewById(R.id.textViewf);
        txtg = findViewById(R.id.textViewg);
        txth = findViewById(R.id.textViewh);
        txtj = findViewById(R.id.textViewj);
        txtk = findViewById(R.id.textViewk);
        txtl = findViewById(R.id.textViewl);
        txtz = findViewById(R.id.textViewz);
        txtx = findViewById(R.id.textViewx);
        txtc = findViewById(R.id.textViewc);
        txtv = findViewById(R.id.textViewv);
        txtb = findViewById(R.id.textViewb);
        txtn = findViewById(R.id.textViewn);
        txtm = findViewById(R.id.textViewm);
        txtdot = findViewById(R.id.textViewdot);
        txtcomma = findViewById(R.id.textViewcomma);
        txtnum = findViewById(R.id.textViewnum);
        IconDel = findViewById(R.id.delIcon);
        IconShift = findViewById(R.id.shiftIcon);
        IconSpace = findViewById(R.id.spaceIcon);
        IconEnter = findViewById(R.id.enterIcon);
        ivImage = findViewById(R.id.iv_image);

        popup = view.findViewById(R.id.popup);
        popuptxt = view.findViewById(R.id.popup_txt);

        // The static hint fields are assigned here for the static hideDiyhintText.
        relativehint = findViewById(R.id.relativehint);
        menu_diy = findViewById(R.id.menu_diy);
        show_diy_hint = findViewById(R.id.show_diy_hint);

        discreteScrollView = findViewById(R.id.discreteScrollView);
        viewpager = findViewById(R.id.viewpager);
        pager = findViewById(R.id.viewPager);
        pb = findViewById(R.id.progressBar1);
        save_rel = findViewById(R.id.save_rel);

    }

    /**
     * Writes configs to config.json in the given folder, replacing any existing file. The folder
     * must already exist; an IOException is dropped.
     */
    public void generateNoteOnSD(String path, String configs) {
        try {
            File file = new File(path, "config.json");
            FileWriter writer = new FileWriter(file);
            writer.append(configs);
            writer.flush();
            writer.close();
        } catch (IOException e) {
        }
    }

    public float getDiyPrefrenceFloat(String key, float defValue) {
        return prefs1.getFloat(key, defValue);
    }

    /**
     * Swaps the settings grid's adapter for a single setting chosen by group and position. The bg
     * group covers 0 to 3 (text color, menu color, blur, background color), gif 0 to 1 (text and
     * menu color), key 0 to 1 (transparency and height), font 0 to 4 (color, size, suggestion
     * size, suggestion color, shadow), sound 0 (volume), and gravity the key-press popup. Group
     * names match by substring, and a position outside a group's range leaves the grid's adapter
     * in place.
     */
    public void getDiy_bgsetting(String menuItemGroup, int pos) {

        List<CustomBgClass> br_setting = new ArrayList();
        // Cleared first; it stays null afterwards for groups other than bg and gif.
        this.diyBgThemeAdpter = null;

        if (menuItemGroup.contains("bg")) {
            if (pos == 0) {
                Log.w("msg", "From_bg_pos_0==" + pos);
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", 0));
                this.diyBgThemeAdpter = new DiyBgThemeAdpter(act, designs1, false);
                setting.setAdapter(this.diyBgThemeAdpter);
            } else if (pos == 1) {
                Log.w("msg", "From_bg_pos_1==" + pos);
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", pos));
                this.diyBgThemeAdpter = new DiyBgThemeAdpter(act, designs1, false);
                setting.setAdapter(this.diyBgThemeAdpter);
            } else if (pos == 2) {
                Log.w("msg", "From_bg_pos_2==" + pos);
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "blur", 0));
                this.diyBgThemeAdpter = new DiyBgThemeAdpter(act, designs1, false);
                setting.setAdapter(this.diyBgThemeAdpter);
            } else if (pos == 3) {
                Log.w("msg", "From_bg_pos_0==" + pos);
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "bg_color", 0));
                this.diyBgThemeAdpter = new DiyBgThemeAdpter(act, designs1, false);
                setting.setAdapter(this.diyBgThemeAdpter);
            }

        }

        // This test is not chained to the bg test, so a group name containing both "bg" and "gif"
        // applies both, the gif one last.
        if (menuItemGroup.contains("gif")) {
            if (pos == 0) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", pos));
                this.diyBgThemeAdpter = new DiyBgThemeAdpter(act, designs1, false);
                setting.setAdapter(this.diyBgThemeAdpter);
            } else if (pos == 1) {
                Log.w("msg", "From_bg_pos_0==" + pos);
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", pos));
                this.diyBgThemeAdpter = new DiyBgThemeAdpter(act, designs1, false);
                setting.setAdapter(this.diyBgThemeAdpter);
            }
        } else if (menuItemGroup.contains("key")) {
            if (pos == 0) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_trans", 0));
                this.diyKeyThemeAdpter = new DiyKeyThemeAdpter(act, designs1);
                setting.setAdapter(this.diyKeyThemeAdpter);
            } else if (pos == 1) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_height", 0));
                this.diyKeyThemeAdpter = new DiyKeyThemeAdpter(act, designs1);
                setting.setAdapter(this.diyKeyThemeAdpter);
            }
        } else if (menuItemGroup.contains("font")) {
            if (pos == 0) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_color", 0));
                this.diyFontThemeAdpter = new DiyFontThemeAdpter(act, designs1);
                setting.setAdapter(this.diyFontThemeAdpter);
            } else if (pos == 1) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_size", 0));
                this.diyFontThemeAdpter = new DiyFontThemeAdpter(act, designs1);
                setting.setAdapter(this.diyFontThemeAdpter);
            } else if (pos == 2) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_size", 0));
                this.diyFontThemeAdpter = new DiyFontThemeAdpter(act, designs1);
                setting.setAdapter(this.diyFontThemeAdpter);
            } else if (pos == 3) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_color", 0));
                this.diyFontThemeAdpter = new DiyFontThemeAdpter(act, designs1);
                setting.setAdapter(this.diyFontThemeAdpter);
            } else if (pos == 4) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_shaddow", 0));
                this.diyFontThemeAdpter = new DiyFontThemeAdpter(act, designs1);
                setting.setAdapter(this.diyFontThemeAdpter);
            }
        } else if (menuItemGroup.contains("sound")) {
            if (pos == 0) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_volume", 0));
                this.diySoundThemeAdpter = new DiySoundThemeAdpter(act, designs1);
                setting.setAdapter(this.diySoundThemeAdpter);
            }
        } else if (menuItemGroup.contains("gravity")) {
            ArrayList<CustomBgClass> designs1 = new ArrayList<>();
            designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "keyPress_popup", 0));
            this.diyEffectThemeAdpter = new DiyGravityThemeAdpter(act, designs1, false);
            setting.setAdapter(this.diyEffectThemeAdpter);
        }
    }

    // Plays the key sound (if enabled) and updates the image of the touched preview key.
    public void getPressClick(View v) {
        // Runs on ACTION_UP. For static themes the resting letter image is generalKeys_presed[0],
        // the image setKeyboard starts them with, and the side, dot and space keys take their
        // _unpresed resources. Other sources restore the resting bitmaps loaded by setKeyboard,
        // key() or showDefaultTheme.
        if (this.fromTheme.equals("static")) {
            // sound_pos 0 means silent.
            if (getDiyPrefrenceInt("sound_pos", 0) != 0) {
                playsound();
            }
            if (v.getId() == R.id.buttonq) {
                this.q.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonw) {
                this.w.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttone) {
                this.e.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonr) {
                this.r.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttont) {
                this.keyT.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttony) {
                this.y.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonu) {
                this.u.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttoni) {
                this.keyI.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttono) {
                this.o.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonp) {
                this.p.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttona) {
                this.keyA.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttons) {
                this.s.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttond) {
                this.keyD.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonf) {
                this.f.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttong) {
                this.g.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonh) {
                this.h.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonj) {
                this.j.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonk) {
                this.keyK.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonl) {
                this.l.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonz) {
                this.z.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonx) {
                this.x.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonc) {
                this.keyC.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonv) {
                this.v.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonb) {
                this.keyB.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonn) {
                this.n.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonm) {
                this.m.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonnum) {
                this.num.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttonshift) {
                this.shift.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttonDel) {
                this.del.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttonENter) {
                this.enter.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttondot) {
                this.dot.setImageResource(SimpleIME.dotKeys_unpresed[0]);
            } else if (v.getId() == R.id.buttoncomma) {
                this.comma.setImageResource(SimpleIME.dotKeys_unpresed[0]);
            } else if (v.getId() == R.id.buttonSpace1) {
                this.space.setImageResource(SimpleIME.spacekey_unpresed[0]);
            }
        } else {
            // Sound plays on release in both branches.
            if (getDiyPrefrenceInt("sound_pos", 0) != 0) {
                playsound();
            }
            if (v.getId() == R.id.buttonq) {
                this.q.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonw) {
                this.w.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttone) {
                this.e.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonr) {
                this.r.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttont) {
                this.keyT.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttony) {
                this.y.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonu) {
                this.u.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttoni) {
                this.keyI.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttono) {
                this.o.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonp) {
                this.p.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttona) {
                this.keyA.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttons) {
                this.s.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttond) {
                this.keyD.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonf) {
                this.f.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttong) {
                this.g.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonh) {
                this.h.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonj) {
                this.j.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonk) {
                this.keyK.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonl) {
                this.l.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonz) {
                this.z.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonx) {
                this.x.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonc) {
                this.keyC.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonv) {
                this.v.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonb) {
                this.keyB.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonn) {
                this.n.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonm) {
                this.m.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonnum) {
                // num, shift, del and enter all share the del images.
                this.num.setImageBitmap(del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonshift) {
                this.shift.setImageBitmap(del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonDel) {
                this.del.setImageBitmap(del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonENter) {
                this.enter.setImageBitmap(del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttondot) {
                // Dot and comma share one image pair.
                this.dot.setImageBitmap(dot_unpresed_bitmap);
            } else if (v.getId() == R.id.buttoncomma) {
                this.comma.setImageBitmap(dot_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonSpace1) {
                this.space.setImageBitmap(spacekey_unpresed_bitmap);
            }
        }
    }

    // Returns the next theme number from the "My Theme N" folders, or pos if it is higher.
    public int getTotalIndex(int pos) {
        try {
            ArrayList<Integer> list = new ArrayList<>();
            File mainDir = new File(Data.DiyDefaultTheme);
            if (mainDir.exists()) {
                // Example: folders "My Theme 1" and "My Theme 4" give a maximum of 4, so pos 3
                // returns 5 and pos 7 returns 7.
                String[] cList = mainDir.list();
                if (cList != null) {
                    for (int i = 0; i < cList.length; i++) {
                        // Any entry that does not reduce to an integer is skipped. Leading zeros
                        // are accepted: "My Theme 07" gives 7.
                        try {
                            list.add(Integer.valueOf(Integer.parseInt(cList[i].replace("My Theme ", ""))));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    // Folders such as "Default" do not parse and are not in list. When nothing
                    // parsed, max throws and the catch returns 1.
                    Integer integerMax = (Integer) Collections.max(list);
                    if (pos > integerMax.intValue()) {
                        return pos;
                    }
                    return integerMax.intValue() + 1;
                }
                // A null listing, as for an unreadable folder, also gives 1.
                return 1;
            }
            // A missing folder is created with its parents so saveBitMap's single-level mkdir of
            // the theme folder works.
            mainDir.mkdirs();
            return 1;
        } catch (Exception e) {
            // Every failure, including an empty folder, falls back to theme number 1.
            LogException.logError("getTotalIndex", e);
            return 1;
        }
    }

    /**
     * Puts the group titles in the carousel and keeps viewpager on the same page while scrolling
     * and after the carousel settles. Index 1 switches Data.isMenuColor and Data.isTextColor off,
     * and every other index switches them on. Settling also loads that position's font setting
     * into the grid and shows the title text, which is hidden while a scroll is running.
     */
    public void initMagicIndicator(ArrayList<CustomBgTitle> diy_bgmode) {
        discreteScrollView.setAdapter(new TabTitlesAdapter(diy_bgmode));
        discreteScrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<TabTitlesAdapter.ViewHolder>() {

            @Override
            public void onCurrentItemChanged(TabTitlesAdapter.ViewHolder viewHolder, int i) {
                // A null holder means no item is current, so nothing changes.
                if (viewHolder != null) {
                    DiyActivity.this.viewpager.setCurrentItem(i, true);
                    if (i == 1) {
                        Data.isMenuColor = false;
                        Data.isTextColor = false;
                    } else {
                        Data.isMenuColor = true;
                        Data.isTextColor = true;
                    }
                    viewHolder.showText();
                    // The "font" group is passed for every carousel position, whatever group the
                    // titles came from.
                    DiyActivity.this.getDiy_bgsetting("font", i);
                }

            }
        });
        discreteScrollView.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<TabTitlesAdapter.ViewHolder>() {
            @Override
            public void onScrollStart(TabTitlesAdapter.ViewHolder viewHolder, int i) {
                viewHolder.hideText();
            }

            @Override
            public void onScroll(float v, int i, int i1, TabTitlesAdapter.ViewHolder viewHolder, TabTitlesAdapter.ViewHolder t1) {

                if (i == 1) {
                    Data.isMenuColor = false;
                    Data.isTextColor = false;
                } else {
                    Data.isMenuColor = true;
                    Data.isTextColor = true;

                }


                DiyActivity.this.viewpager.setCurrentItem(i, true);
            }

            @Override
            public void onScrollEnd(TabTitlesAdapter.ViewHolder viewHolder, int i) {
            }
        });
    }

    public void hideDiySetting() {
        diy_setting.setVisibility(View.GONE);
    }

    /**
     * Hides the preview and the settings bar and empties the moving layer. Back, save and the
     * close controls all end up here or do the same steps.
     */
    public void hidePreview() {
        keyboard.setVisibility(View.GONE);
        diy_setting.setVisibility(View.GONE);
        contentmove_framelayout.removeAllViews();

    }

    /**
     * Runs on ACTION_DOWN and shows each key's pressed image. For static themes the letters switch
     * to generalKeys_unpresed[0], the other image from their resting one, and the side, dot and
     * space keys use the _presed resources. Other sources use the pressed bitmaps.
     */
    public void getUnPressClick(View view) {
        if (fromTheme.equals("static")) {
            // Only the static branch plays a sound on press, so a static-theme tap plays it on
            // press and again on release.
            if (getDiyPrefrenceInt("sound_pos", 0) != 0) {
                playsound();
            }
            if (view.getId() == R.id.buttonq) {
                q.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonw) {
                w.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttone) {
                e.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonr) {
                r.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttont) {
                keyT.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttony) {
                y.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonu) {
                u.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttoni) {
                keyI.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttono) {
                o.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonp) {
                p.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttona) {
                keyA.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttons) {
                s.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttond) {
                keyD.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonf) {
                f.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttong) {
                g.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonh) {
                h.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonj) {
                j.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonk) {
                keyK.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonl) {
                l.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonz) {
                z.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonx) {
                x.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonc) {
                keyC.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonv) {
                v.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonb) {
                keyB.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonn) {
                n.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonm) {
                m.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonnum) {
                // The four side keys share one pressed resource.
                num.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttonshift) {
                shift.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttonDel) {
                del.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttonENter) {
                enter.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttondot) {
                dot.setImageResource(SimpleIME.dotKeys_presed[0]);
            } else if (view.getId() == R.id.buttoncomma) {
                comma.setImageResource(SimpleIME.dotKeys_presed[0]);
            } else if (view.getId() == R.id.buttonSpace1) {
                space.setImageResource(SimpleIME.spacekey_presed[0]);
            }
        } else {

            if (view.getId() == R.id.buttonq) {
                q.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonw) {
                w.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttone) {
                e.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonr) {
                r.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttont) {
                keyT.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttony) {
                y.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonu) {
                u.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttoni) {
                keyI.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttono) {
                o.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonp) {
                p.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttona) {
                keyA.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttons) {
                s.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttond) {
                keyD.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonf) {
                f.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttong) {
                g.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonh) {
                h.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonj) {
                j.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonk) {
                keyK.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonl) {
                l.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonz) {
                z.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonx) {
                x.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonc) {
                keyC.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonv) {
                v.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonb) {
                keyB.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonn) {
                n.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonm) {
                m.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonnum) {
                // num, shift, del and enter share the del pressed bitmap.
                num.setImageBitmap(del_presed_bitmap);
            } else if (view.getId() == R.id.buttonshift) {
                shift.setImageBitmap(del_presed_bitmap);
            } else if (view.getId() == R.id.buttonDel) {
                del.setImageBitmap(del_presed_bitmap);
            } else if (view.getId() == R.id.buttonENter) {
                enter.setImageBitmap(del_presed_bitmap);
            } else if (view.getId() == R.id.buttondot) {
                dot.setImageBitmap(dot_presed_bitmap);
            } else if (view.getId() == R.id.buttoncomma) {
                comma.setImageBitmap(dot_presed_bitmap);
            } else if (view.getId() == R.id.buttonSpace1) {
                space.setImageBitmap(spacekey_presed_bitmap);
            }
        }
    }

    /**
     * Sets up state for the chosen mode. It opens prefs1, reads the intent extras, decides
     * checkThemeEdit and fromTheme, and seeds the _tmp preference keys and Utils.themeSaveTmpModel
     * from the edited theme or from defaults for a new one. It then loads the key sound, reads the
     * display metrics into crop_weight and de_h, attaches the tab pager and icon strip, and adds
     * the touch effect overlay. setKeyboard runs next and relies on the metrics, flags and models
     * set here.
     */
    public void initValue() {

        // Every preference helper needs prefs1 and edit1, so they are opened before anything else
        // here.
        prefs1 = getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit1 = prefs1.edit();

        // Label for the number-switch key.
        txtnum.setText("?123");
        discreteScrollView.setItemTransitionTimeMillis(50);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true);
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        setting_title.addItemDecoration(new DividerItemDecoration(this, 0));
        setting_title.setLayoutManager(layoutManager);
        setting_title.setNestedScrollingEnabled(false);

        inflater_setting = getLayoutInflater();

        // Sample suggestion text used to preview the hint color and size.
        show_diy_hint.setText("  \" Hell \"  |  Hello  |  Help ");

        // Clears the picked background and key names left from an earlier session.
        setDiyPrefrenceString("bg_name_tmp", "");
        setDiyPrefrenceString("key_name_tmp", "");
        try {

            fromDiyList = getIntent().getBooleanExtra("fromDiyList", false);
        } catch (Exception ignored) {
            fromDiyList = false;

        }


        // The key is spelled "thmeEdit" and defaults to true. Edit mode also needs a "fromTheme"
        // extra, so an intent without one takes the new-theme path.
        checkThemeEdit = getIntent().getBooleanExtra("thmeEdit", true) && getIntent().getStringExtra("fromTheme") != null;
        // position indexes MyThemeFragment.CustomThemeData for diy edits and assetThemeData
        // otherwise.
        themePos = getIntent().getIntExtra("position", 0);
        keyPath = getIntent().getStringExtra("keyPath");
        folderName = getIntent().getStringExtra("folderName");
        packName = getIntent().getStringExtra("packName");
        fontPath = getIntent().getStringExtra("fontPath");


        // staticThemeModel stays null when the activity comes from the DIY list or when the
        // position is out of range.
        if (!fromDiyList && MyThemeFragment.assetThemeData.size() > 0) {
            if (themePos < MyThemeFragment.assetThemeData.size()) {
                staticThemeModel = MyThemeFragment.assetThemeData.get(themePos);
            }
        }


        if (checkThemeEdit) {
            fromTheme = getIntent().getStringExtra("fromTheme");
        } else {
            // New themes start with fully opaque keys (alpha 255).
            fromTheme = "new";
            Utils.transparentKeytmp = 255;
        }


        if (checkThemeEdit && fromTheme != null) {
            if (fromTheme.equals("diy")) {

                menu_color_check_save = getIntent().getBooleanExtra("menu_color_check_save", false);
                menu_color_final = getIntent().getIntExtra("menu_color_final", 0);
                text_shadow_value = getIntent().getIntExtra("text_shadow_value", 0);

                try {
                    // An out-of-range position falls back to the first custom theme.
                    customThemeModel = MyThemeFragment.CustomThemeData.get(themePos);

                } catch (Exception e) {
                    customThemeModel = MyThemeFragment.CustomThemeData.get(0);


                }
                // The working keys take the edited theme's saved values, so the tabs open on its
                // current sound, effects and sizes.
                setDiyPrefrenceInt("sound_pos", customThemeModel.selectedSountID);
                setDiyPrefrenceInt("effect_pos_tmp", customThemeModel.effect_pos);

                Log.w("msg","customThemeModel.effect_on== "+customThemeModel.effect_on);

                setDiyPrefrenceBoolean("effect_on_tmp", customThemeModel.effect_on);
                setDiyPrefrenceBoolean("touch_effect_on_tmp", customThemeModel.touch_effect_on);

                setDiyPrefrenceString("effect_path_tmp", customThemeModel.effect_path);
                setDiyPrefrenceString("touch_effect_path_tmp", customThemeModel.touch_effect_path);
                setDiyPrefrenceBoolean("menu_color_check", customThemeModel.menu_color_check_save);
                setDiyPrefrenceInt("suggestion_size", customThemeModel.suggestiontextsize);
                Log.w("msg","popup_key== "+customThemeModel.prevEnable);
                try {
                    // font_path_tmp keeps only the part after the font folder. A null fontPath
                    // throws, and "Default" is stored instead.
                    setDiyPrefrenceString("font_path_tmp", customThemeModel.fontPath.replace(Data.file_path + Data.font_file_path, ""));

                } catch (Exception e) {
                    setDiyPrefrenceString("font_path_tmp", "Default");


                }
                setDiyPrefrenceBoolean("prevEnable",customThemeModel.prevEnable);
                // Applies the saved key alpha to the preview before anything else is drawn.
                setTransparncy(customThemeModel.KeyTrans);
                setDiyPrefrenceInt("keyboardfonttext_size_tmp", customThemeModel.textsize);
                // The shadow slider position is stored as 30 times the saved shadow value, so 2
                // becomes 60.
                setDiyPrefrenceInt("shadow_progress", customThemeModel.text_shadow_value * 30);

                // The working model copies every saved field, with an empty package name. The
                // setters update it, and saveChanges reads it when editing.
                Utils.themeSaveTmpModel = new ThemeSaveTmpModel(this,
                        customThemeModel.name,
                        customThemeModel.itemPath,
                        "",
                        customThemeModel.textColor,
                        customThemeModel.hintColor,
                        customThemeModel.fontPath,
                        customThemeModel.isPreviewColorChange,
                        customThemeModel.menu_color_check_save,
                        customThemeModel.text_shadow,
                        customThemeModel.effect_on,
                        customThemeModel.touch_effect_on,
                        customThemeModel.prevEnable,
                        customThemeModel.live_preview_color,
                        customThemeModel.menu_color_final,
                        customThemeModel.KeyTrans,
                        customThemeModel.selectedSountID,
                        customThemeModel.effect_pos,
                        customThemeModel.touch_effect_pos,
                        customThemeModel.suggestiontextsize,
                        customThemeModel.textsize,
                        customThemeModel.text_shadow_value,
                        customThemeModel.keyboard_gif_bigPreview,
                        customThemeModel.keyboard_gif_smallPreview,
                        customThemeModel.gif_bg_image,
                        customThemeModel.effect_path,
                        customThemeModel.touch_effect_path,
                        customThemeModel.keyboardHeight);

                // Applies the saved label size offset. setKey_size also makes the preview visible.
                setKey_size(customThemeModel.textsize);
                try {
                    setDiyHintColor(customThemeModel.hintColor);
                } catch (Exception ignored) {
                }
                if (text_shadow) {
                    showDiyTextShadow(text_shadow_value);
                }
                // A saved menu color tints the top-row icons straight away.
                if (menu_color_check_save) {
                    setMenu_Color(menu_color_final);
                }


            } else {

                // Static, online and sdcard edits read staticThemeModel. When it is null, this
                // call throws and the catch ignores it, and the guard below skips the rest.
                try {
                    setTransparncy(staticThemeModel.KeyTrans);

                } catch (Exception ignored) {


                }
                if (staticThemeModel != null) {
                    setDiyPrefrenceInt("sound_pos", staticThemeModel.selectedSountID);

                    setDiyPrefrenceInt("effect_pos_tmp", staticThemeModel.effect_pos);
                    setDiyPrefrenceString("effect_path_tmp", staticThemeModel.effect_path);
                    setDiyPrefrenceString("touch_effect_path_tmp", staticThemeModel.touch_effect_path);
                    setDiyPrefrenceBoolean("effect_on_tmp", staticThemeModel.effect_on);
                    setDiyPrefrenceBoolean("touch_effect_on_tmp", staticThemeModel.touch_effect_on);
                    Log.w("msg", "effect_on_tmp-0 " + staticThemeModel.effect_on);
                    setDiyPrefrenceBoolean("menu_color_check", staticThemeModel.menu_color_check_save);

                    // Non-diy edits reset the label size to 15, the shadow to 0 and the suggestion
                    // size to 50 instead of reading them from the model.
                    setDiyPrefrenceInt("keyboardfonttext_size_tmp", 15);
                    setDiyPrefrenceInt("shadow_progress", 0);
                    setDiyPrefrenceInt("suggestion_size", 50);
                    setDiyPrefrenceString("font_path_tmp", staticThemeModel.fontPath.replace(Data.file_path + Data.font_file_path, ""));
                    Log.w("msg", "itemPath0-0 " + staticThemeModel.effect_path);

                    try {
                        Utils.themeSaveTmpModel = new ThemeSaveTmpModel(
                                this,
                                staticThemeModel.name,
                                staticThemeModel.itemPath,
                                staticThemeModel.packName,
                                staticThemeModel.textColor,
                                staticThemeModel.hintColor,
                                staticThemeModel.fontPath,
                                staticThemeModel.isPreviewColorChange,
                                staticThemeModel.menu_color_check_save,
                                staticThemeModel.text_shadow,
                                staticThemeModel.effect_on,
                                staticThemeModel.touch_effect_on,
                                staticThemeModel.prevEnable,
                                staticThemeModel.live_preview_color,
                                staticThemeModel.menu_color_final,
                                staticThemeModel.KeyTrans,
                                staticThemeModel.selectedSountID,
                                staticThemeModel.effect_pos,
                                staticThemeModel.touch_effect_pos,
                                staticThemeModel.suggestiontextsize,
                                staticThemeModel.textsize,
                                staticThemeModel.text_shadow_value,
                                staticThemeModel.keyboard_gif_bigPreview,
                                staticThemeModel.keyboard_gif_smallPreview,
                                staticThemeModel.gif_bg_image,
                                staticThemeModel.effect_path,
                                staticThemeModel.touch_effect_path,
                                staticThemeModel.keyboardHeight);

                    } catch (Exception ignored) {

                    }
                    // The preview label offset for these sources is 14.
                    setKey_size(14);


                }


            }

        } else {
            // New theme: reset the DIY settings to their defaults
            Utils.themeSaveTmpModel = new ThemeSaveTmpModel();
            // setTransparncy, setKey_size and setDiyHintColor also write their values into the new
            // working model.
            setTransparncy(255);
            setKey_size(14);
            // -1 is white as a color int.
            setDiyHintColor(-1);
            Utils.transparentKeytmp = 255;

            PreferenceManager.saveData(this, "font_pos", 0);
            PreferenceManager.saveData(this, "gif_name_tmp", "");
            PreferenceManager.saveData(this, "bg_bitmap_tmp", Data.Diy_Default_Bg_Path);
            PreferenceManager.saveData(this, "ColorCode", -1);
            PreferenceManager.saveData(this, "preview_color", -1);
            PreferenceManager.saveData(this, "font_path_tmp", "Default");
            PreferenceManager.saveData(this, "preview_color_change", false);
            PreferenceManager.saveData(this, "menu_color_check", false);
            PreferenceManager.saveData(this, "text_shadow", false);
            setDiyPrefrenceBoolean("effect_on_tmp", true);
            setDiyPrefrenceBoolean("touch_effect_on_tmp", true);
            PreferenceManager.saveData(this, "live_preview_color_tmp", -1);
            PreferenceManager.saveData(this, "menu_color_final_tmp", -1);
            PreferenceManager.saveData(this, "sound_pos", 0);
            PreferenceManager.saveData(this, "effect_pos_tmp", 0);
            PreferenceManager.saveData(this, "touch_effect_pos_tmp", 0);
            // The suggestion size default comes from suggetiontextsize in prefs1, or 10 when it is
            // not set.
            PreferenceManager.saveData(this, "suggestion_size", getDiyPrefrenceInt("suggetiontextsize", 10));
            PreferenceManager.saveData(this, "key_size", 14);
            PreferenceManager.saveData(this, "text_shadow_value_tmp", 0.0F);
            PreferenceManager.saveData(this, "keyboard_gif_bigPreview", "");
            PreferenceManager.saveData(this, "gif_bg_image", "");
            PreferenceManager.saveData(this, "effect_path_tmp", "");
            PreferenceManager.saveData(this, "touch_effect_path_tmp", "");
            PreferenceManager.saveData(this, "height_tmp", Utils.DynamicKeyboardHeight);
            PreferenceManager.saveData(this, "sugg_first", true);
            PreferenceManager.saveData(this, "colorBarTextPosition", 15);
            PreferenceManager.saveData(this, "colorBarHintPosition", 15);
            PreferenceManager.saveData(this, "colorBarMenuPosition", 15);
            PreferenceManager.saveData(this, "colorBarBgPosition", 15);
            // The height slider starts from progressDefault, or 50 when it is not set.
            PreferenceManager.saveData(this, "height_progress", getDiyPrefrenceInt("progressDefault", 50));
            PreferenceManager.saveData(this, "keyboardfonttext_size_tmp", 15);
            PreferenceManager.saveData(this, "shadow_progress", 0);
            PreferenceManager.saveData(this, "blur_progress", 0);
            PreferenceManager.saveData(this, "blur_progress_per", 0);
            PreferenceManager.saveData(this, "key_size_per", 15);
            PreferenceManager.saveData(this, "keyboardfonttext_size_tmp", 15);
            PreferenceManager.saveData(this, "shadow_progress", 0);
            PreferenceManager.saveData(this, "bg_select", false);
            PreferenceManager.saveData(this, "gif_select", false);
            PreferenceManager.saveData(this, "soundProgress", 10.0f);
            PreferenceManager.saveData(this, "height", Utils.KeyboardHeight);


        }
        // The default of 1 applies only when sound_pos has no stored value.
        loadSound(this, getDiyPrefrenceInt("sound_pos", 1));

        wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        DisplayMetrics metrics = this.metrics;
        // Both values are raw pixels from the default display.
        crop_weight = metrics.widthPixels;
        this.de_h = metrics.heightPixels;


        // pager gets its adapter before initMagicIndicator7 binds the strip to it.
        adapter = new DiyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        initMagicIndicator7(diyimageArray,
                editimageArray,
                diypressimageArray,
                editpressimageArray);

        // 65 dp in pixels; for example 195 px at 3x density.
        bottomSettingheight = (int) Utils.dp2px(getResources(), 65.0F);
        // The overlay is added here only when touch effects are on; setViewEffect checks the same
        // flag before using eff.
        if (Data.remoteConfig.e(Data.is_enabled_touch_effect)) {
            eff = new EffectView(DiyActivity.this, true,checkdensity(this));

            content_framelayout.addView(eff);

        }




    }

    /**
     * Sets mContext and act to this and loads the title font. onCreate runs it first because
     * findViewByIdAll uses act and diy_font. It also clears Data.diyGfSelected, so blur works
     * until a GIF is picked.
     */
    public void initVar() {
        mContext = this;

        diy_font = Typeface.createFromAsset(getAssets(), "VERDANA.TTF");
        Data.diyGfSelected = false;

        act = this;

    }

    /**
     * Brings this activity back to the front once the keyboard is enabled. CLEAR_TOP with
     * SINGLE_TOP reuses the running instance instead of stacking a new one.
     */
    void invokeSetupWizardOfThisIme() {
        Intent intent = new Intent();
        intent.setClass(this, DiyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    /**
     * Called when a key style is picked. It shows the preview if hidden, stores the style folder
     * as keyPath, and 200 ms later loads the new images into every key view and decodes the
     * pressed and resting bitmaps that the touch handlers swap in. A group whose resting image
     * file is missing is skipped and keeps its old images.
     */
    public void key(Context context, String data, String key_unpresed_imagefile, String key_presed_imagefile, String del_imagefile, String delkey_presed_imagefile, String dot_imagefile, String dotkey_presed_imagefile, String spacekey_imagefile, String spacekey_presed_imagefile, String popup_bg_imagefile) {
        if (this.keyboard.getVisibility() == View.GONE) {
             Data.checkMenuColor = false;
            this.keyboard.setVisibility(View.VISIBLE);
            if (Data.fragSettingvisible)
                this.diy_setting.setVisibility(View.VISIBLE);
            else
                diy_setting.setVisibility(View.GONE);
        }
        // saveBitMap copies this folder into the theme when key_select is set.
        this.edit1.putString("keyPath", data);
        this.edit1.commit();

        // Load the key images a little later so the keyboard preview is shown first
        new Handler().postDelayed((Runnable) new Runnable() {
            public void run() {

                try {
                    if (new File(key_unpresed_imagefile).exists()) {
                        ImageLoader.with(context).load(Uri.fromFile(new File(key_unpresed_imagefile))).into(q);
                        // The swap bitmaps are decoded separately from the loads into the views.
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
                    // Dot and comma share one image pair.
                    if (new File(dot_imagefile).exists()) {
                        ImageLoader.with(context).load(Uri.fromFile(new File(dot_imagefile))).into(dot);
                        ImageLoader.with(context).load(Uri.fromFile(new File(dot_imagefile))).into(comma);
                        dot_presed_bitmap = BitmapFactory.decodeFile(dotkey_presed_imagefile);
                        dot_unpresed_bitmap = BitmapFactory.decodeFile(dot_imagefile);
                    }
                } catch (Exception unused) {
                }
                try {
                    if (new File(del_imagefile).exists()) {
                        ImageLoader.with(context).load(Uri.fromFile(new File(del_imagefile))).into(del);
                        // del, enter, num and shift all show the del image.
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
                    // The pressed space image has its own existence check, so it can change even
                    // when the resting one is missing.
                    if (new File(spacekey_presed_imagefile).exists()) {
                        spacekey_presed_bitmap = BitmapFactory.decodeFile(spacekey_presed_imagefile);
                    }
                } catch (Exception unused) {
                }
                try {
                    // The popup background is taken from the given file as it is.
                    popupDrawable = Drawable.createFromPath(popup_bg_imagefile);
                } catch (Exception unused) {
                }
            }

        },  200);
    }

    /**
     * Makes sure the bundled default themes are unpacked before they are shown. When the theme
     * folder or the default file is missing, or the folder is empty, CopyDefaultThemesTask unpacks
     * the assets and then calls showDefaultTheme; otherwise showDefaultTheme runs at once. mkdir
     * creates only the last folder level.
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
     * Reads config.json from the given folder on storage by memory-mapping it and decoding with
     * the platform default charset. A missing file or a read failure gives null, and each addData*
     * caller treats null as nothing to apply.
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
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                content = Charset.defaultCharset().decode(bb).toString();

            } catch (Exception e) {
                return json;
            } finally {
                // The stream is closed on both the success and the failure path.
                inputStream.close();
            }
            json = content;
        } catch (IOException e) {
        }

        return json;
    }

    /**
     * Records position as the working sound id. When Utils.soundList has a nonzero resource there,
     * it creates a new SoundPool of up to 15 streams and starts loading it, and isSoundLoaded
     * becomes true when loading finishes. Position 0 or a zero entry loads nothing, and an
     * out-of-range position is caught and ignored.
     */
    public void loadSound(Context context, int position) {
        try {
            Utils.themeSaveTmpModel.selectedSountID = position;


            if (Utils.soundList[position] != 0) {
                this.spool = new SoundPool(15, 3, 0);
                this.soundID = this.spool.load(context, Utils.soundList[position], 1);
                this.spool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        isSoundLoaded = true;
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles two results. Request 1000 (an image was picked) sends it to UCrop limited to the
     * screen width and keyboard height and sets bg_select. Request 69 with result -1 (RESULT_OK)
     * takes the cropped output, rebuilds the background setting pages and starts CropImageTask.
     * Both reset the blur values and clear gif_select.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("msg", "Diy Activity-" + requestCode);
        Log.w("msg", "Diy Activity resultCode-" + resultCode);


        // The crop writes into DIYBackground. mkdir needs Data.file_path to exist already.
        if (!new File(Data.file_path + "DIYBackground/").exists()) {
            new File(Data.file_path + "DIYBackground/").mkdir();
        }

        // Request 1000 runs only for a picked image; a cancelled pick keeps the background.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Uri contentURI = data != null ? data.getData() : null;
            Log.w("msg", "back select path --" + contentURI);
            Random ran = new Random();
            int randomno = ran.nextInt(10000);
            String destinationFileName = "DIYBackground/Image" + randomno + ".jpg";
            path = Data.file_path + destinationFileName;
            // A bare path goes to Uri.parse here with no scheme added.
            Uri mDestinationUri = Uri.parse(path);
            Log.w("msg", "back select mDestinationUri --" + mDestinationUri);
            // CropImageTask takes "bg_bitmap_tmp" from here once the crop is done.
            setDiyPrefrenceString("crop_path", path);

            if (contentURI != null) {
                UCrop.Options options = new UCrop.Options();
                options.b(100);
                options.d(crop_weight, Utils.DynamicKeyboardHeight);
                options.c(10000);
                UCrop ucrop = UCrop.of(contentURI, mDestinationUri);
                ucrop.withOptions(options);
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
            // Data.diyGfSelected is cleared first, so refreshDiyBgAdapter includes the blur page.
            refreshDiyBgAdapter();
            new CropImageTask(output).execute(new String[]{""});
            setDiyPrefrenceBoolean("bg_select", true);
            setDiyPrefrenceInt("blur_progress", 0);
            setDiyPrefrenceInt("blur_progress_per", 0);
            setDiyPrefrenceBoolean("gif_select", false);

        }

    }

    /**
     * Works like the back button in PerformOnClick: it hides a visible preview, or else restores
     * the saved key transparency and opens the leave dialog. Here showing the full native ad
     * depends on the close/back banner flag and on ad removal. super.onBackPressed is not called,
     * so leaving goes through the dialog's yes button.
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

    /**
     * The call order matters. initVar sets act and the font, findViewByIdAll binds the views,
     * checkToucheffect fills the icon arrays before initValue builds the strip, and setKeyboard
     * needs the metrics and models from initValue. setVisibility runs last because setKey_height,
     * setKey_size and setTransparncy make the preview visible as a side effect, and the screen
     * starts with it hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_diy);
        } catch (Exception unused) {
        }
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

        // Ads are requested only after the screen is fully set up.
        preLoadAds();
    }

    /**
     * Closes the dialogs and releases the image loader, the native ad and the SoundPool. The image
     * loader is torn down only when the activity is finishing.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        try {
            getWindow().clearFlags(128);
        } catch (Exception unused) {
        }


        if (alertDialog1 != null)
            alertDialog1.dismiss();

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
        // The pool is set to null after release, so playsound finds no pool afterwards.
        if (spool != null) {
            spool.release();
            spool = null;
        }
        super.onDestroy();
    }

    /**
     * Frees image loader memory only when the activity is already finishing.
     */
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

    /**
     * Selects on pager the position just reported; pager is the view that registered this listener
     * in initValue.
     */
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

    /**
     * Handles touches on every key. ACTION_DOWN shows the pressed image and plays the touch effect
     * at the touch point, ACTION_UP restores the resting image, and other actions such as move or
     * cancel change nothing. Returning true claims the whole gesture, so the ACTION_UP arrives
     * here too.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int[] location = new int[2];
        int action = motionEvent.getActionMasked();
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
     * Starts loading the interstitial used on save, and stores two flags as the strings "true" or
     * "false" in preferences: whether the crop-close interstitial is on and whether the navigation
     * bar is hidden. Both are "false" when ads are removed.
     */
    public void preLoadAds() {
        DownloadClickIntAdmobAdLoader.loadAd(this, Data.remoteConfig.e( Data.is_diyAct_admob_enabled));


        if (Data.remoteConfig.e(Data.ucrop_close_save_click_interstitial_ad_enabled) && !PreferenceManager.getBooleanData(this, "is_remove_ads")) {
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
     * Rebuilds the four background setting pages (Text Color, Menu Color, Blur, Bg Color) after a
     * new image is cropped.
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
     * Points the nine key image preference keys at the standard file names in one folder; "/x/Key"
     * gives "/x/Key/key_presed.png" and so on.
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
     * Tints the unblurred background with the picked color through a color filter and records it
     * as the live preview color; position carries a color int. An earlier blur is dropped, because
     * bitmapBlur holds the unblurred image.
     */
    public void setBgcolor(int position) {

        ivImage.setImageBitmap(bitmapBlur);
        ivImage.setColorFilter(position);
        setDiyPrefrenceInt("live_preview_color_tmp", position);
        setDiyPrefrenceBoolean("preview_color_change", true);

    }

    /**
     * Applies one image set to the preview: the key bitmap to all 26 letters, separate bitmaps for
     * the menu, emoji and close icons, the dot and comma pair, the four side keys and space. A
     * null bitmap clears that view's image.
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
            // The theme icon is hidden when its bitmap is null.
            if (bitmap_theme != null) {
                ic_themeLay.setImageBitmap(bitmap_theme);
                ic_themeLay.setVisibility(View.VISIBLE);
            } else {
                ic_themeLay.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
        try {
            // A null voice bitmap, or any failure, falls back to the bundled voice image.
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
     * Colors the sample suggestion text and records the hint color in preferences and in the
     * working model. A null model throws after the preferences are written, and the catch ignores
     * it.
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
     * Shows the preview if hidden, adds a new touch effect overlay, clears the color tint and the
     * preview color flag, and plays the GIF in the background view.
     */
    public void setGifKeyboardBackgrounds(String gifPath) {
        if (this.keyboard.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            this.keyboard.setVisibility(View.VISIBLE);
            this.diy_setting.setVisibility(View.VISIBLE);
        }
        // This adds an overlay without first emptying content_framelayout.
        if (Data.remoteConfig.e(Data.is_enabled_touch_effect)) {
            EffectView view = new EffectView(DiyActivity.this, true, checkdensity(DiyActivity.this));
            eff = view;
            content_framelayout.addView(view);
        }
        setDiyPrefrenceBoolean("preview_color_change", false);
        ivImage.setColorFilter(null);
        GifImageLoader gifLoader = GifImageLoader.from(ivImage);
        gifLoader.load(gifPath);
        gifLoader.start();


    }

    /**
     * Radius 0 or 1 shows the unblurred background; larger radii blur bitmapBlur into ivImage with
     * sampling 1. Neither path runs while a GIF background is selected.
     */
    public void setImageBlur(int blurRadius) {
        if (blurRadius != 1 && blurRadius != 0) {
            try {
                if (!Data.diyGfSelected) {
                    Blurry.with(this).radius(blurRadius).sampling(1).from(bitmapBlur).into(this.ivImage);
                }
            } catch (Exception unused) {

            }
        } else if (!Data.diyGfSelected) {
            this.ivImage.setImageBitmap(bitmapBlur);
        }
    }

    /**
     * Records the font path in the working model and loads the font when the file exists. The
     * labels then get fontstyle, which is still the previous typeface when the file is missing.
     */
    public void setKeyFont(String str) {
        if (keyboard.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            keyboard.setVisibility(View.VISIBLE);
            diy_setting.setVisibility(View.VISIBLE);
        }
        try {
            Utils.themeSaveTmpModel.fontPath = str;
            if (new File(str).exists()) {
                fontstyle = Typeface.createFromFile(str);
            }
            TextTypeFace(this.fontstyle);
        } catch (Exception unused) {

        }
    }

    /**
     * Sizes the preview: the keyboard gets the enlarged height, each of the four rows a quarter of
     * it, and each key image a fifth, so the keys leave a gap inside their row. Example: 600
     * becomes 600 + 138 = 738, rows become 184 px and keys 147 px (integer division).
     */
    public void setKey_height(int keyHeight) {
        // The keyboard is made 23% taller than the requested height
        int normalHeight = keyHeight;
        keyHeight = normalHeight + ((normalHeight * 23) / 100);

        if (keyboard.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            keyboard.setVisibility(View.VISIBLE);
            if (Data.fragSettingvisible) {
                diy_setting.setVisibility(View.VISIBLE);
            } else {
                diy_setting.setVisibility(View.GONE);
            }
        }

        // -2 is WRAP_CONTENT for the width.
        keyboard.setLayoutParams(new LinearLayout.LayoutParams(-2, keyHeight));
        // Row heights use the enlarged height divided by 4, so all four rows share the keyboard
        // evenly.
        LinearLayout linerQ = findViewById(R.id.linerQ);
        ViewGroup.LayoutParams linerQlp = linerQ.getLayoutParams();
        linerQlp.height = keyHeight / 4;
        linerQ.setLayoutParams(linerQlp);

        LinearLayout lineA = findViewById(R.id.lineA);
        ViewGroup.LayoutParams lineAlp = lineA.getLayoutParams();
        lineAlp.height = keyHeight / 4;
        lineA.setLayoutParams(lineAlp);

        LinearLayout linerZ = findViewById(R.id.linerZ);
        ViewGroup.LayoutParams linerZlp = linerZ.getLayoutParams();
        linerZlp.height = keyHeight / 4;
        linerZ.setLayoutParams(linerZlp);

        LinearLayout linerS = findViewById(R.id.linerS);
        ViewGroup.LayoutParams linerSlp = linerS.getLayoutParams();
        linerSlp.height = keyHeight / 4;
        linerS.setLayoutParams(linerSlp);



        // requestLayout comes first, but the params object is changed in place before the next
        // layout pass, so the new height still takes effect.
        q.requestLayout();
        ViewGroup.LayoutParams lpQ = q.getLayoutParams();
        lpQ.height = keyHeight / 5;
        // FIT_XY stretches the key image to fill the new height, and the label stays centered on
        // top of it.
        q.setScaleType(ImageView.ScaleType.FIT_XY);
        txtq.setGravity(Gravity.CENTER);

        w.requestLayout();
        ViewGroup.LayoutParams lpW = w.getLayoutParams();
        lpW.height = keyHeight / 5;
        w.setScaleType(ImageView.ScaleType.FIT_XY);
        txtw.setGravity(Gravity.CENTER);

        e.requestLayout();
        ViewGroup.LayoutParams lpE = e.getLayoutParams();
        lpE.height = keyHeight / 5;
        e.setScaleType(ImageView.ScaleType.FIT_XY);
        txte.setGravity(Gravity.CENTER);

        r.requestLayout();
        ViewGroup.LayoutParams lpR = r.getLayoutParams();
        lpR.height = keyHeight / 5;
        r.setScaleType(ImageView.ScaleType.FIT_XY);
        txtr.setGravity(Gravity.CENTER);

        keyT.requestLayout();
        ViewGroup.LayoutParams lpT = keyT.getLayoutParams();
        lpT.height = keyHeight / 5;
        keyT.setScaleType(ImageView.ScaleType.FIT_XY);
        txtt.setGravity(Gravity.CENTER);

        y.requestLayout();
        ViewGroup.LayoutParams lpY = y.getLayoutParams();
        lpY.height = keyHeight / 5;
        y.setScaleType(ImageView.ScaleType.FIT_XY);
        txty.setGravity(Gravity.CENTER);

        u.requestLayout();
        ViewGroup.LayoutParams lpU = u.getLayoutParams();
        lpU.height = keyHeight / 5;
        u.setScaleType(ImageView.ScaleType.FIT_XY);
        txtu.setGravity(Gravity.CENTER);

        keyI.requestLayout();
        ViewGroup.LayoutParams lpI = keyI.getLayoutParams();
        lpI.height = keyHeight / 5;
        keyI.setScaleType(ImageView.ScaleType.FIT_XY);
        txti.setGravity(Gravity.CENTER);

        o.requestLayout();
        ViewGroup.LayoutParams lpO = o.getLayoutParams();
        lpO.height = keyHeight / 5;
        o.setScaleType(ImageView.ScaleType.FIT_XY);
        txto.setGravity(Gravity.CENTER);

        p.requestLayout();
        ViewGroup.LayoutParams lpP = p.getLayoutParams();
        lpP.height = keyHeight / 5;
        p.setScaleType(ImageView.ScaleType.FIT_XY);
        txtp.setGravity(Gravity.CENTER);

        keyA.requestLayout();
        ViewGroup.LayoutParams lpA = keyA.getLayoutParams();
        lpA.height = keyHeight / 5;
        keyA.setScaleType(ImageView.ScaleType.FIT_XY);
        txta.setGravity(Gravity.CENTER);

        s.requestLayout();
        ViewGroup.LayoutParams lpS = s.getLayoutParams();
        lpS.height = keyHeight / 5;
        s.setScaleType(ImageView.ScaleType.FIT_XY);
        txts.setGravity(Gravity.CENTER);

        keyD.requestLayout();
        ViewGroup.LayoutParams lpD = keyD.getLayoutParams();
        lpD.height = keyHeight / 5;
        keyD.setScaleType(ImageView.ScaleType.FIT_XY);
        txtd.setGravity(Gravity.CENTER);

        f.requestLayout();
        ViewGroup.LayoutParams lpF = f.getLayoutParams();
        lpF.height = keyHeight / 5;
        f.setScaleType(ImageView.ScaleType.FIT_XY);
        txtf.setGravity(Gravity.CENTER);

        g.requestLayout();
        ViewGroup.LayoutParams lpG = g.getLayoutParams();
        lpG.height = keyHeight / 5;
        g.setScaleType(ImageView.ScaleType.FIT_XY);
        txtg.setGravity(Gravity.CENTER);

        h.requestLayout();
        ViewGroup.LayoutParams lpH = h.getLayoutParams();
        lpH.height = keyHeight / 5;
        h.setScaleType(ImageView.ScaleType.FIT_XY);
        txth.setGravity(Gravity.CENTER);

        j.requestLayout();
        ViewGroup.LayoutParams lpJ = j.getLayoutParams();
        lpJ.height = keyHeight / 5;
        j.setScaleType(ImageView.ScaleType.FIT_XY);
        txtj.setGravity(Gravity.CENTER);

        keyK.requestLayout();
        ViewGroup.LayoutParams lpK = keyK.getLayoutParams();
        lpK.height = keyHeight / 5;
        keyK.setScaleType(ImageView.ScaleType.FIT_XY);
        txtk.setGravity(Gravity.CENTER);

        l.requestLayout();
        ViewGroup.LayoutParams lpL = l.getLayoutParams();
        lpL.height = keyHeight / 5;
        l.setScaleType(ImageView.ScaleType.FIT_XY);
        txtl.setGravity(Gravity.CENTER);

        z.requestLayout();
        ViewGroup.LayoutParams lpZ = z.getLayoutParams();
        lpZ.height = keyHeight / 5;
        z.setScaleType(ImageView.ScaleType.FIT_XY);
        txtz.setGravity(Gravity.CENTER);

        x.requestLayout();
        ViewGroup.LayoutParams lpX = x.getLayoutParams();
        lpX.height = keyHeight / 5;
        x.setScaleType(ImageView.ScaleType.FIT_XY);
        txtx.setGravity(Gravity.CENTER);

        keyC.requestLayout();
        ViewGroup.LayoutParams lpC = keyC.getLayoutParams();
        lpC.height = keyHeight / 5;
        keyC.setScaleType(ImageView.ScaleType.FIT_XY);
        txtc.setGravity(Gravity.CENTER);

        v.requestLayout();
        ViewGroup.LayoutParams lpV = v.getLayoutParams();
        lpV.height = keyHeight / 5;
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        txtv.setGravity(Gravity.CENTER);

        keyB.requestLayout();
        ViewGroup.LayoutParams lpB = keyB.getLayoutParams();
        lpB.height = keyHeight / 5;
        keyB.setScaleType(ImageView.ScaleType.FIT_XY);
        txtb.setGravity(Gravity.CENTER);

        n.requestLayout();
        ViewGroup.LayoutParams lpN = n.getLayoutParams();
        lpN.height = keyHeight / 5;
        n.setScaleType(ImageView.ScaleType.FIT_XY);
        txtn.setGravity(Gravity.CENTER);

        m.requestLayout();
        ViewGroup.LayoutParams lpM = m.getLayoutParams();
        lpM.height = keyHeight / 5;
        m.setScaleType(ImageView.ScaleType.FIT_XY);
        txtm.setGravity(Gravity.CENTER);

        // The side, dot, comma and space keys get the same height; only num among them has a label
        // to center.
        shift.requestLayout();
        ViewGroup.LayoutParams lpSh = shift.getLayoutParams();
        lpSh.height = keyHeight / 5;
        shift.setScaleType(ImageView.ScaleType.FIT_XY);

        del.requestLayout();
        ViewGroup.LayoutParams lpDel = del.getLayoutParams();
        lpDel.height = keyHeight / 5;
        del.setScaleType(ImageView.ScaleType.FIT_XY);

        dot.requestLayout();
        ViewGroup.LayoutParams lpDot = dot.getLayoutParams();
        lpDot.height = keyHeight / 5;
        dot.setScaleType(ImageView.ScaleType.FIT_XY);

        num.requestLayout();
        ViewGroup.LayoutParams lpNum = num.getLayoutParams();
        lpNum.height = keyHeight / 5;
        num.setScaleType(ImageView.ScaleType.FIT_XY);
        txtnum.setGravity(Gravity.CENTER);

        space.requestLayout();
        ViewGroup.LayoutParams lpSpace = space.getLayoutParams();
        lpSpace.height = keyHeight / 5;
        space.setScaleType(ImageView.ScaleType.FIT_XY);

        comma.requestLayout();
        ViewGroup.LayoutParams lpComma = comma.getLayoutParams();
        lpComma.height = keyHeight / 5;
        comma.setScaleType(ImageView.ScaleType.FIT_XY);

        enter.requestLayout();
        ViewGroup.LayoutParams lpEnter = enter.getLayoutParams();
        lpEnter.height = keyHeight / 5;
        enter.setScaleType(ImageView.ScaleType.FIT_XY);


    }

    /**
     * The label size is a dimension resource plus i pixels, converted to dp and passed to
     * setTextSize, which takes sp. Example: a 30 px dimension with i = 14 at 3x density gives 44 /
     * 3, about 14.7. Only the 26 letter labels change, and the truncated value goes to
     * key_size_tmp.
     */
    public void setKey_size(int i) {
        if (keyboard.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            keyboard.setVisibility(View.VISIBLE);
            if (Data.fragSettingvisible) {
                diy_setting.setVisibility(View.VISIBLE);
            } else {
                diy_setting.setVisibility(View.GONE);
            }
        }

        float convertPixelsToDp = convertPixelsToDp((int) getResources().getDimension(2131166075) + i, this);
        setDiyPrefrenceInt("key_size_tmp", (int) convertPixelsToDp);
        // The working model keeps the raw offset i, not the converted size.
        Utils.themeSaveTmpModel.textsize = i;

        txtq.setTextSize(convertPixelsToDp);
        txtw.setTextSize(convertPixelsToDp);
        txte.setTextSize(convertPixelsToDp);
        txtr.setTextSize(convertPixelsToDp);
        txtt.setTextSize(convertPixelsToDp);
        txty.setTextSize(convertPixelsToDp);
        txtu.setTextSize(convertPixelsToDp);
        txti.setTextSize(convertPixelsToDp);
        txto.setTextSize(convertPixelsToDp);
        txtp.setTextSize(convertPixelsToDp);
        txta.setTextSize(convertPixelsToDp);
        txts.setTextSize(convertPixelsToDp);
        txtd.setTextSize(convertPixelsToDp);
        txtf.setTextSize(convertPixelsToDp);
        txtg.setTextSize(convertPixelsToDp);
        txth.setTextSize(convertPixelsToDp);
        txtj.setTextSize(convertPixelsToDp);
        txtk.setTextSize(convertPixelsToDp);
        txtl.setTextSize(convertPixelsToDp);
        txtz.setTextSize(convertPixelsToDp);
        txtx.setTextSize(convertPixelsToDp);
        txtc.setTextSize(convertPixelsToDp);
        txtv.setTextSize(convertPixelsToDp);
        txtb.setTextSize(convertPixelsToDp);
        txtn.setTextSize(convertPixelsToDp);
        txtm.setTextSize(convertPixelsToDp);


    }

    /**
     * Configures the preview for the current mode after initValue. It sets the height (the saved
     * height for diy edits, a third of the screen otherwise), the touch effect, the hint and text
     * colors and the font from the theme source, the default themes for new themes once storage
     * permission is granted, and the background for edits. Last come the key and icon images:
     * static uses bundled resources, diy reads PNG files from keyPath, and every other source
     * reads key PNG files from keyPath and .webp icons from Top_Icons.
     */
    public void setKeyboard() {
        if (checkThemeEdit) {
            if (fromTheme != null && fromTheme.equals("diy")) {
                setKey_height(customThemeModel.keyboardHeight);
            } else
                setKey_height(metrics.heightPixels / 3);
        } else {
            setKey_height(metrics.heightPixels / 3);
        }

        // Commits any puts still pending on edit1.
        edit1.commit();
        if (checkThemeEdit) {
            try {
                if (fromTheme == null || !fromTheme.equals("static")) {
                    changeEffect();
                    changeEffectTouch();
                    addDataTOHintCOlor(loadJSONFromAsset(folderName));
                } else {
                    // Static themes use the fixed dark label color #30424b.
                    popuptxt.setTextColor(Color.parseColor("#30424b"));
                }
            } catch (Exception ignored) {
                if (fromTheme == null || !fromTheme.equalsIgnoreCase("static")) {
                    changeEffect();
                    changeEffectTouch();
                    addDataTOHintCOlor(loadJSONFromAsset(folderName));
                } else {
                    popuptxt.setTextColor(Color.parseColor("#30424b"));
                }
            }
        } else {
            popuptxt.setTextColor(-1);
        }
        if (checkThemeEdit) {
            if (fromTheme != null && fromTheme.equals("static")) {
                TextColor(Color.parseColor("#30424b"));
            } else if (fromTheme != null && fromTheme.equals("online")) {
                try {
                    // Online themes read a theme_color string from the installed theme package's
                    // resources. A missing package leaves the colors unchanged.
                    Resources resourcesForApplication = getPackageManager().getResourcesForApplication("" + staticThemeModel.getPackName());
                    TextColor(Color.parseColor(resourcesForApplication.getString(resourcesForApplication.getIdentifier("theme_color", "string", staticThemeModel.getPackName()))));
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            } else if (fromTheme == null || !fromTheme.equals("sdcard")) {
                // The config formats differ: diy configs hold a flat text_color int, and sdcard
                // configs hold a Themes array of color strings.
                addDataTOTextCOlor(loadJSONFromAsset(folderName));
            } else {
                addDataTOSdcardTextColor(loadJSONFromAsset(folderName));
            }
        } else {
            TextColor(-1);
        }


        if (checkThemeEdit) {
            try {
                // A null or empty source reads the font from config.json. Static uses the fixed
                // hint color, sdcard uses the model's hint color and the fontPath extra, and the
                // rest read config.json.
                if (fromTheme == null || fromTheme.equals("")) {
                    addDataTOFontPath(loadJSONFromAsset(folderName));
                } else if (fromTheme.equals("static")) {
                    setDiyHintColor(Color.parseColor("#30424b"));
                } else if (fromTheme.equals("sdcard")) {
                    try {
                        setDiyHintColor(staticThemeModel.hintColor);
                        popuptxt.setTextColor(staticThemeModel.hintColor);

                    } catch (Exception e) {
                    }
                    try {
                        fontstyle = Typeface.createFromFile(new File(fontPath));
                        Log.w("msg", "fontStyle=-=" + fontstyle);
                        TextTypeFace(fontstyle);
                    } catch (Exception e) {
                        // fall back to the default typeface when the font file cannot be loaded
                        try {
                            fontstyle = Typeface.DEFAULT;
                            Log.w("msg", "fontStyle=-=" + fontstyle);
                            TextTypeFace(fontstyle);
                        } catch (Exception e2) {
                        }
                    }
                } else {
                    addDataTOFontPath(loadJSONFromAsset(folderName));
                }
            } catch (Exception e) {
            }
        }
        // New themes load the bundled defaults only after both storage permissions are granted.
        if (!checkThemeEdit) {
            PermissionManager.doPermissionTask(this, new PermissionManager.callBack() {
                @Override
                public void doNext() {
                    try {
                        Log.w("msg", "check permission -- ");
                        loadDefaultTheme();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void noPermission(boolean isCrossed) {
                    if (!isCrossed) {
                        Log.w("msg", "check permission  noooo-- ");
                    }

                }
            }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        }
        if (checkThemeEdit) {
            onlineSelectedThemePackageName = getDiyPrefrenceString("onlineTheme");
            Log.w("msg", "fromTheme-= " + fromTheme);
            try {
                if (fromTheme.equals("static")) {
                    // Static edits show the bundled background asset, skipping the memory cache.
                    BitmapRequestBuilder request = ImageLoader.with(act).loadPath("file:///android_asset/background/keyboard_bg11.jpg").asBitmap();
                    request.skipMemoryCache(true);
                    request.into(ivImage);

                } else if (fromTheme.equals("sdcard")) {
                    try {
                        if (staticThemeModel.itemPath != null) {
                            BitmapRequestBuilder request = ImageLoader.with(this).loadUri(Uri.fromFile(new File(staticThemeModel.itemPath))).asBitmap();
                            request.setCachePolicy(CachePolicy.NONE);
                            request.skipMemoryCache(true);
                            request.into(ivImage);
                        }
                    } catch (Exception e) {
                        BitmapRequestBuilder request = ImageLoader.with(act).loadPath("file:///android_asset/background/keyboard_bg11.jpg").asBitmap();
                        request.skipMemoryCache(true);
                        request.into(ivImage);
                    }
                } else if (customThemeModel.isPreviewColorChange) {
                    // A solid preview color replaces the image; resource 0 clears it.
                    ivImage.setImageResource(0);
                    ivImage.setBackgroundColor(customThemeModel.live_preview_color);

                } else {
                    try {
                        // GIF backgrounds, or a null path, are loaded through GifLoader 100 ms
                        // later. With a null path, new File throws inside the runnable and nothing
                        // is shown.
                        if (customThemeModel.itemPath == null || customThemeModel.itemPath.endsWith(".gif")) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        GlideTaskParams glideTaskParams = new GlideTaskParams(ivImage, ("" + Uri.fromFile(new File(customThemeModel.itemPath))));
                                        glideTaskParams.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                                            public void success(ImageView view, Drawable drawable) {
                                                view.setImageDrawable(drawable);
                                            }

                                            public void failure(ImageView view, Drawable drawable) {
                                            }
                                        });
                                        GifLoader.loadGif(DiyActivity.this, glideTaskParams);
                                    } catch (Exception e) {
                                    }
                                }
                            }, 100);
                        } else {
                            BitmapRequestBuilder request = ImageLoader.with(this).loadUri(Uri.fromFile(new File(customThemeModel.itemPath))).asBitmap();
                            request.setCachePolicy(CachePolicy.NONE);
                            request.skipMemoryCache(true);
                            request.into(ivImage);
                        }
                    } catch (Exception e2) {
                        // If loading the item path throws, the theme's bg path is used instead.
                        BitmapRequestBuilder request = ImageLoader.with(this).loadUri(Uri.fromFile(new File(customThemeModel.getBgPath()))).asBitmap();
                        request.setCachePolicy(CachePolicy.NONE);
                        request.skipMemoryCache(true);
                        request.into(ivImage);
                    }
                }
            } catch (Exception e4) {
            }
        }


        if (checkThemeEdit) {
            if (fromTheme.equals("static")) {
                // Static themes use the first entry of each SimpleIME resource array for every key
                // type.
                popupDrawable = getResources().getDrawable(SimpleIME.popUpDrawables[0]);

                q.setImageResource(SimpleIME.generalKeys_presed[0]);
                w.setImageResource(SimpleIME.generalKeys_presed[0]);
                e.setImageResource(SimpleIME.generalKeys_presed[0]);
                r.setImageResource(SimpleIME.generalKeys_presed[0]);
                keyT.setImageResource(SimpleIME.generalKeys_presed[0]);
                y.setImageResource(SimpleIME.generalKeys_presed[0]);
                u.setImageResource(SimpleIME.generalKeys_presed[0]);
                keyI.setImageResource(SimpleIME.generalKeys_presed[0]);
                o.setImageResource(SimpleIME.generalKeys_presed[0]);
                p.setImageResource(SimpleIME.generalKeys_presed[0]);
                keyA.setImageResource(SimpleIME.generalKeys_presed[0]);
                s.setImageResource(SimpleIME.generalKeys_presed[0]);
                keyD.setImageResource(SimpleIME.generalKeys_presed[0]);
                f.setImageResource(SimpleIME.generalKeys_presed[0]);
                g.setImageResource(SimpleIME.generalKeys_presed[0]);
                h.setImageResource(SimpleIME.generalKeys_presed[0]);
                j.setImageResource(SimpleIME.generalKeys_presed[0]);
                keyK.setImageResource(SimpleIME.generalKeys_presed[0]);
                l.setImageResource(SimpleIME.generalKeys_presed[0]);
                z.setImageResource(SimpleIME.generalKeys_presed[0]);
                x.setImageResource(SimpleIME.generalKeys_presed[0]);
                keyC.setImageResource(SimpleIME.generalKeys_presed[0]);
                keyB.setImageResource(SimpleIME.generalKeys_presed[0]);
                n.setImageResource(SimpleIME.generalKeys_presed[0]);
                m.setImageResource(SimpleIME.generalKeys_presed[0]);
                v.setImageResource(SimpleIME.generalKeys_presed[0]);

                menu.setImageResource(SimpleIME.menuKeys[0]);

                ic_voice_keybord.setImageResource(SimpleIME.voiceKeys[0]);
                ic_themeLay.setImageResource(SimpleIME.theme_key[0]);
                emoji.setImageResource(SimpleIME.emojiKeys[0]);
                closeButton.setImageResource(SimpleIME.closeKeys[0]);
                dot.setImageResource(SimpleIME.dotKeys_unpresed[0]);
                comma.setImageResource(SimpleIME.dotKeys_unpresed[0]);
                del.setImageResource(SimpleIME.delkey_unpresed[0]);
                enter.setImageResource(SimpleIME.delkey_unpresed[0]);
                num.setImageResource(SimpleIME.delkey_unpresed[0]);
                shift.setImageResource(SimpleIME.delkey_unpresed[0]);
                space.setImageResource(SimpleIME.spacekey_unpresed[0]);

            } else if (fromTheme.equals("diy")) {
                popupDrawable = Drawable.createFromPath(keyPath + "/popup_bg.png");
                FileInputStream fileInputStream;
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/key_unpresed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    // Each file that is missing gives a null stream and so a null bitmap.
                    key_unpresed_bitmap = decodeAndClose(fileInputStream, null);
                } catch (Exception ignored) {
                }
                try {
                    String keyPressedPath = keyPath + "/key_presed.png";
                    Log.w("msg", "key_presed_bitmap===" + keyPressedPath);
                    try {
                        fileInputStream = new FileInputStream(keyPressedPath);
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    key_presed_bitmap = decodeAndClose(fileInputStream, null);
                } catch (Exception ignored) {
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/dotkey_unpresed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    dot_unpresed_bitmap = decodeAndClose(fileInputStream, null);
                } catch (Exception ignored) {
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/dotkey_presed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    dot_presed_bitmap = decodeAndClose(fileInputStream, null);
                } catch (Exception ignored) {
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/delkey_unpresed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    del_unpresed_bitmap = decodeAndClose(fileInputStream, null);
                } catch (Exception ignored) {
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/delkey_presed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    del_presed_bitmap = decodeAndClose(fileInputStream, null);
                } catch (Exception ignored) {
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/spacekey_unpresed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    spacekey_unpresed_bitmap = decodeAndClose(fileInputStream, null);
                } catch (Exception ignored) {
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/spacekey_presed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    spacekey_presed_bitmap = decodeAndClose(fileInputStream, null);
                } catch (Exception ignored) {
                }
                // Top-row icons are scaled to 24 dp squares; for example 72 px at 3x density.
                int dpToPx = GifskeyUtils.dpToPx(this, 24);
                String menuPath = keyPath + "/ic_menu.png";
                try {
                    // A missing menu file leaves ic_menu_bitmap unchanged.
                    ic_menu_bitmap = Bitmap.createScaledBitmap(decodeAndClose(new FileInputStream(menuPath), null), dpToPx, dpToPx, true);
                } catch (FileNotFoundException ignored) {
                }
                // the theme icon is hidden when its image is missing or cannot be decoded
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/ic_theme.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    ic_theme_bitmap = Bitmap.createScaledBitmap(decodeAndClose(fileInputStream, null), dpToPx, dpToPx, true);
                    ic_themeLay.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                    ic_themeLay.setVisibility(View.GONE);
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/ic_voice.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    ic_voice_bitmap = Bitmap.createScaledBitmap(decodeAndClose(fileInputStream, null), dpToPx, dpToPx, true);
                } catch (Exception ignored) {
                    ic_voice_keybord.setImageResource(R.drawable.voice);
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/ic_emoji.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    ic_emoji_bitmap = Bitmap.createScaledBitmap(decodeAndClose(fileInputStream, null), dpToPx, dpToPx, true);
                } catch (Exception ignored) {
                    // A missing or undecodable emoji icon falls back to the bundled emoji image.
                    ic_emoji_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_emoji28);
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/ic_keyboard.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    ic_keyboard_bitmap = Bitmap.createScaledBitmap(decodeAndClose(fileInputStream, null), dpToPx, dpToPx, true);
                } catch (Exception ignored) {
                    // The keyboard icon has its own bundled fallback.
                    ic_keyboard_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_keyboard28);
                }
                try {
                    setBitmap(key_unpresed_bitmap, ic_menu_bitmap, ic_emoji_bitmap, ic_theme_bitmap, ic_voice_bitmap, ic_keyboard_bitmap, dot_unpresed_bitmap, del_unpresed_bitmap, spacekey_unpresed_bitmap);
                } catch (Exception ignored) {
                }
                // A saved menu color replaces the icons with bundled ones tinted with SRC_IN,
                // which keeps each icon's shape and takes only the color.
                if (customThemeModel.menu_color_check_save) {
                    menu.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu28));
                    ic_themeLay.setImageDrawable(getResources().getDrawable(R.drawable.ic_theme28));
                    ic_voice_keybord.setImageDrawable(getResources().getDrawable(R.drawable.ic_voice28));
                    closeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard28));
                    emoji.setImageDrawable(getResources().getDrawable(R.drawable.ic_emoji28));
                    menu.setColorFilter(new PorterDuffColorFilter(customThemeModel.menu_color_final, PorterDuff.Mode.SRC_IN));
                    ic_themeLay.setColorFilter(new PorterDuffColorFilter(customThemeModel.menu_color_final, PorterDuff.Mode.SRC_IN));
                    ic_voice_keybord.setColorFilter(new PorterDuffColorFilter(customThemeModel.menu_color_final, PorterDuff.Mode.SRC_IN));
                    emoji.setColorFilter(new PorterDuffColorFilter(customThemeModel.menu_color_final, PorterDuff.Mode.SRC_IN));
                    closeButton.setColorFilter(new PorterDuffColorFilter(customThemeModel.menu_color_final, PorterDuff.Mode.SRC_IN));
                }
            } else {
                // Any theme other than "static" or "diy" reads plain key images from keyPath and
                // top-row icons from keyPath/Top_Icons as .webp files. The key image decodes are
                // not wrapped in a try, unlike the diy branch.
                popupDrawable = Drawable.createFromPath(keyPath + "/popup_bg.png");
                String keyUnpressedPath = keyPath + "/key_unpresed.png";
                FileInputStream fileInputStream;
                try {
                    fileInputStream = new FileInputStream(keyUnpressedPath);
                } catch (FileNotFoundException ignored) {
                    fileInputStream = null;
                }
                // A missing file gives a null bitmap here without throwing.
                key_unpresed_bitmap = decodeAndClose(fileInputStream, null);
                String keyPressedPath = keyPath + "/key_presed.png";
                FileInputStream keyPressedStream = null;
                Log.w("msg", "key_presed_bitmap===" + keyPressedPath);
                try {
                    keyPressedStream = new FileInputStream(keyPressedPath);
                } catch (FileNotFoundException ignored) {
                }
                key_presed_bitmap = decodeAndClose(keyPressedStream, null);
                String dotUnpressedPath = keyPath + "/dotkey_unpresed.png";
                FileInputStream dotUnpressedStream = null;
                try {
                    dotUnpressedStream = new FileInputStream(dotUnpressedPath);
                } catch (FileNotFoundException ignored) {
                }
                dot_unpresed_bitmap = decodeAndClose(dotUnpressedStream, null);
                String dotPressedPath = keyPath + "/dotkey_presed.png";
                FileInputStream dotPressedStream = null;
                try {
                    dotPressedStream = new FileInputStream(dotPressedPath);
                } catch (FileNotFoundException ignored) {
                }
                dot_presed_bitmap = decodeAndClose(dotPressedStream, null);
                String delUnpressedPath = keyPath + "/delkey_unpresed.png";
                FileInputStream delUnpressedStream = null;
                try {
                    delUnpressedStream = new FileInputStream(delUnpressedPath);
                } catch (FileNotFoundException ignored) {
                }
                del_unpresed_bitmap = decodeAndClose(delUnpressedStream, null);
                String delPressedPath = keyPath + "/delkey_presed.png";
                FileInputStream delPressedStream = null;
                try {
                    delPressedStream = new FileInputStream(delPressedPath);
                } catch (FileNotFoundException ignored) {
                }
                del_presed_bitmap = decodeAndClose(delPressedStream, null);
                String spaceUnpressedPath = keyPath + "/spacekey_unpresed.png";
                FileInputStream spaceUnpressedStream = null;
                try {
                    spaceUnpressedStream = new FileInputStream(spaceUnpressedPath);
                } catch (FileNotFoundException ignored) {
                }
                spacekey_unpresed_bitmap = decodeAndClose(spaceUnpressedStream, null);
                String spacePressedPath = keyPath + "/spacekey_presed.png";
                FileInputStream spacePressedStream = null;
                try {
                    spacePressedStream = new FileInputStream(spacePressedPath);
                } catch (FileNotFoundException ignored) {
                }
                spacekey_presed_bitmap = decodeAndClose(spacePressedStream, null);
                String menuPath = keyPath + "/Top_Icons/ic_setting11.webp";
                Log.w("msg", "menu_sdcard==" + menuPath);
                FileInputStream menuStream = null;
                try {
                    menuStream = new FileInputStream(menuPath);
                } catch (FileNotFoundException ignored) {
                }
                int dpToPx = GifskeyUtils.dpToPx(this, 24);
                // A missing or undecodable menu icon leaves ic_menu_bitmap unset, and the emoji
                // and keyboard icons fall back to the bundled images.
                try {
                    ic_menu_bitmap = Bitmap.createScaledBitmap(decodeAndClose(menuStream, null), dpToPx, dpToPx, true);
                } catch (Exception ignored) {
                }
                try {
                    String themePath = keyPath + "/Top_Icons/ic_theme11.webp";
                    FileInputStream themeStream = null;
                    try {
                        themeStream = new FileInputStream(themePath);
                    } catch (FileNotFoundException ignored) {
                    }
                    // A missing theme icon is hidden, and a missing voice icon falls back to the
                    // bundled image.
                    ic_theme_bitmap = Bitmap.createScaledBitmap(decodeAndClose(themeStream, null), dpToPx, dpToPx, true);
                    ic_themeLay.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                    ic_themeLay.setVisibility(View.GONE);
                }
                try {
                    String voicePath = keyPath + "/Top_Icons/ic_voice11.webp";
                    FileInputStream voiceStream = null;
                    try {
                        voiceStream = new FileInputStream(voicePath);
                    } catch (FileNotFoundException ignored) {
                    }
                    ic_voice_bitmap = Bitmap.createScaledBitmap(decodeAndClose(voiceStream, null), dpToPx, dpToPx, true);
                } catch (Exception ignored) {
                    ic_voice_keybord.setImageResource(R.drawable.voice);
                }
                String emojiPath = keyPath + "/Top_Icons/ic_emoji11.webp";
                FileInputStream emojiStream = null;
                try {
                    emojiStream = new FileInputStream(emojiPath);
                } catch (FileNotFoundException ignored) {
                }
                try {
                    ic_emoji_bitmap = Bitmap.createScaledBitmap(decodeAndClose(emojiStream, null), dpToPx, dpToPx, true);
                } catch (Exception ignored) {
                    ic_emoji_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_emoji28);
                }
                String keyboardPath = keyPath + "/Top_Icons/ic_keyboard11.webp";
                FileInputStream keyboardStream = null;
                try {
                    keyboardStream = new FileInputStream(keyboardPath);
                } catch (FileNotFoundException ignored) {
                }
                // bitmap and ic_keyboard_bitmap refer to the same Bitmap object.
                Bitmap bitmap;
                try {
                    bitmap = ic_keyboard_bitmap = Bitmap.createScaledBitmap(decodeAndClose(keyboardStream, null), dpToPx, dpToPx, true);
                } catch (Exception ignored) {
                    bitmap = ic_keyboard_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_keyboard28);
                }
                try {
                    setBitmap(key_unpresed_bitmap, ic_menu_bitmap, ic_emoji_bitmap, ic_theme_bitmap, ic_voice_bitmap, bitmap, dot_unpresed_bitmap, del_unpresed_bitmap, spacekey_unpresed_bitmap);
                } catch (Exception ignored) {
                }

            }
        }
    }

/**
 * Shows a still background. It clears the color tint, the solid color and the GIF flag, sets the
 * bitmap 100 ms later, and keeps it as bitmapBlur for blur and tint. A null bitmap shows
 * Utils.defaultBgColor instead.
 */
public void setKeyboardBackgrounds(final Bitmap bg_temp) {

    if (keyboard.getVisibility() == View.GONE) {
        Data.checkMenuColor = false;
        keyboard.setVisibility(View.VISIBLE);
        diy_setting.setVisibility(View.VISIBLE);
    }

    setDiyPrefrenceBoolean("preview_color_change", false);
    setDiyPrefrenceBoolean("gif_select", false);

    ivImage.setColorFilter(null);
    try {
        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ivImage.setBackground(null);
        } else {
            ivImage.setBackgroundDrawable(null);
        }
    } catch (Exception e) {

    }
    try {
        if (bg_temp != null) {
            // The delay lets the preview, which may have just been made visible, finish laying out
            // before the image is set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    ivImage.setImageBitmap(bg_temp);

                }
            }, 100);
        } else {
            ivImage.setBackgroundColor(Utils.defaultBgColor);
        }
    } catch (Exception | OutOfMemoryError e) {
        ivImage.setBackgroundColor(Utils.defaultBgColor);
    }
    // bitmapBlur is assigned at once, before the delayed image set runs.
    bitmapBlur = bg_temp;
}

/**
 * Stores the color in the working model and in preferences (ColorCode and color_select) and
 * applies it to every label and icon through TextColor.
 */
public void setKeyboardTextColor(int color_textKey) {
        textColorCode=color_textKey;
        if (keyboard.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            keyboard.setVisibility(View.VISIBLE);
            if (Data.fragSettingvisible) {
                diy_setting.setVisibility(View.VISIBLE);
            } else {
                diy_setting.setVisibility(View.GONE);
            }
        }


        Utils.themeSaveTmpModel.textColor = textColorCode;
        TextColor(textColorCode);
        setDiyPrefrenceInt("ColorCode", this.textColorCode);
        setDiyPrefrenceBoolean("color_select", true);
    }

/**
 * Replaces the five top-row icons with bundled images tinted with SRC_IN in the chosen color, and
 * records menu_color_check and menu_color_final_tmp, the keys saveChanges reads for new themes.
 */
public void setMenu_Color(int menu_color_final) {
        edit1.putBoolean("menu_color_check",true);
        edit1.putInt("menu_color_final_tmp",menu_color_final);
        edit1.commit();
        Utils.themeSaveTmpModel.menu_color_check_save=true;
        Utils.themeSaveTmpModel.menu_color_final=menu_color_final;

        menu.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu28));
        ic_themeLay.setImageDrawable(getResources().getDrawable(R.drawable.ic_theme28));
        ic_voice_keybord.setImageDrawable(getResources().getDrawable(R.drawable.ic_voice28));
        closeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard28));
        emoji.setImageDrawable(getResources().getDrawable(R.drawable.ic_emoji28));
    menu.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
    ic_themeLay.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
    ic_voice_keybord.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
    closeButton.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
    emoji.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));

}

    /**
     * Shows the preview if hidden and applies the typeface to the letter labels; the working
     * model's font path is not changed.
     */
    public void setOfflinFont(Typeface typeface) {
        if (keyboard.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            keyboard.setVisibility(View.VISIBLE);
            if (Data.fragSettingvisible) {
                diy_setting.setVisibility(View.VISIBLE);
            } else {
                diy_setting.setVisibility(View.GONE);
            }
        }
    TextTypeFace(typeface);
    }

    /**
     * Sets each of the 33 key images' alpha through ImageView.setAlpha(int), from 0 for
     * transparent to 255 for opaque. Labels and top-row icons stay fully opaque.
     */
    public void setTransparncy(int value)
    {
        if (keyboard.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            keyboard.setVisibility(View.VISIBLE);
            if (Data.fragSettingvisible) {
                diy_setting.setVisibility(View.VISIBLE);
            } else {
                diy_setting.setVisibility(View.GONE);
            }
        }

        q.setAlpha(value);
        w.setAlpha(value);
        e.setAlpha(value);
        r.setAlpha(value);
        keyT.setAlpha(value);
        y.setAlpha(value);
        u.setAlpha(value);
        keyI.setAlpha(value);
        o.setAlpha(value);
        p.setAlpha(value);
        keyA.setAlpha(value);
        s.setAlpha(value);
        keyD.setAlpha(value);
        f.setAlpha(value);
        g.setAlpha(value);
        h.setAlpha(value);
        j.setAlpha(value);
        keyK.setAlpha(value);
        l.setAlpha(value);
        z.setAlpha(value);
        x.setAlpha(value);
        keyC.setAlpha(value);
        v.setAlpha(value);
        keyB.setAlpha(value);
        n.setAlpha(value);
        m.setAlpha(value);
        shift.setAlpha(value);
        num.setAlpha(value);
        space.setAlpha(value);
        comma.setAlpha(value);
        dot.setAlpha(value);
        enter.setAlpha(value);
        del.setAlpha(value);
    }

    /**
     * Converts a touch into the effect view's coordinates. x is the raw screen x minus the key's x
     * in its parent. y is flipped from the bottom using de_h, and the settings bar height is also
     * subtracted while that bar is visible. Example: de_h 2160, bar 195, raw y 1900 on a key at y
     * 50 gives 2160 - 195 - 1850 = 115.
     */
    public void setViewEffect(View v, MotionEvent event) {
        float downX = event.getRawX() - v.getX();
        float downY = event.getRawY() - v.getY();
        if (Data.remoteConfig.e(Data.is_enabled_touch_effect)) {
            // The effect plays only while the working touch effect switch is on.
            if(prefs1.getBoolean("touch_effect_on_tmp",false)) {
                if (diy_setting.getVisibility() == View.VISIBLE) {
                    eff.onTouch((int) downX, (int) (de_h - bottomSettingheight - downY), true);
                } else {
                    eff.onTouch((int) downX, (int) (de_h - downY), true);
                }
            }
        }

    }

    /**
     * Starts with the preview and the settings bar hidden, and hides the navigation bar when that
     * flag is on.
     */
    public void setVisibility() {
        keyboard.setVisibility(View.GONE);
        diy_setting.setVisibility(View.GONE);
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    /**
     * Builds one settings grid page per title and installs them in viewpager. The first title's
     * from tag picks the settings list: bg pages get text color, menu color, blur (left out while
     * a GIF is selected) and background color; from_gif gets text and menu color; from_key
     * transparency and height; from_font five font settings; from_sound volume; and gravity the
     * key popup. Every page in a group gets the same list, with its index stored in each item. An
     * empty title list throws at get(0).
     */
    public void settitle_Bg(ArrayList<CustomBgTitle> bgThemeList) {
        new ArrayList<>();
        DiySubDataAdapter = new StickerSubDataAdapter();
        discreteScrollView.setVisibility(View.VISIBLE);
        // The bg test runs before from_gif, so the order decides which group wins when a tag
        // matches more than one.
        if (bgThemeList.get(0).getFrom().contains("bg")) {
            for (int i = 0; i < bgThemeList.size(); i++) {
                ArrayList<CustomBgClass> diyBg_Model = new ArrayList<>();
                diyBg_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", i));
                diyBg_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", i));
                if (!Data.diyGfSelected) {
                    diyBg_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "blur", i));
                }
                diyBg_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "bg_color", i));
                RelativeLayout v = (RelativeLayout) inflater_setting.inflate(R.layout.diy_setting_gridview, null);
                GridView gridView = v.findViewById(R.id.setting);
                diyBgThemeAdpter = new DiyBgThemeAdpter(act, diyBg_Model, false);
                gridView.setAdapter(diyBgThemeAdpter);
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                DiySubDataAdapter.addView(v, i);
                DiySubDataAdapter.notifyDataSetChanged();
                // setAdapter runs inside the loop, so the pager is rebound after each page is
                // added.
                viewpager.setAdapter(DiySubDataAdapter);
            }
            // The carousel is bound to the titles after all pages exist.
            initMagicIndicator(bgThemeList);
        } else if (bgThemeList.get(0).getFrom().contains("from_gif")) {
            for (int i = 0; i < bgThemeList.size(); i++) {
                ArrayList<CustomBgClass> diyBg_Model = new ArrayList<>();
                diyBg_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", i));
                diyBg_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", i));
                RelativeLayout v = (RelativeLayout) inflater_setting.inflate(R.layout.diy_setting_gridview, null);
                GridView gridView = v.findViewById(R.id.setting);
                diyBgThemeAdpter = new DiyBgThemeAdpter(act, diyBg_Model, false);
                gridView.setAdapter(diyBgThemeAdpter);
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                DiySubDataAdapter.addView(v, i);
                DiySubDataAdapter.notifyDataSetChanged();
                viewpager.setAdapter(DiySubDataAdapter);
            }
            initMagicIndicator(bgThemeList);
        } else if (bgThemeList.get(0).getFrom().equals("from_key")) {
            for (int i = 0; i < bgThemeList.size(); i++) {
                ArrayList<CustomBgClass> diyKey_Model = new ArrayList<>();
                diyKey_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_trans", i));
                diyKey_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_height", i));
                RelativeLayout v = (RelativeLayout) inflater_setting.inflate(R.layout.diy_setting_gridview, null);
                GridView gridView = v.findViewById(R.id.setting);
                diyKeyThemeAdpter = new DiyKeyThemeAdpter(act, diyKey_Model);
                gridView.setAdapter(diyKeyThemeAdpter);
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                DiySubDataAdapter.addView(v, i);
                DiySubDataAdapter.notifyDataSetChanged();
                viewpager.setAdapter(DiySubDataAdapter);
            }
            initMagicIndicator(bgThemeList);
        } else if (bgThemeList.get(0).getFrom().equals("from_font")) {
            for (int i = 0; i < bgThemeList.size(); i++) {
                ArrayList<CustomBgClass> fontstyle_Model = new ArrayList<>();
                fontstyle_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_color", i));
                fontstyle_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_size", i));
                fontstyle_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_shaddow", i));
                fontstyle_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_color", i));
                fontstyle_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_size", i));
                RelativeLayout v = (RelativeLayout) inflater_setting.inflate(R.layout.diy_setting_gridview, null);
                GridView gridView = v.findViewById(R.id.setting);
                diyFontThemeAdpter = new DiyFontThemeAdpter(act, fontstyle_Model);
                gridView.setAdapter(diyFontThemeAdpter);
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                DiySubDataAdapter.addView(v, i);
                DiySubDataAdapter.notifyDataSetChanged();
                viewpager.setAdapter(DiySubDataAdapter);
            }
            initMagicIndicator(bgThemeList);
        } else if (bgThemeList.get(0).getFrom().equals("from_sound")) {
            for (int i = 0; i < bgThemeList.size(); i++) {
                ArrayList<CustomBgClass> dataList1 = new ArrayList<>();
                dataList1.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_volume", i));
                RelativeLayout v = (RelativeLayout) inflater_setting.inflate(R.layout.diy_setting_gridview, null);
                GridView gridView = v.findViewById(R.id.setting);
                diySoundThemeAdpter = new DiySoundThemeAdpter(act, dataList1);
                gridView.setAdapter(diySoundThemeAdpter);
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                DiySubDataAdapter.addView(v, i);
                DiySubDataAdapter.notifyDataSetChanged();
                viewpager.setAdapter(DiySubDataAdapter);
            }
            initMagicIndicator(bgThemeList);
        } else if (bgThemeList.get(0).getFrom().contains("gravity")) {
            for (int i = 0; i < bgThemeList.size(); i++) {
                ArrayList<CustomBgClass> dataList1 = new ArrayList<>();
                dataList1.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_popup", i));
                RelativeLayout v = (RelativeLayout) inflater_setting.inflate(R.layout.diy_setting_gridview, null);
                GridView gridView = v.findViewById(R.id.setting);
                diyEffectThemeAdpter = new DiyGravityThemeAdpter(act, dataList1, false);
                gridView.setAdapter(diyEffectThemeAdpter);
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                DiySubDataAdapter.addView(v, i);
                DiySubDataAdapter.notifyDataSetChanged();
                viewpager.setAdapter(DiySubDataAdapter);
            }
            initMagicIndicator(bgThemeList);
            // The gravity group keeps its pages but hides the carousel.
            discreteScrollView.setVisibility(View.GONE);
        } else if (bgThemeList.get(0).getFrom().contains("effect")) {
            discreteScrollView.setVisibility(View.GONE);
        }

    }

    /**
     * Applies the unpacked Default theme to the preview. Its Keyboard_image.jpg becomes the
     * background and bitmapBlur, and its Key folder supplies the popup, the key bitmaps and the
     * icons, which setBitmap then shows. Folders other than Default are ignored.
     */
    public void showDefaultTheme() {
        Log.w("msg", "check permission showDefaultTheme  2-- ");
        File DiyDefaultThemeDir;
        File file[];
        try {

            DiyDefaultThemeDir = new File(Data.DiyDefaultThemeFile);

            if (!DiyDefaultThemeDir.exists()) {
                return;
            } else {

                file = DiyDefaultThemeDir.listFiles();
                if (file != null && file.length != 0) {
                    for (int i = 0; i < file.length; i++) {
                        File[] file2 = file[i].listFiles();

                        if (file[i].getName().equals("Default")) {
                            int size = file[i].listFiles().length;
                            // A Default folder with two or fewer entries is treated as incomplete.
                            // The whole theme folder is deleted and loadDefaultTheme unpacks the
                            // assets again, and its copy task calls back here when it is done.
                            if (size <= 2) {
                                deleteRecursive(DiyDefaultThemeDir);
                                try {
                                    Log.w("msg", "check permission 22 -- ");
                                    loadDefaultTheme();
                                } catch (Exception e) {
                                }
                                continue;
                            }

                            for (int j = 0; j < file2.length; j++) {
                                File t = file2[j];

                                // The match is by substring, so any name containing
                                // Keyboard_image.jpg is used.
                                if (t.getName().contains("Keyboard_image.jpg")) {
                                    try {
                                        File t1 = new File(t.getAbsolutePath());
                                        if (t1.exists()) {
                                            ImageLoader.with(this)
                                                    .load(Uri.fromFile(t1))
                                                    .into(ivImage);
                                            bitmapBlur = BitmapFactory.decodeFile(t.getAbsolutePath());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The Key folder holds PNG files named as setAllKey expects.
                                if (t.getName().equals("Key")) {
                                    popupDrawable = Drawable.createFromPath(t.getAbsolutePath() + "/popup_bg.png");
                                    /*key background*/
                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/key_unpresed.png";

                                        Log.w("msg", "Simple key Default key" + filePath2);

                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        key_unpresed_bitmap = decodeAndClose(fis, null);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/key_presed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        key_presed_bitmap = decodeAndClose(fis, null);
                                    } catch (Exception e) {
                                    }

                                    /*dot key background*/
                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/dotkey_unpresed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        dot_unpresed_bitmap = decodeAndClose(fis, null);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/dotkey_presed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        dot_presed_bitmap = decodeAndClose(fis, null);
                                    } catch (Exception e) {
                                    }


                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/delkey_unpresed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        del_unpresed_bitmap = decodeAndClose(fis, null);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/delkey_presed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        del_presed_bitmap = decodeAndClose(fis, null);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/spacekey_unpresed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        spacekey_unpresed_bitmap = decodeAndClose(fis, null);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/spacekey_presed.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        spacekey_presed_bitmap = decodeAndClose(fis, null);
                                    } catch (Exception e) {
                                    }

                                    /*menu*/
                                    int widthPX = 0;
                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/ic_menu.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        widthPX = GifskeyUtils.dpToPx(DiyActivity.this, 24);
                                        Bitmap bmp = decodeAndClose(fis, null);
                                        ic_menu_bitmap = Bitmap.createScaledBitmap(bmp, widthPX, widthPX
                                                , true);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/ic_theme.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        Bitmap bmp = decodeAndClose(fis, null);
                                        ic_theme_bitmap = Bitmap.createScaledBitmap(bmp, widthPX, widthPX
                                                , true);
                                        ic_themeLay.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        ic_themeLay.setVisibility(View.GONE);
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/ic_voice.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        Bitmap bmp = decodeAndClose(fis, null);
                                        ic_voice_bitmap = Bitmap.createScaledBitmap(bmp, widthPX, widthPX
                                                , true);
                                    } catch (Exception e) {
                                        ic_voice_keybord.setImageResource(R.drawable.voice);
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/ic_emoji.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                        Bitmap bmp = decodeAndClose(fis, null);
                                        ic_emoji_bitmap = Bitmap.createScaledBitmap(bmp, widthPX, widthPX
                                                , true);
                                    } catch (Exception e) {
                                    }

                                    try {
                                        String filePath2 = t.getAbsolutePath() + "/ic_keyboard.png";
                                        FileInputStream fis = null;
                                        try {
                                            fis = new FileInputStream(filePath2);
                                        } catch (FileNotFoundException e) {
                                        }
                                        Bitmap bmp = decodeAndClose(fis, null);
                                        ic_keyboard_bitmap = Bitmap.createScaledBitmap(bmp, widthPX, widthPX
                                                , true);
                                    } catch (Exception e) {
                                    }

                                    // All images loaded above are applied together; any missing
                                    // one is null and clears its views.
                                    try {
                                        setBitmap(key_unpresed_bitmap, ic_menu_bitmap, ic_emoji_bitmap
                                                , ic_theme_bitmap, ic_voice_bitmap, ic_keyboard_bitmap
                                                , dot_unpresed_bitmap, del_unpresed_bitmap
                                                , spacekey_unpresed_bitmap);
                                    } catch (Exception e) {
                                    }
                                }

                            }
                        }
                    }

                }
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 21 and above, stores the shadow (the flag, an int value in the model and a float in
     * preferences) and gives the letter, num, comma and dot labels a shadow of that radius, offset
     * 0.5 px. Below API 21 nothing changes.
     */
    public void showDiyTextShadow(float value) {
        if (Build.VERSION.SDK_INT >= 21) {
            setDiyPrefrenceBoolean("text_shadow", true);
            Utils.themeSaveTmpModel.text_shadow_value = (int) value;
            Utils.themeSaveTmpModel.text_shadow = true;
            setDiyPrefrenceFloat("text_shadow_value_tmp", value);

            txtq.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtq.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtw.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));

            txte.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtr.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtt.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txty.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtu.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txti.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txto.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtp.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txta.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txts.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));

            txtd.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtf.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtg.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txth.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtj.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtk.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtl.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));

            txtz.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtx.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtc.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtv.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtb.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtn.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtm.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));

            txtnum.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtcomma.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
            txtdot.setShadowLayer(value, 0.5f, 0.5f, getResources().getColor(R.color.diy_setting_text_shadow_color));
        }
    }

    /**
     * Shows the hint row in place of the tab menu.
     */
    public void showDiyhintText() {
        relativehint.setVisibility(View.VISIBLE);
        menu_diy.setVisibility(View.GONE);
    }

    /**
     * The sample size is (50 + textsize) * 15 / 100 in integer math, so textsize 10 gives 9 and 0
     * gives 7. The working model keeps the raw textsize.
     */
    public void showDiyhintTextsize(int textsize) {
        show_diy_hint.setVisibility(View.VISIBLE);
        show_diy_hint.setTextSize(((50 + textsize) * 15 / 100));
        Utils.themeSaveTmpModel.suggestiontextsize = textsize;
    }

    /**
     * Shows the preview and the settings bar, and replaces the touch effect overlay whenever
     * effects are on. createSaveClick calls it before taking a snapshot of a hidden preview.
     */
    public void showPreview() {
        Data.checkMenuColor = false;
        if (keyboard.getVisibility() != View.VISIBLE) {
            keyboard.setVisibility(View.VISIBLE);
            diy_setting.setVisibility(View.VISIBLE);
        }

        if (Data.remoteConfig.e(Data.is_enabled_touch_effect)) {
            content_framelayout.removeAllViews();
            eff = new EffectView(this, true, checkdensity(this));
            content_framelayout.addView(eff);
        }
    }

    /**
     * Shows the preview without the settings bar, leaving the bar as it is when the preview is
     * already visible.
     */
    public void showPreviewForGravity() {
        Data.checkMenuColor = false;
        if (keyboard.getVisibility() != View.VISIBLE) {
            keyboard.setVisibility(View.VISIBLE);
            diy_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the theme in stages. onPreExecute, on the UI thread, snapshots the preview into a full
     * bitmap and a 240x164 thumbnail and then hides the preview; a missing snapshot sets isError.
     * doInBackground picks the theme number and runs saveChanges, then posts saveBitMap to the UI
     * thread. onPostExecute opens the keyboard test screen with the background details and
     * finishes, or shows an error toast.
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
            // The hint row is hidden so it does not appear in the snapshot.
            hideDiyhintText();
            if (checkThemeEdit) {
                if (fromTheme.equals("diy")) {
                    // For GIF themes the keyboard background is made transparent and the image
                    // cleared, so the snapshot shows only the keys; the GIF itself is saved by
                    // path.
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
                    // The big GIF preview path is recorded as diy_bg_path so onPostExecute can
                    // pass it on.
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
            // The preview is hidden only after the snapshot, which needs the keyboard measured and
            // visible.
            hidePreview();
            if (mBitmap == null || originalBitmap == null) {
                isError = true;
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            if (!isError) {
                UpdateSound();
                // customThemeCount is only a lower bound; getTotalIndex raises it past any
                // existing "My Theme" folder. Example: count 2 with folders up to 5 gives "My
                // Theme 6".
                int index = getDiyPrefrenceInt("customThemeCount", 1);
                int custom = getTotalIndex(index);
                themeName = "My Theme " + custom;
                // Only new themes advance the counter and record Customize_Theme; edits compute a
                // name but keep their own folder.
                if (!checkThemeEdit) {
                    edit1.putInt("customThemeCount", custom + 1);
                    edit1.commit();
                    setDiyPrefrenceString("Customize_Theme", Data.DiyDefaultTheme + themeName);
                }
                saveChanges(themeName);
                // saveBitMap reads ivImage's drawable and other views, so it is posted back to the
                // UI thread.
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
                if (MyThemeFragment.adapter != null) {
                    MyThemeFragment.adapter.notifyDataSetChanged();
                }


                save_rel.setVisibility(View.VISIBLE);
                pb.setVisibility(View.GONE);
                try {
                    Intent intent = new Intent(DiyActivity.this, DiyKeyboardOpenTestActivity.class);
                    // Edited diy themes pass their background path; new themes pass whether a GIF
                    // was picked, with its path.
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
                    finish();
                } catch (Exception e) {

                }
            } else {
                pb.setVisibility(View.GONE);
                save_rel.setVisibility(View.VISIBLE);
                Toast.makeText(DiyActivity.this, "Error in save fonts try again !", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Extracts every entry into destDirectory, dropping the first path segment of each name so the
     * archive's top folder does not repeat. For example "Default/Key/a.png" becomes
     * destDirectory/Key/a.png. A name without a slash stays whole, since indexOf gives -1 and
     * substring(0) keeps it all. A failing mkdirs ends the extraction with false.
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
                // For a file entry the folder to create is the parent of the output file.
                if (!entry.isDirectory()) {
                    unzippingFolder = outputFile.getParentFile();
                }
                if (!unzippingFolder.isDirectory()) {
                    if (!unzippingFolder.mkdirs()) {
                        throw new FileNotFoundException("Invalid path: " + unzippingFolder.getAbsolutePath());
                    }
                }
                // if it's a directory, we're done here
                if (entry.isDirectory()) {
                    continue;
                }
                // Each file entry is written in 8 KB chunks, and the output is closed even when a
                // read fails.
                FileOutputStream fos = new FileOutputStream(outputFile);
                int count;
                byte data[] = new byte[8192];
                try {
                    while ((count = zis.read(data)) != -1) {
                        fos.write(data, 0, count);
                    }
                } finally {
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
     * Copies each zip under assets/DiyDefaultTheme to DiyDefaultThemeFile and unpacks it there,
     * skipping any whose unpacked folder already exists, then shows the default theme on the UI
     * thread. Example: the asset "Default.zip" unpacks into DiyDefaultThemeFile/Default.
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

                    if (!new File(Data.file_path).exists()) {
                        new File(Data.file_path).mkdir();
                    }
                    if (!new File(Data.file_path + "DiyDefaultThemeFile/").exists()) {
                        new File(Data.file_path + "DiyDefaultThemeFile/").mkdir();
                    }
                    input = assetManager.open("DiyDefaultTheme/" + diyThemePath[i]);
                    String diunzipfile = null;
                    // The folder name is the asset name with ".zip" removed.
                    diunzipfile = diyThemePath[i].replace(".zip", "");
                    if (!new File(Data.file_path + "DiyDefaultThemeFile/" + diunzipfile).exists()) {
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
            // Runs on the UI thread after copying, so showDefaultTheme can set views directly.
            showDefaultTheme();
            Log.w("msg", "check permission onPostExecute -- ");
        }

    }

    /**
     * Passed to GifBackgroundThemeFragment; show and dismiss call showProgressDialog and
     * dismissProgressDialog.
     */
    public interface gifDialogInterface {

        void show();

        void dismiss();

    }

    public interface effectCallback {

        void changeTouchEffect();
    }

    /**
     * Passed to EffectThemeFragment so that picking a touch effect rebuilds the preview overlay
     * through changeEffectTouch.
     */
    public interface touchEffectCallback {

        void changetouchEffect();
    }

    /**
     * Supplies the tab fragments. New themes get background, GIF background, key, effect (only
     * with touch effects) and sound pages; edits get effect (only with touch effects) and sound
     * pages. The counts, 5 and 2 with touch effects or 4 and 1 without, match the icon arrays from
     * checkToucheffect.
     */
    private class DiyPagerAdapter extends FragmentStatePagerAdapter {
        public DiyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are upper-cased entries of tabEdit or DiyTabName, taken by position.
            if (checkThemeEdit) {
                return (tabEdit[position].toUpperCase());
            } else {
                return (DiyTabName[position].toUpperCase());
            }

        }

        @Override
        public int getCount() {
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
                        case 2:
                            try {
                                // If creating the key fragment throws, the effect fragment takes
                                // its place.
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
                            try {
                                new DIYKeyThemeFragment(mContext);
                                // Without touch effects, a failure to create the key fragment puts
                                // the sound fragment in its place.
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
     * Turns the UCrop output into the working background. In the background it decodes the cropped
     * file downsampled to the crop width and the saved keyboard height (a third of the screen when
     * none is saved), keeps it as bitmapBlur, writes it back as JPEG to crop_path, and records
     * that path as bg_bitmap_tmp. onPostExecute passes the bitmap from the load chain below to
     * setKeyboardBackgrounds.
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
            // The spinner replaces the save button until the crop is handled.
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
                // A stored height of 0 means no keyboard height was saved.
                if (prefs1.getInt("height", 0) == 0) {
                    Log.w("msg", "Ucrop DiyAc--- " + getPathFromUri(DiyActivity.this, resultUri));
                    Log.w("msg", "Ucrop crop_weight--- " + crop_weight);
                    Log.w("msg", "Ucrop crop_weight1--- " + ((metrics.heightPixels) / (3)));

                    // crop_weight goes into createBitmap's height argument and the third of the
                    // screen height into its width argument.
                    bitmap = createBitmap(getPathFromUri(DiyActivity.this, resultUri), crop_weight, (metrics.heightPixels) / (3));
                } else {

                    Log.w("msg", "Ucrop DiyAc else--- " + getPathFromUri(DiyActivity.this, resultUri));
                    Log.w("msg", "Ucrop crop_weight els1e--- " + crop_weight);
                    Log.w("msg", "Ucrop crop_weight else 1--- " + getDiyPrefrenceInt("height", 0));

                    bitmap = createBitmap(getPathFromUri(DiyActivity.this, resultUri), crop_weight, getDiyPrefrenceInt("height", 0));
                }
                // bitmapBlur takes the decoded bitmap before the JPEG is written, so blur and tint
                // use it even if writing fails.
                bitmapBlur = bitmap;
                setDiyPrefrenceString("bg_bitmap_tmp", prefs1.getString("crop_path", ""));
                try {
                    fos = new FileOutputStream(prefs1.getString("crop_path", ""));
                } catch (FileNotFoundException e) {
                }
                // The decoded bitmap is written to crop_path at JPEG quality 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception | OutOfMemoryError e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            pb.setVisibility(View.GONE);
            save_rel.setVisibility(View.VISIBLE);
            try {
                // file is the crop output. When it does not exist yet, the same load runs once
                // more after 1000 ms on the field handler.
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
                // A failure while setting up the load shows the default background color.
                setKeyboardBackgrounds(null);
            }


        }


    }

    /**
     * Polls the input method state every 200 ms after the settings screen opens, and brings this
     * activity back once the keyboard is enabled. It extends WeakContextHandler, and a message
     * that arrives when there is no owner instance left is dropped.
     */
    private final class ImeSetupHandler extends WeakContextHandler<DiyActivity> {
        private static final long IME_SETTINGS_POLLING_INTERVAL = 200;  // in msec.
        private static final int MSG_POLLING_IME_SETTINGS = 0;

        /**
         * The manager passed in by PerformOnClick, used for each check.
         */
        private final InputMethodManager mImmInHandler;

        public ImeSetupHandler(DiyActivity ownerInstance,
                               InputMethodManager imm) {
            super(ownerInstance);
            mImmInHandler = imm;
        }

        /**
         * Removes a pending check; after a check passes, no further check is scheduled anyway.
         */
        public void cancelPollingImeSettings() {
            removeMessages(MSG_POLLING_IME_SETTINGS);
        }

        @Override
        public void handleMessage(Message msg) {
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
         * Each check schedules only the next one, so a chain keeps at most one message pending.
         */
        public void startPollingImeSettings() {
            sendMessageDelayed(obtainMessage(MSG_POLLING_IME_SETTINGS), IME_SETTINGS_POLLING_INTERVAL);
        }
    }
}
