package com.telrotro.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Model.StaticThemeModel;
import com.telrotro.adapter.DiyBgThemeAdpter;
import com.telrotro.adapter.DiyFontThemeAdpter;
import com.telrotro.adapter.DiyGravityThemeAdpter;
import com.telrotro.adapter.DiyKeyThemeAdpter;
import com.telrotro.adapter.DiySoundThemeAdpter;
import com.telrotro.adapter.StickerSubDataAdapter;
import com.telrotro.fileutil.FileCopyUtil;
import com.telrotro.permission.PermissionManager;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;
import com.telrotro.view.EffectView;
import com.telrotro.view.LeaveDialogTemplateView;
import com.telrotro.view.MovingEffect;
import com.telrotro.view.NonSwipeableViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiyActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    public static final int RESULT_Unsplash = 123;
    public static int crop_weight = 780;
    public static boolean isSoundLoaded;
    public static LinearLayout menu_diy;
    public static LinearLayout relativehint;
    private StickerSubDataAdapter DiySubDataAdapter;
    ImageView IconDel;
    ImageView IconEnter;
    ImageView IconShift;
    ImageView IconSpace;
    ImageView keyA;
    public DiyActivity act;
    private RelativeLayout adView1;
    DiyPagerAdapter adapter;
    RelativeLayout admob_native_main_layout;
    LeaveDialogTemplateView admob_native_template;
    private androidx.appcompat.app.d alertDialog1;
    private AssetManager assetManager;
    ImageView keyB;
    public Bitmap bitmapBlur;
    ImageView keyC;
    boolean checkThemeEdit;
    ImageView closeButton;
    LinearLayout close_keyboard;
    ImageView comma;
    RelativeLayout content_framelayout;
    FrameLayout contentmove_framelayout;
    StaticThemeModel customThemeModel;
    ImageView keyD;
    ImageView del;
    private Bitmap del_presed_bitmap;
    private Bitmap del_unpresed_bitmap;
    DiscreteScrollView discreteScrollView;
    private Display display;
    DiyBgThemeAdpter diyBgThemeAdpter;
    DiyGravityThemeAdpter diyEffectThemeAdpter;
    DiyFontThemeAdpter diyFontThemeAdpter;
    DiyKeyThemeAdpter diyKeyThemeAdpter;
    private File diyShareFileDir1;
    DiySoundThemeAdpter diySoundThemeAdpter;
    String[] diyThemePath;
    private Typeface diy_font;
    LinearLayout diy_setting;
    private TextView diy_title;
    ImageView dot;
    private Bitmap dot_presed_bitmap;
    private Bitmap dot_unpresed_bitmap;
    private BitmapDrawable drawable;
    ImageView e;
    private SharedPreferences.Editor edit1;
    private EffectView eff;
    ImageView emoji;
    ImageView enter;
    ImageView f;
    private File filegifbg;
    String folderName;
    String fontPath;
    private Typeface fontstyle;
    boolean fromDiyList;
    String fromTheme;
    ImageView g;
    ImageView h;
    ImageView keyI;
    private Bitmap ic_emoji_bitmap;
    private Bitmap ic_keyboard_bitmap;
    private Bitmap ic_menu_bitmap;
    ImageView ic_themeLay;
    private Bitmap ic_theme_bitmap;
    private Bitmap ic_voice_bitmap;
    ImageView ic_voice_keybord;
    LayoutInflater inflater;
    LayoutInflater inflater_setting;
    ImageView ivImage;
    ImageView j;
    ImageView keyK;
    String keyPath;
    private Bitmap key_presed_bitmap;
    private Bitmap key_unpresed_bitmap;
    RelativeLayout keyboard;
    ImageView l;
    LinearLayout loaderContainer;
    ImageView m;
    Context mContext;
    private String mImagename;
    ImageView menu;
    boolean menu_color_check_save;
    int menu_color_final;
    private DisplayMetrics metrics;
    MovingEffect movingEffect;
    ImageView n;
    FrameLayout nativeUnit;
    ImageView num;
    ImageView o;
    private String onlineSelectedThemePackageName;
    ImageView p;
    String packName;
    ViewPager pager;
    private String path;
    ProgressBar pb;
    LinearLayout popup;
    private Drawable popupDrawable;
    private TextView popuptxt;
    SharedPreferences prefs1;
    private ProgressDialog progressDialog;
    ImageView q;
    ImageView r;
    ImageView s;
    MaterialRippleLayout save_rel;
    GridView setting;
    RecyclerView setting_title;
    ImageView shift;
    public TextView show_diy_hint;
    public int soundID;
    ImageView space;
    private Bitmap spacekey_presed_bitmap;
    private Bitmap spacekey_unpresed_bitmap;
    public SoundPool spool;
    StaticThemeModel staticThemeModel;
    ImageView keyT;
    MagicIndicator tabHost;
    private int textColorCode;
    boolean text_shadow;
    int text_shadow_value;
    int themePos;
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
    NonSwipeableViewPager viewpager;
    ImageView w;
    private WindowManager wm;
    ImageView x;
    ImageView y;
    ImageView z;
    String[] DiyTabName = {"BACKGROUND", "GIF BACKGROUND", "KEY", "GRAVITY", "Effect", "SOUND"};
    String[] tabEdit = {"GRAVITY", "Effect", "SOUND"};
    public int de_h = 1080;
    Handler handler = new Handler();
    /**
     * Time of the last accepted save tap, used for the 400 ms debounce.
     */
    private long mLastClickTime = 0;
    boolean isLoadedStaticTheme = false;
    int bottomSettingheight = 100;
    private final int BUFFER_SIZE = 8192;
    private int[] diyimageArray = new int[0];
    private int[] editimageArray = new int[0];
    private int[] editpressimageArray = new int[0];
    private int[] diypressimageArray = new int[0];

    /**
     * 160 dpi is the baseline where one pixel equals one dp. For example, 300 px on a 480 dpi
     * screen gives 100 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        return px / (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f);
    }

    /**
     * This is a plain substring test on the list's text. A failed lookup counts as not enabled.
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
        if (inputMethodListedit.contains(getPackageName())) {
            return true;
        }
        return false;
    }

    private boolean KeyboardIsSet() {
        // Compares the system default input method with SimpleIME. When the setting is missing,
        // unflattenFromString yields null and the result is false.
        if (new ComponentName(this, SimpleIME.class).equals(ComponentName.unflattenFromString(Settings.Secure.getString(getContentResolver(), "default_input_method")))) {
            return true;
        }
        return false;
    }

    /**
     * The four icon keys are tinted as well as the letter, number, comma and dot labels.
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
        this.IconDel.setColorFilter(color);
        this.IconShift.setColorFilter(color);
        this.IconSpace.setColorFilter(color);
        this.IconEnter.setColorFilter(color);
    }

    /**
     * Only the 26 letter labels get the font. The number, comma and dot labels keep their own
     * typeface.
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
     * Returns the largest power of two that still leaves both decoded sides at or above the
     * requested size, or 1 when the image is no larger than requested. For a 4000x3000 image and a
     * 500x500 request, the halves are 2000 and 1500; 2 still gives 1000 and 750, and 4 would give
     * 500 and 375, so the result is 4 and the bitmap decodes at 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize;
        int height = options.outHeight;
        int width = options.outWidth;
        int i2 = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfwidthheight = height / 2;
            int halfwidth = width / 2;
            while (true) {
                sampleSize = i2;
                // Testing the halves means the loop stops one doubling before either side would
                // drop below the request.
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

    private void checkToucheffect() {
        if (Data.remoteConfig.getBoolean(Data.is_enabled_touch_effect)) {
            // Each press array must keep the same order and length as its normal-icon array,
            // because the two are used as a pair. Without the touch-effect flag, the gravity icon
            // is dropped from both pairs.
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
     * Density buckets: up to 320 dpi gives xhdpi, 321 to 639 gives xxhdpi, and 640 or more gives
     * xxxhdpi. Any failure falls back to xhdpi.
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
     * Writes the stream to zipPath, unzips it into the named folder, then deletes the zip. The zip
     * file is deleted on both success and failure. Only errors other than IOException,
     * NullPointerException and Exception are rethrown.
     */
    private void copyAssetFiles(InputStream myInput, OutputStream myOutput, String zipPath, String unzipPathKeyboardFolderName) {
        try {
            byte[] buffer = new byte[8192];
            while (true) {
                int read = myInput.read(buffer);
                int length = read;
                if (read != -1) {
                    myOutput.write(buffer, 0, length);
                } else {
                    myInput.close();
                    myOutput.flush();
                    myOutput.close();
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
     * Copies recursively. mkdir creates only one level, so the target's parent must already exist.
     * Existing files in the target are overwritten.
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
     * dst is created or truncated before the bytes are copied.
     */
    public static void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);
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
     * Copy failures are swallowed, so callers cannot tell whether the copy happened.
     */
    static void copyFiles(File source, File sticker_folder) {
        try {
            FileCopyUtil.copy(source, sticker_folder);
        } catch (IOException e) {
        }
    }

    /**
     * Saving only runs once the storage permissions are granted. A denial does nothing.
     */
    private void createSaveClick() {
        PermissionManager.doPermissionTask(this, new PermissionManager.callBack() {
            public void doNext() {
                // Taps less than 400 ms after the last accepted one are ignored, so one tap cannot
                // start two save tasks.
                if (SystemClock.elapsedRealtime() - DiyActivity.this.mLastClickTime >= 400) {
                    DiyActivity.this.mLastClickTime = SystemClock.elapsedRealtime();
                    try {
                        int delay = 0;
                        // 8 is View.GONE. A hidden preview is shown first and the save waits 500
                        // ms so the keyboard view can be laid out before it is captured. An
                        // unmeasured view makes getOriginalBitmapFromView return null.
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

            public void noPermission(boolean isPermanentDenied) {
            }
        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }

    /**
     * This is a no-op when no dialog exists or it is not showing.
     */
    private void dismissProgressDialog() {
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * The output is always 240x164 whatever the source ratio, so other ratios are stretched. It
     * returns null on any failure, including running out of memory.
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
     * Returns null when the query yields no cursor or no rows. It throws if the result has no
     * _data column. The cursor is closed on every path.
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
     * Unlike the int variant, this needs prefs1 to be already set and has no fallback to defValue.
     */
    private Boolean getDiyPrefrenceBoolean(String key, boolean defValue) {
        return prefs1.getBoolean(key, defValue);
    }

    private int getDiyPrefrenceInt(String key, int defValue) {
        SharedPreferences prefs = this.prefs1;
        if (prefs != null) {
            return prefs.getInt(key, defValue);
        }
        return defValue;
    }

    private String getDiyPrefrenceString(String key) {
        return PreferenceManager.getStringData(this, key);
    }

    /**
     * Returns null until the view has been measured. -1 is opaque white, which fills the canvas
     * when the view has no background.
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
     * Returns a filesystem path, or null when no branch matches.
     */
    @TargetApi(19)
    public static String getPathFromUri(final Context context, final Uri uri) {
        boolean isKitKat = Build.VERSION.SDK_INT >= 19;
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // The document id has the form "volume:relative/path". Only the primary volume is
                // resolved; other volumes end in null.
                String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                String type = split2[0];
                if ("primary".equalsIgnoreCase(type)) {
                    // Above API 29 the relative path is resolved under the public DCIM directory
                    // instead of the storage root.
                    if (Build.VERSION.SDK_INT > 29) {
                        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + split2[1];
                    }
                    return Environment.getExternalStorageDirectory() + "/" + split2[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // The document id is parsed as a number, so a non-numeric id throws
                // NumberFormatException.
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), (String) null, (String[]) null);
            } else if (isMediaDocument(uri)) {
                // Only image, video and audio ids map to a media table. Any other type leaves
                // contentUri null.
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
                return getDataColumn(context, contentUri, "_id=?", new String[]{split3[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // For Google Photos URIs the last path segment is returned instead of a queried path.
            return isGooglePhotosUri(uri) ? uri.getLastPathSegment() : getDataColumn(context, uri, (String) null, (String[]) null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Relies on the static views set by a live instance. 8 hides the hint (GONE) and 0 shows the
     * menu (VISIBLE).
     */
    public static void hideDiyhintText() {
        relativehint.setVisibility(8);
        menu_diy.setVisibility(0);
    }

}
