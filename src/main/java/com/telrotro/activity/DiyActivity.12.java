package com.telrotro.activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.telrotro.Model.StaticThemeModel;
import com.telrotro.Utility.GifskeyUtils;
import com.telrotro.imagecache.CachePolicy;
import com.telrotro.imageloader.BitmapRequestBuilder;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.permission.PermissionManager;
import com.telrotro.service.SimpleIME;
import com.tenor.android.core.loader.GlideTaskParams;
import com.tenor.android.core.loader.IDrawableLoaderTaskListener;
import com.tenor.android.core.loader.gif.GifLoader;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class DiyActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    public DiyActivity act;
    private BitmapDrawable drawable;
    String fontPath;
    private Typeface fontstyle;

    boolean checkThemeEdit;

    String fromTheme;


    ImageView ivImage;
    RelativeLayout keyboard;
    StaticThemeModel customThemeModel;
    String keyPath;
    boolean menu_color_check_save;
    int menu_color_final;
    ImageView ic_themeLay;

    private Bitmap key_unpresed_bitmap;
    private Bitmap key_presed_bitmap;
    private Bitmap dot_unpresed_bitmap;
    private Bitmap dot_presed_bitmap;
    private Bitmap del_unpresed_bitmap;
    private Bitmap del_presed_bitmap;
    private Bitmap spacekey_unpresed_bitmap;
    private Bitmap spacekey_presed_bitmap;
    private Bitmap ic_menu_bitmap;
    private Bitmap ic_theme_bitmap;
    private Bitmap ic_voice_bitmap;
    private Bitmap ic_emoji_bitmap;
    private Bitmap ic_keyboard_bitmap;

    StaticThemeModel staticThemeModel;
    private DisplayMetrics metrics;
    private String onlineSelectedThemePackageName;

    private View view;
    private SharedPreferences.Editor edit1;

    private Drawable popupDrawable;
    private TextView popuptxt;
    ImageView menu;
    ImageView emoji;

    ImageView ic_voice_keybord;
    ImageView closeButton;
    ImageView dot;
    ImageView comma;
    ImageView del;
    ImageView num;
    ImageView shift;

    ImageView enter;
    String folderName;
    ImageView space;
    ImageView q;
    ImageView w;
    ImageView e;
    ImageView r;
    ImageView keyT;
    ImageView y;
    ImageView u;
    ImageView keyI;
    ImageView o;
    ImageView p;
    ImageView keyA;
    ImageView s;
    ImageView keyD;
    ImageView f;
    ImageView g;
    ImageView h;
    ImageView j;
    ImageView keyK;
    ImageView l;
    ImageView z;
    ImageView x;
    ImageView keyC;
    ImageView keyB;
    ImageView n;
    ImageView m;
    ImageView v;

    /**
     * Applies the selected theme to the preview in a fixed order: height, popup and hint colours,
     * key text colour, font, background, then key and top-row images. When checkThemeEdit is
     * false, only the default height and white text are set, and the default theme loads after
     * permission. Otherwise fromTheme picks the branch: "static", "diy", "sdcard", "online", or
     * anything else.
     */
    public void setKeyboard() {
        if (checkThemeEdit) {
            if (fromTheme != null && fromTheme.equals("diy")) {
                // A stored keyboard height is used only when editing a "diy" theme. Every other
                // case falls back to a third of the screen height.
                setKey_height(customThemeModel.keyboardHeight);
            } else
                setKey_height(metrics.heightPixels / 3);
        } else {
            setKey_height(metrics.heightPixels / 3);
        }

        // commit() writes the pending preference edits synchronously, so they are on disk before
        // the rest of the setup runs.
        edit1.commit();
        if (checkThemeEdit) {
            try {
                if (fromTheme == null || !fromTheme.equals("static")) {
                    changeEffect();
                    changeEffectTouch();
                    addDataTOHintCOlor(loadJSONFromAsset(folderName));
                } else {
                    popuptxt.setTextColor(Color.parseColor("#30424b"));
                }
            } catch (Exception ignored) {
                // The catch repeats the same branch that was tried. A second failure here is not
                // caught and leaves setKeyboard.
                if (fromTheme == null || !fromTheme.equalsIgnoreCase("static")) {
                    changeEffect();
                    changeEffectTouch();
                    addDataTOHintCOlor(loadJSONFromAsset(folderName));
                } else {
                    popuptxt.setTextColor(Color.parseColor("#30424b"));
                }
            }
        } else {
            // -1 is 0xFFFFFFFF, which is opaque white.
            popuptxt.setTextColor(-1);
        }
        if (checkThemeEdit) {
            if (fromTheme != null && fromTheme.equals("static")) {
                TextColor(Color.parseColor("#30424b"));
            } else if (fromTheme != null && fromTheme.equals("online")) {
                try {
                    // Reads the "theme_color" string from the installed theme package. If the
                    // package is not installed, the text colour is left unchanged. A missing
                    // resource or an unparsable colour string is not caught here.
                    Resources resourcesForApplication = getPackageManager().getResourcesForApplication("" + staticThemeModel.getPackName());
                    TextColor(Color.parseColor(resourcesForApplication.getString(resourcesForApplication.getIdentifier("theme_color", "string", staticThemeModel.getPackName()))));
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            } else if (fromTheme == null || !fromTheme.equals("sdcard")) {
                addDataTOTextCOlor(loadJSONFromAsset(folderName));
            } else {
                addDataTOSdcardTextColor(loadJSONFromAsset(folderName));
            }
        } else {
            TextColor(-1);
        }


        if (checkThemeEdit) {
            try {
                if (fromTheme == null && fromTheme.equals("")) {
                    addDataTOFontPath(loadJSONFromAsset(folderName));
                } else if (fromTheme.equals("static")) {
                    setDiyHintColor(Color.parseColor("#30424b"));
                } else if (fromTheme.equals("sdcard")) {
                    try {
                        // The sdcard hint colour goes to both the hint keys and the popup text.
                        // Any failure leaves both unchanged.
                        setDiyHintColor(staticThemeModel.hintColor);
                        popuptxt.setTextColor(staticThemeModel.hintColor);

                    } catch (Exception e) {
                    }
                    try {
                        // A null fontPath makes new File throw as well, so it also ends in the
                        // default-typeface fallback.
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
        if (!checkThemeEdit) {
            // The default theme is loaded only from doNext, after both storage permissions are
            // granted. When permission is refused, the preview keeps the default height and white
            // text.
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
            // Any exception in the background step is swallowed, including one from a null
            // fromTheme. The preview then keeps whatever background it already had.
            try {
                if (fromTheme.equals("static")) {
                    // The static background is always the same bundled asset. The memory cache is
                    // skipped for this request.
                    BitmapRequestBuilder request = ImageLoader.with(act).loadPath("file:///android_asset/background/keyboard_bg11.jpg").asBitmap();
                    request.skipMemoryCache(true);
                    request.into(ivImage);

                } else if (fromTheme.equals("sdcard")) {
                    try {
                        // A null itemPath skips the load, so no background is set for that sdcard
                        // theme.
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
                    // Clearing the image resource lets the background colour fill the whole view.
                    ivImage.setImageResource(0);
                    ivImage.setBackgroundColor(customThemeModel.live_preview_color);

                } else {
                    try {
                        // A null itemPath also takes this GIF branch. new File(null) then throws
                        // inside the runnable, the exception is swallowed, and no background is
                        // loaded.
                        if (customThemeModel.itemPath == null || customThemeModel.itemPath.endsWith(".gif")) {
                            // The handler is bound to the looper of the calling thread. The load
                            // runs 100 ms after this call returns.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        GlideTaskParams glideTaskParams = new GlideTaskParams(ivImage, ("" + Uri.fromFile(new File(customThemeModel.itemPath))));
                                        glideTaskParams.setListener(new IDrawableLoaderTaskListener<ImageView, Drawable>() {
                                            public void success(ImageView view, Drawable drawable) {
                                                view.setImageDrawable(drawable);
                                            }

                                            // On failure the ImageView keeps its previous image.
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
                        // Only if loading itemPath as a still image throws does the preview fall
                        // back to getBgPath(). A null getBgPath() throws again, and the outer
                        // catch absorbs it.
                        BitmapRequestBuilder request = ImageLoader.with(this).loadUri(Uri.fromFile(new File(customThemeModel.getBgPath()))).asBitmap();
                        request.setCachePolicy(CachePolicy.NONE);
                        request.skipMemoryCache(true);
                        request.into(ivImage);
                    }
                }
            } catch (Exception e4) {
            }
        }


        // fromTheme is read here without a null check. It must be non-null whenever checkThemeEdit
        // is true.
        if (checkThemeEdit) {
            if (fromTheme.equals("static")) {
                // The static theme always uses index 0 of each SimpleIME resource array.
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
                // Comma shares the dot key image. Enter, num and shift share the delete key image.
                dot.setImageResource(SimpleIME.dotKeys_unpresed[0]);
                comma.setImageResource(SimpleIME.dotKeys_unpresed[0]);
                del.setImageResource(SimpleIME.delkey_unpresed[0]);
                enter.setImageResource(SimpleIME.delkey_unpresed[0]);
                num.setImageResource(SimpleIME.delkey_unpresed[0]);
                shift.setImageResource(SimpleIME.delkey_unpresed[0]);
                space.setImageResource(SimpleIME.spacekey_unpresed[0]);

            } else if (fromTheme.equals("diy")) {
                // A diy theme keeps its images as fixed file names under keyPath. Each key image
                // is decoded separately, so one missing file leaves only its own bitmap null.
                popupDrawable = Drawable.createFromPath(keyPath + "/popup_bg.png");
                FileInputStream fileInputStream;
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/key_unpresed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    // decodeStream returns null for a null stream, so a missing key file yields a
                    // null bitmap rather than an exception.
                    key_unpresed_bitmap = BitmapFactory.decodeStream(fileInputStream);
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
                    key_presed_bitmap = BitmapFactory.decodeStream(fileInputStream);
                } catch (Exception ignored) {
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/dotkey_unpresed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    dot_unpresed_bitmap = BitmapFactory.decodeStream(fileInputStream);
                } catch (Exception ignored) {
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/dotkey_presed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    dot_presed_bitmap = BitmapFactory.decodeStream(fileInputStream);
                } catch (Exception ignored) {
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/delkey_unpresed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    del_unpresed_bitmap = BitmapFactory.decodeStream(fileInputStream);
                } catch (Exception ignored) {
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/delkey_presed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    del_presed_bitmap = BitmapFactory.decodeStream(fileInputStream);
                } catch (Exception ignored) {
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/spacekey_unpresed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    spacekey_unpresed_bitmap = BitmapFactory.decodeStream(fileInputStream);
                } catch (Exception ignored) {
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/spacekey_presed.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    spacekey_presed_bitmap = BitmapFactory.decodeStream(fileInputStream);
                } catch (Exception ignored) {
                }
                // Every top-row icon is scaled to the same 24 dp square, converted to pixels once
                // here.
                int dpToPx = GifskeyUtils.dpToPx(this, 24);
                String menuPath = keyPath + "/ic_menu.png";
                try {
                    // Only a missing menu file is caught here. A file that exists but fails to
                    // decode hands null to createScaledBitmap, and that exception leaves
                    // setKeyboard.
                    ic_menu_bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(new FileInputStream(menuPath)), dpToPx, dpToPx, true);
                } catch (FileNotFoundException ignored) {
                }
                // the theme icon is hidden when its image is missing or cannot be decoded
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/ic_theme.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    // A missing file gives a null stream, which decodes to null.
                    // createScaledBitmap then throws, and that is how a missing icon reaches the
                    // catch.
                    ic_theme_bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(fileInputStream), dpToPx, dpToPx, true);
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
                    ic_voice_bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(fileInputStream), dpToPx, dpToPx, true);
                } catch (Exception ignored) {
                    // The fallback sets the voice view directly. ic_voice_bitmap keeps whatever
                    // value it had before and is still passed to setBitmap below.
                    ic_voice_keybord.setImageResource(R.drawable.voice);
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/ic_emoji.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    ic_emoji_bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(fileInputStream), dpToPx, dpToPx, true);
                } catch (Exception ignored) {
                    // The bundled fallback icons are decoded at their resource size, not scaled to
                    // the 24 dp square.
                    ic_emoji_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_emoji28);
                }
                try {
                    try {
                        fileInputStream = new FileInputStream(keyPath + "/ic_keyboard.png");
                    } catch (FileNotFoundException ignored) {
                        fileInputStream = null;
                    }
                    ic_keyboard_bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(fileInputStream), dpToPx, dpToPx, true);
                } catch (Exception ignored) {
                    ic_keyboard_bitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_keyboard28);
                }
                try {
                    // Only the unpressed key images and the top-row icons are passed on. The
                    // pressed bitmaps stay in their fields.
                    setBitmap(key_unpresed_bitmap, ic_menu_bitmap, ic_emoji_bitmap, ic_theme_bitmap, ic_voice_bitmap, ic_keyboard_bitmap, dot_unpresed_bitmap, del_unpresed_bitmap, spacekey_unpresed_bitmap);
                } catch (Exception ignored) {
                }
                // This step runs after setBitmap, so a saved menu colour replaces every top-row
                // icon with a bundled one, whatever the files provided.
                if (customThemeModel.menu_color_check_save) {
                    menu.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu28));
                    ic_themeLay.setImageDrawable(getResources().getDrawable(R.drawable.ic_theme28));
                    ic_voice_keybord.setImageDrawable(getResources().getDrawable(R.drawable.ic_voice28));
                    // The close button is given the keyboard icon, matching ic_keyboard_bitmap in
                    // the call above.
                    closeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_keyboard28));
                    emoji.setImageDrawable(getResources().getDrawable(R.drawable.ic_emoji28));
                    // SRC_IN keeps each icon's alpha shape and replaces its colours with
                    // menu_color_final.
                    menu.setColorFilter(new PorterDuffColorFilter(customThemeModel.menu_color_final, PorterDuff.Mode.SRC_IN));
                    ic_themeLay.setColorFilter(new PorterDuffColorFilter(customThemeModel.menu_color_final, PorterDuff.Mode.SRC_IN));
                    ic_voice_keybord.setColorFilter(new PorterDuffColorFilter(customThemeModel.menu_color_final, PorterDuff.Mode.SRC_IN));
                    emoji.setColorFilter(new PorterDuffColorFilter(customThemeModel.menu_color_final, PorterDuff.Mode.SRC_IN));
                    closeButton.setColorFilter(new PorterDuffColorFilter(customThemeModel.menu_color_final, PorterDuff.Mode.SRC_IN));
                }
            } else {
                // Any theme other than "static" or "diy" reads plain key images from keyPath and
                // top-row icons from keyPath/Top_Icons as .webp files. None of these decodes is
                // wrapped in a try, unlike the diy branch.
                popupDrawable = Drawable.createFromPath(keyPath + "/popup_bg.png");
                String keyUnpressedPath = keyPath + "/key_unpresed.png";
                FileInputStream fileInputStream;
                try {
                    fileInputStream = new FileInputStream(keyUnpressedPath);
                } catch (FileNotFoundException ignored) {
                    fileInputStream = null;
                }
                // Missing key files here also decode to null bitmaps without throwing.
                key_unpresed_bitmap = BitmapFactory.decodeStream(fileInputStream);
                String keyPressedPath = keyPath + "/key_presed.png";
                FileInputStream keyPressedStream = null;
                Log.w("msg", "key_presed_bitmap===" + keyPressedPath);
                try {
                    keyPressedStream = new FileInputStream(keyPressedPath);
                } catch (FileNotFoundException ignored) {
                }
                key_presed_bitmap = BitmapFactory.decodeStream(keyPressedStream);
                String dotUnpressedPath = keyPath + "/dotkey_unpresed.png";
                FileInputStream dotUnpressedStream = null;
                try {
                    dotUnpressedStream = new FileInputStream(dotUnpressedPath);
                } catch (FileNotFoundException ignored) {
                }
                dot_unpresed_bitmap = BitmapFactory.decodeStream(dotUnpressedStream);
                String dotPressedPath = keyPath + "/dotkey_presed.png";
                FileInputStream dotPressedStream = null;
                try {
                    dotPressedStream = new FileInputStream(dotPressedPath);
                } catch (FileNotFoundException ignored) {
                }
                dot_presed_bitmap = BitmapFactory.decodeStream(dotPressedStream);
                String delUnpressedPath = keyPath + "/delkey_unpresed.png";
                FileInputStream delUnpressedStream = null;
                try {
                    delUnpressedStream = new FileInputStream(delUnpressedPath);
                } catch (FileNotFoundException ignored) {
                }
                del_unpresed_bitmap = BitmapFactory.decodeStream(delUnpressedStream);
                String delPressedPath = keyPath + "/delkey_presed.png";
                FileInputStream delPressedStream = null;
                try {
                    delPressedStream = new FileInputStream(delPressedPath);
                } catch (FileNotFoundException ignored) {
                }
                del_presed_bitmap = BitmapFactory.decodeStream(delPressedStream);
                String spaceUnpressedPath = keyPath + "/spacekey_unpresed.png";
                FileInputStream spaceUnpressedStream = null;
                try {
                    spaceUnpressedStream = new FileInputStream(spaceUnpressedPath);
                } catch (FileNotFoundException ignored) {
                }
                spacekey_unpresed_bitmap = BitmapFactory.decodeStream(spaceUnpressedStream);
                String spacePressedPath = keyPath + "/spacekey_presed.png";
                FileInputStream spacePressedStream = null;
                try {
                    spacePressedStream = new FileInputStream(spacePressedPath);
                } catch (FileNotFoundException ignored) {
                }
                spacekey_presed_bitmap = BitmapFactory.decodeStream(spacePressedStream);
                String menuPath = keyPath + "/Top_Icons/ic_setting11.webp";
                Log.w("msg", "menu_sdcard==" + menuPath);
                FileInputStream menuStream = null;
                try {
                    menuStream = new FileInputStream(menuPath);
                } catch (FileNotFoundException ignored) {
                }
                int dpToPx = GifskeyUtils.dpToPx(this, 24);
                // The menu, emoji and keyboard icons are unguarded. If any of those .webp files is
                // missing or undecodable, createScaledBitmap throws and the rest of setKeyboard is
                // skipped.
                ic_menu_bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(menuStream), dpToPx, dpToPx, true);
                try {
                    String themePath = keyPath + "/Top_Icons/ic_theme11.webp";
                    FileInputStream themeStream = null;
                    try {
                        themeStream = new FileInputStream(themePath);
                    } catch (FileNotFoundException ignored) {
                    }
                    // Only the theme and voice icons tolerate a missing file in this branch. The
                    // theme icon is hidden, and the voice icon falls back to the bundled image.
                    ic_theme_bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(themeStream), dpToPx, dpToPx, true);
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
                    ic_voice_bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(voiceStream), dpToPx, dpToPx, true);
                } catch (Exception ignored) {
                    ic_voice_keybord.setImageResource(R.drawable.voice);
                }
                String emojiPath = keyPath + "/Top_Icons/ic_emoji11.webp";
                FileInputStream emojiStream = null;
                try {
                    emojiStream = new FileInputStream(emojiPath);
                } catch (FileNotFoundException ignored) {
                }
                ic_emoji_bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(emojiStream), dpToPx, dpToPx, true);
                String keyboardPath = keyPath + "/Top_Icons/ic_keyboard11.webp";
                FileInputStream keyboardStream = null;
                try {
                    keyboardStream = new FileInputStream(keyboardPath);
                } catch (FileNotFoundException ignored) {
                }
                // bitmap and ic_keyboard_bitmap refer to the same scaled Bitmap object.
                Bitmap bitmap = ic_keyboard_bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(keyboardStream), dpToPx, dpToPx, true);
                try {
                    setBitmap(key_unpresed_bitmap, ic_menu_bitmap, ic_emoji_bitmap, ic_theme_bitmap, ic_voice_bitmap, bitmap, dot_unpresed_bitmap, del_unpresed_bitmap, spacekey_unpresed_bitmap);
                } catch (Exception ignored) {
                }

            }
        }
    }
}
