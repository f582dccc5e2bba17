package com.telrotro.service;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.badlogic.gdx.backends.android.GdxHostView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.Model.ArtMojiModelSimpleIME;
import com.telrotro.Model.HelpImageModel;
import com.telrotro.Model.MotionXY;
import com.telrotro.Model.TabCategoryModel;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.Utility.Utils;
import com.telrotro.adapter.ArtAdapter;
import com.telrotro.adapter.ClipboardAdapter;
import com.telrotro.adapter.GifTabCategoriesAdapter;
import com.telrotro.adapter.KeypadLangListAdapter;
import com.telrotro.adapter.SlidingImage_Adapter;
import com.telrotro.adapter.TextMojiListAdpter;
import com.telrotro.adapter.VoiceTypingLangListAdapter;
import com.telrotro.emoji.EmojiText;
import com.telrotro.emojipager.EmojiAdapter;
import com.telrotro.emojipager.EmojiPagerAdapter;
import com.telrotro.emojipager.TextmojiAdapter;
import com.telrotro.emojipager.TextmojiPagerAdapter;
import com.telrotro.popup.EmojiPopup;
import com.telrotro.popup.TextmojiPopup;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.recent.RecentEmojiStore;
import com.telrotro.recent.RecentStore;
import com.telrotro.recent.RecentTextmojiStore;
import com.telrotro.staticData.Data;
import com.telrotro.sticker.StickerEmojiModel;
import com.telrotro.sticker.StickerTabImageDetailAdapter;
import com.telrotro.view.MovingEffect;
import com.telrotro.view.MyKeyBoard;
import com.telrotro.view.TapEffectController;

import java.io.File;
import java.lang.reflect.Field;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.Dictionary;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.DictionaryBackgroundLoader;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.ExternalDictionaryFactory;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.Suggest;

import org.json.JSONArray;

/**
 * The keyboard. It shows the letters, symbols or numbers layout (view/MyKeyBoard) in a keyboard
 * view painted with the applied theme, commits what is typed to the current input connection and
 * shows word suggestions. The bar's menu, emoji and voice keys open panels in place of the keys
 * (emoji, emoticons, art, clipboard, GIFs and stickers, keyboard and voice typing languages) and
 * the close key brings the keys back. The app's screens and panels reach the running keyboard
 * through ims.
 */
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener, View.OnClickListener,
        EmojiAdapter.OnEmojiClickListener, TextmojiAdapter.OnTextmojiClickListener, GifTabCategoriesAdapter.TabCategorySelectionListener,
        KeypadLangListAdapter.lanClickInterface, ClipboardManager.OnPrimaryClipChangedListener {

    /*
     * Key and icon images of the built-in themes, indexed by the theme number ("theme_no"). In a
     * built-in theme the letter keys rest on generalKeys_presed and show generalKeys_unpresed while
     * pressed; the other keys rest on their *_unpresed image.
     */
    public static int[] generalKeys_presed = {R.drawable.ime_key_general};
    public static int[] generalKeys_unpresed = {R.drawable.ime_key_general_down};
    public static int[] sidekey_presed = {R.drawable.ime_key_side_down};
    public static int[] sidekey_unpresed = {R.drawable.ime_key_side};
    public static int[] dotKeys_presed = {R.drawable.ime_key_side_down};
    public static int[] dotKeys_unpresed = {R.drawable.ime_key_side};
    public static int[] delkey_unpresed = {R.drawable.ime_key_side};
    public static int[] spacekey_presed = {R.drawable.ime_key_general_down};
    public static int[] spacekey_unpresed = {R.drawable.ime_key_general};
    public static int[] popUpDrawables = {R.drawable.ime_key_popup};
    public static int[] menuKeys = {R.drawable.ic_menu28};
    public static int[] voiceKeys = {R.drawable.ic_voice28};
    public static int[] theme_key = {R.drawable.ic_theme28};
    public static int[] emojiKeys = {R.drawable.ic_emoji28};
    public static int[] closeKeys = {R.drawable.ime_ic_close};

    /** The running keyboard, or null while none runs. */
    public static SimpleIME ims;
    /** True while a fancy font is applied: typed letters become the font's letters. */
    public static boolean isFancyFontDisplay = false;
    /** True in number, phone and date fields, which get the numbers layout and no number row. */
    public static boolean isNumPwd = false;

    private static final int SET_LETTERS = 0;
    private static final int SET_SYMBOLS = 1;
    private static final int SET_NUMBERS = 2;
    private static final int CODE_ENTER = 10;
    private static final int CODE_SPACE = 32;
    /** Letter layouts (without and with the number row) by Utils.CurrentLang, the index in Utils.FullNameString. */
    private static final int[][] LETTERS = {{R.xml.ime_qwerty, R.xml.ime_qwerty_numrow},
            {R.xml.ime2_azerty, R.xml.ime2_azerty_numrow}, {R.xml.ime2_qwertz, R.xml.ime2_qwertz_numrow}};
    private static final int[] MENU_ITEMS = {R.id.ime2_menu_emoticons, R.id.ime2_menu_art, R.id.ime2_menu_clipboard,
            R.id.ime2_menu_stickers, R.id.ime2_menu_languages, R.id.ime2_menu_help};

    private SharedPreferences prefs;
    private View inputView;
    private ThemeKeyboardView keyboardView;
    private TextView[] suggestionViews;
    private MyKeyBoard keyboard;
    private int keySet = SET_LETTERS;
    /** 0 off, 1 for the next letter, 2 locked. */
    private int shiftState = 0;
    private long lastShiftTime;
    private boolean passwordField;
    private Map<Integer, String> fancyMap;
    private ThemeSaveModel theme;

    private SoundPool soundPool;
    private int soundId;
    private int loadedSoundPosition = -1;

    private Suggest suggest;
    private boolean contactsLoaded;
    private String currentWord = "";
    /** The emoji offered for the typed word, and each word of the emoji pages' Unicode names with its emoji. */
    private String emojiSuggestion;
    private Map<String, String> emojiWords;

    private FrameLayout panelFrame;
    private ViewPager pager;
    private GridView grid;
    /** The art panel's heart tab comes before its pages. */
    private int tabOffset;
    private ArrayList<String> artNames;
    private TextMojiListAdpter artAdapter;
    private RecyclerView stickerGrid;
    private List<StickerEmojiModel> stickers;
    private StickerTabImageDetailAdapter stickerAdapter;
    /** Texts copied while the keyboard runs, newest first, for the clipboard panel. */
    private final ArrayList<String> clips = new ArrayList<>();
    private ClipboardManager clipboard;

    private TapEffectController tapEffects;
    private GdxHostView tapEffectHost;
    private MovingEffect gravity;

    @Override
    public void onCreate() {
        super.onCreate();
        ims = this;
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        isFancyFontDisplay = prefs.getBoolean("isapply_fancy", false);
        Utils.CurrentLang = prefs.getInt("CurrentLang", 0);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(this);
        suggest = new Suggest(this);
        suggest.setCorrectionMode(true, 2, 3, 1);
        setupDictionaries();
    }

    @Override
    public void onDestroy() {
        if (ims == this) {
            ims = null;
        }
        if (soundPool != null) {
            soundPool.release();
        }
        clipboard.removePrimaryClipChangedListener(this);
        suggest.closeDictionaries();
        super.onDestroy();
    }

    private void setupDictionaries() {
        contactsLoaded = prefs.getBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false);
        suggest.setupSuggestionsForKeyboard(new ExternalDictionaryFactory(this).getBuildersForKeyboard(this),
                new DictionaryBackgroundLoader.Listener() {
                    @Override
                    public void onDictionaryLoadingStarted(Dictionary dictionary) {
                    }

                    @Override
                    public void onDictionaryLoadingDone(Dictionary dictionary) {
                    }

                    @Override
                    public void onDictionaryLoadingFailed(Dictionary dictionary, Throwable exception) {
                    }
                });
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        return false;
    }

    @Override
    public View onCreateInputView() {
        inputView = getLayoutInflater().inflate(R.layout.ime_input_view, null);
        keyboardView = inputView.findViewById(R.id.ime_keyboard_view);
        keyboardView.setOnKeyboardActionListener(this);
        suggestionViews = new TextView[]{inputView.findViewById(R.id.ime_suggestion_1),
                inputView.findViewById(R.id.ime_suggestion_2), inputView.findViewById(R.id.ime_suggestion_3)};
        for (final TextView view : suggestionViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickSuggestion(view.getText().toString());
                }
            });
        }
        for (int id : new int[]{R.id.ime2_menu, R.id.ime2_emoji, R.id.ime2_voice, R.id.ime_close}) {
            inputView.findViewById(id).setOnClickListener(this);
        }
        panelFrame = inputView.findViewById(R.id.ime2_panel);
        applyTheme();
        return addTapEffects(inputView);
    }

    /**
     * With the touch effect on (the effect list's "off" keeps the chosen folder), lays the libGDX tap
     * effects (view/TapEffectController) over the keyboard: each touch down on the keys starts an
     * effect there and goes on to the keys.
     */
    private View addTapEffects(View keys) {
        tapEffects = null;
        if (!prefs.getBoolean("touch_effect_on", true)) {
            return keys;
        }
        int dpi = getResources().getDisplayMetrics().densityDpi;
        final TapEffectController effects = new TapEffectController(this, false, dpi <= 320 ? "xhdpi" : dpi < 640 ? "xxhdpi" : "xxxhdpi");
        tapEffects = effects;
        final GdxHostView host = new GdxHostView(this, effects);
        tapEffectHost = host;
        keyboardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    int[] keys = new int[2];
                    int[] over = new int[2];
                    v.getLocationInWindow(keys);
                    host.getLocationInWindow(over);
                    effects.touch(new MotionXY(event.getX() + keys[0] - over[0], event.getY() + keys[1] - over[1]), false);
                }
                return false;
            }
        });
        // The effects lie over the keyboard and take its size.
        RelativeLayout frame = new RelativeLayout(this);
        keys.setId(View.generateViewId());
        frame.addView(keys, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams over = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        over.addRule(RelativeLayout.ALIGN_TOP, keys.getId());
        over.addRule(RelativeLayout.ALIGN_BOTTOM, keys.getId());
        frame.addView(host, over);
        return frame;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        int inputClass = info.inputType & InputType.TYPE_MASK_CLASS;
        int variation = info.inputType & InputType.TYPE_MASK_VARIATION;
        isNumPwd = inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_PHONE
                || inputClass == InputType.TYPE_CLASS_DATETIME;
        passwordField = inputClass == InputType.TYPE_CLASS_TEXT && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
        if (prefs.getBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false) != contactsLoaded) {
            setupDictionaries();
        }
        suggest.resetNextWordSentence();
        // number fields get the number pad while numeric keys (numeric_on) are on, else the symbols with their digit row
        keySet = !isNumPwd ? SET_LETTERS : prefs.getBoolean("numeric_on", true) ? SET_NUMBERS : SET_SYMBOLS;
        shiftState = 0;
        closePanel();
        refreshKeyboard();
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        updateAutoCaps();
        updateSuggestions();
    }

    /** Reloads the applied theme, the fancy-font map and the layout, and redraws. */
    public void refreshKeyboard() {
        loadFancyMap();
        // the touch effect turned on or off since the keys were made: make them again with or without it
        if (inputView != null && prefs.getBoolean("touch_effect_on", true) != (tapEffects != null)) {
            setInputView(onCreateInputView());
        }
        if (inputView != null) {
            applyTheme();
        }
        if (tapEffects != null) {
            final TapEffectController effects = tapEffects;
            tapEffectHost.postRunnable(new Runnable() {
                @Override
                public void run() {
                    effects.refreshEffect();
                }
            });
        }
        SetSelectKeyBoard();
    }

    /** Loads the layout of the current set for the current language and number-row setting. */
    public void SetSelectKeyBoard() {
        if (keyboardView == null) {
            return;
        }
        boolean numberRow = hasNumberRow();
        int xml;
        if (keySet == SET_NUMBERS) {
            xml = R.xml.ime_numbers;
        } else if (keySet == SET_SYMBOLS) {
            xml = numberRow ? R.xml.ime_symbols_numrow : R.xml.ime_symbols;
        } else {
            xml = LETTERS[Utils.CurrentLang > 0 && Utils.CurrentLang < LETTERS.length ? Utils.CurrentLang : 0][numberRow ? 1 : 0];
        }
        keyboard = new MyKeyBoard(this, xml, keyboardHeight(), keySet);
        keyboardView.setKeyboard(keyboard);
        showShift();
        keyboardView.setPreviewEnabled(prefs.getBoolean("prevEnable", true));
        // "Popup Fade Animation" (popupAnim): the key preview fades in and out
        try {
            Field preview = KeyboardView.class.getDeclaredField("mPreviewPopup");
            preview.setAccessible(true);
            ((PopupWindow) preview.get(keyboardView)).setAnimationStyle(prefs.getBoolean("popupAnim", false) ? android.R.style.Animation_Toast : 0);
        } catch (ReflectiveOperationException ignored) {
        }
        updateAutoCaps();
        updateSuggestions();
    }

    /** The same test MyKeyBoard makes for showing the number row. */
    private boolean hasNumberRow() {
        if (prefs.getInt("flg_lang_change", 0) != 0 || isNumPwd) {
            return false;
        }
        try {
            return prefs.getBoolean("keynumber_on", false);
        } catch (Exception e) {
            return false;
        }
    }

    private int keyboardHeight() {
        int height = prefs.getInt("keyboardHeight", 0);
        if (height <= 0 && theme != null) {
            height = theme.keyboardHeight;
        }
        if (height <= 0) {
            height = getResources().getDisplayMetrics().heightPixels / 3;
        }
        return height;
    }

    private void loadFancyMap() {
        fancyMap = null;
        String json = prefs.getString("hashString", "");
        if (json.length() > 0) {
            try {
                fancyMap = new Gson().fromJson(json, new TypeToken<HashMap<Integer, String>>() {
                }.getType());
            } catch (Exception ignored) {
            }
        }
    }

    /** The fancy-font form of a typed character, or null when no font is applied or maps it. */
    private String fancyText(int code) {
        if (!isFancyFontDisplay || fancyMap == null) {
            return null;
        }
        return fancyMap.get(code);
    }

    /**
     * Paints the keyboard with the applied theme: a built-in theme takes the drawable arrays above,
     * any other its key images from the paths the theme screens store, each falling back to the
     * built-in image.
     */
    private void applyTheme() {
        theme = ThemePrefrenceManager.getCurrantTheme(this);
        boolean builtIn = theme.source == null || theme.source.equals("static");
        int no = prefs.getInt("theme_no", 0);
        int i = no >= 0 && no < generalKeys_presed.length ? no : 0;
        ThemeKeyboardView view = keyboardView;
        view.general = keyImage(builtIn, "key_unpresed_bitmap", generalKeys_presed[i]);
        view.generalDown = keyImage(builtIn, "key_presed_bitmap", generalKeys_unpresed[i]);
        view.side = keyImage(builtIn, "del_unpresed_bitmap", sidekey_unpresed[i]);
        view.sideDown = keyImage(builtIn, "delkey_presed_bitmap", sidekey_presed[i]);
        view.dot = keyImage(builtIn, "dot_unpresed_bitmap", dotKeys_unpresed[i]);
        view.dotDown = keyImage(builtIn, "dotkey_presed_bitmap", dotKeys_presed[i]);
        view.space = keyImage(builtIn, "spacekey_unpresed", spacekey_unpresed[i]);
        view.spaceDown = keyImage(builtIn, "spacekey_presed", spacekey_presed[i]);
        ((ImageView) inputView.findViewById(R.id.ime2_menu)).setImageDrawable(keyImage(builtIn, "ic_menu", menuKeys[i]));
        ((ImageView) inputView.findViewById(R.id.ime2_emoji)).setImageDrawable(keyImage(builtIn, "ic_emoji", emojiKeys[i]));
        ((ImageView) inputView.findViewById(R.id.ime2_voice)).setImageDrawable(keyImage(builtIn, "ic_voice", voiceKeys[i]));
        ((ImageView) inputView.findViewById(R.id.ime_close)).setImageResource(closeKeys[i]);
        view.keyAlpha = Math.max(0, Math.min(255, theme.KeyTrans));
        view.paint.setColor(theme.textColor);
        Typeface typeface = Typeface.DEFAULT;
        if (!TextUtils.isEmpty(theme.fontPath) && new File(theme.fontPath).isFile()) {
            try {
                typeface = Typeface.createFromFile(theme.fontPath);
            } catch (Exception ignored) {
            }
        }
        view.paint.setTypeface(typeface);

        Bitmap background = null;
        if (!TextUtils.isEmpty(theme.bgPath)) {
            background = BitmapFactory.decodeFile(theme.bgPath);
        }
        inputView.setBackground(background != null ? new BitmapDrawable(getResources(), background) : new ColorDrawable(Utils.defaultBgColor));
        for (TextView suggestion : suggestionViews) {
            suggestion.setTextColor(theme.textColor);
            suggestion.setTypeface(typeface);
        }
        view.invalidateAllKeys();

        // the gravity effect (effect_on): the pictures of the chosen folder fall over the keys
        FrameLayout keys = (FrameLayout) view.getParent();
        keys.removeView(gravity);
        gravity = prefs.getBoolean("effect_on", false) ? new MovingEffect(this, prefs.getString("effect_path", "")) : null;
        if (gravity != null) {
            keys.addView(gravity, 1);
        }
    }

    private Drawable keyImage(boolean builtIn, String pathKey, int resource) {
        if (!builtIn) {
            String path = prefs.getString(pathKey, "");
            if (path.length() > 0 && new File(path).isFile()) {
                Drawable drawable = Drawable.createFromPath(path);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return getResources().getDrawable(resource, null);
    }

    /** Commits a clipboard entry picked in the clipboard panel. */
    public void addClip(String text) {
        commit(text);
    }

    /** Commits a text emoticon picked in the emoticon panel. */
    public void addTextHeartEmoji(String text) {
        commit(text);
    }

    /** Commits the heart art at position of the art panel. */
    public void clickeventHeartEmoji(int position) {
        String[] art = getResources().getStringArray(R.array.heart_emoji_art);
        if (position >= 0 && position < art.length) {
            commit(art[position]);
        }
    }

    private void commit(String text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null && text != null) {
            ic.commitText(text, 1);
        }
    }

    /** The bar keys, the menu entries, the tabs of a paged panel and the cells of the sticker grid. */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ime_close) {
            if (panelFrame.getVisibility() == View.VISIBLE) {
                closePanel();
            } else {
                requestHideSelf(0);
            }
        } else if (id == R.id.ime2_menu) {
            View menu = openPanel(R.layout.ime2_panel_menu);
            for (int item : MENU_ITEMS) {
                menu.findViewById(item).setOnClickListener(this);
            }
        } else if (id == R.id.ime2_emoji) {
            EmojiPagerAdapter adapter = new EmojiPagerAdapter(this);
            adapter.setListener(this);
            showPager(adapter, EmojiPopup.categoryIcons, null, 0);
            pager.setCurrentItem(RecentEmojiStore.getInstance(this).getRecents().isEmpty() ? 1 : 0);
        } else if (id == R.id.ime2_menu_emoticons) {
            TextmojiPagerAdapter adapter = new TextmojiPagerAdapter(this);
            adapter.setListener(this);
            showPager(adapter, TextmojiPopup.textmojiIcons, null, 0);
            pager.setCurrentItem(RecentTextmojiStore.getInstance(this).getRecents().isEmpty() ? 1 : 0);
        } else if (id == R.id.ime2_menu_art) {
            showArt();
        } else if (id == R.id.ime2_menu_clipboard) {
            onPrimaryClipChanged();
            ((ListView) openPanel(R.layout.ime2_panel_list)).setAdapter(new ClipboardAdapter(this, clips));
        } else if (id == R.id.ime2_menu_stickers) {
            showStickers();
        } else if (id == R.id.ime2_menu_languages) {
            ((ListView) openPanel(R.layout.ime2_panel_list)).setAdapter(
                    new KeypadLangListAdapter(this, new ArrayList<>(Arrays.asList(Utils.FullNameString)), this));
        } else if (id == R.id.ime2_voice) {
            ((ListView) openPanel(R.layout.ime2_panel_list)).setAdapter(new VoiceTypingLangListAdapter(this,
                    new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ime2_voice_langs))),
                    prefs.getInt("pos", 0), prefs.getString("lang_pos", "en-US")));
        } else if (id == R.id.ime2_menu_help) {
            closePanel();
            startActivity(new Intent(this, HelpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (v.getParent() == stickerGrid && stickerGrid.getChildAdapterPosition(v) >= 0) {
            commitImage(new File(stickers.get(stickerGrid.getChildAdapterPosition(v)).getThumb_path()));
        } else if (v.getTag() instanceof Integer) {
            selectTab((Integer) v.getTag());
        }
    }

    /** Shows a panel in place of the keys, at their height, until the close key brings them back. */
    private View openPanel(int layout) {
        panelFrame.removeAllViews();
        View panel = getLayoutInflater().inflate(layout, panelFrame, false);
        panelFrame.addView(panel);
        panelFrame.getLayoutParams().height = keyboardView.getHeight();
        panelFrame.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(View.INVISIBLE);
        return panel;
    }

    private void closePanel() {
        if (panelFrame != null) {
            panelFrame.removeAllViews();
            panelFrame.setVisibility(View.GONE);
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a paged panel with a tab per page, showing the page's icon or else its name; the first
     * offset tabs show the grid instead of a page.
     */
    private void showPager(PagerAdapter adapter, int[] icons, List<String> names, int offset) {
        View panel = openPanel(R.layout.ime2_panel_pager);
        pager = panel.findViewById(R.id.ime2_pager);
        grid = panel.findViewById(R.id.ime2_grid);
        tabOffset = offset;
        pager.setAdapter(adapter);
        LinearLayout strip = panel.findViewById(R.id.ime2_tabs);
        for (int i = 0; i < (icons != null ? icons.length : names.size()); i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.ime2_tab, strip, false);
            if (icons != null) {
                tab.setBackgroundResource(icons[i]);
                tab.setText(adapter.getPageTitle(i));
            } else {
                tab.setText(names.get(i));
            }
            tab.setTag(i);
            tab.setSelected(i == 0);
            tab.setOnClickListener(this);
            strip.addView(tab);
        }
    }

    private void selectTab(int tab) {
        LinearLayout strip = panelFrame.findViewById(R.id.ime2_tabs);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == tab);
        }
        grid.setVisibility(tab < tabOffset ? View.VISIBLE : View.GONE);
        pager.setVisibility(tab < tabOffset ? View.GONE : View.VISIBLE);
        if (tab >= tabOffset) {
            pager.setCurrentItem(tab - tabOffset);
        }
    }

    /** Commits a tapped emoji and puts it first on the recents page. */
    @Override
    public void onEmojiClicked(String emoji) {
        commit(EmojiText.toDisplayText(emoji));
        addRecent(RecentEmojiStore.getInstance(this), emoji);
        ((EmojiPagerAdapter) pager.getAdapter()).refresh();
    }

    /** Commits a tapped emoticon and puts it first on the recents page. */
    @Override
    public void onTextmojiClicked(String textmoji) {
        commit(textmoji);
        addRecent(RecentTextmojiStore.getInstance(this), textmoji);
        ((TextmojiPagerAdapter) pager.getAdapter()).refresh();
    }

    private void addRecent(RecentStore store, String item) {
        List<String> recents = store.getRecents();
        recents.remove(item);
        recents.add(0, item);
        if (recents.size() > 32) {
            recents.remove(32);
        }
        store.save();
    }

    /**
     * The art panel: the heart art grid (ArtAdapter, committed by clickeventHeartEmoji), then a page
     * per ArtMoji category added in ArtMojiActivity ("art_name"), whose texts TextMojiListAdpter
     * commits through addTextHeartEmoji.
     */
    private void showArt() {
        artNames = new ArrayList<>();
        try {
            JSONArray names = new JSONArray(PreferenceManager.getStringData(this, "art_name"));
            for (int i = 0; i < names.length(); i++) {
                artNames.add(names.getString(i));
            }
        } catch (Exception ignored) {
        }
        ArrayList<String> hearts = new ArrayList<>();
        for (int i = 1; i <= getResources().getStringArray(R.array.heart_emoji_art).length; i++) {
            hearts.add("ime2_art_" + i + ":offline");
        }
        ArrayList<String> tabs = new ArrayList<>(artNames);
        tabs.add(0, getString(R.string.ime2_hearts));
        artAdapter = new TextMojiListAdpter(this, arts(0), artNames);
        showPager(artAdapter, null, tabs, 1);
        grid.setAdapter(new ArtAdapter(this, hearts, 0));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                artAdapter.addnewData(arts(position));
            }
        });
        selectTab(0);
    }

    /** The texts of the art category at position, from each category's art the splash screen saved ("art_data"). */
    private ArrayList<ArtMojiModelSimpleIME> arts(int position) {
        ArrayList<ArtMojiModelSimpleIME> list = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(PreferenceManager.getStringData(this, "art_data"));
            for (int i = 0; i < data.length(); i++) {
                JSONArray art = data.getJSONObject(i).optJSONArray(artNames.get(position));
                for (int j = 0; art != null && j < art.length(); j++) {
                    list.add(new ArtMojiModelSimpleIME(art.getString(j)));
                }
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /** Adds the text on the clipboard to the top of the clipboard panel's list. */
    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboard.getPrimaryClip();
        CharSequence text = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).coerceToText(this) : null;
        if (!TextUtils.isEmpty(text)) {
            clips.remove(text.toString());
            clips.add(0, text.toString());
        }
    }

    /** A keyboard language was picked (KeypadLangListAdapter saves it and reloads the keys). */
    @Override
    public void click() {
        closePanel();
    }

    /**
     * The GIF and sticker panel: a tab per downloaded sticker pack (Data.sticker_sdcard_path) with a
     * thumb folder, over the GIFs and stickers of the chosen pack.
     */
    private void showStickers() {
        View panel = openPanel(R.layout.ime2_panel_stickers);
        stickerGrid = panel.findViewById(R.id.ime2_sticker_grid);
        stickerGrid.setLayoutManager(new GridLayoutManager(this, 4));
        stickerGrid.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(SimpleIME.this);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        ArrayList<TabCategoryModel> packs = new ArrayList<>();
        File[] dirs = new File(Data.sticker_sdcard_path).listFiles();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                if (new File(dir, "thumb").isDirectory()) {
                    packs.add(new TabCategoryModel(dir.getName()));
                }
            }
        }
        GifTabCategoriesAdapter tabs = new GifTabCategoriesAdapter(packs, getResources().getColor(R.color.diy_fancyfont_selected),
                getResources().getColor(R.color.diy_fancyfont_unselected));
        tabs.setSelectionListener(this);
        RecyclerView strip = panel.findViewById(R.id.ime2_sticker_tabs);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(tabs);
        if (!packs.isEmpty()) {
            tabs.setCurrentSelectedPosition(0);
            onCategorySelected(packs.get(0), 1);
        }
    }

    /** Shows the GIFs and stickers of a pack: the files of its thumb folder. */
    @Override
    public void onCategorySelected(TabCategoryModel pack, int position) {
        stickers = new ArrayList<>();
        File[] files = new File(Data.sticker_sdcard_path + pack.getName(), "thumb").listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                stickers.add(new StickerEmojiModel(file.getName(), file.getPath()));
            }
        }
        stickerAdapter = new StickerTabImageDetailAdapter(this, stickers);
        stickerGrid.setAdapter(stickerAdapter);
    }

    /**
     * Puts a GIF or sticker into the field as content (through the app's FileProvider) where the
     * field takes its type; elsewhere the sticker grid's adapter shares it.
     */
    private void commitImage(File file) {
        String mime = "image/" + file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
        EditorInfo info = getCurrentInputEditorInfo();
        InputConnection ic = getCurrentInputConnection();
        for (String type : EditorInfoCompat.getContentMimeTypes(info)) {
            if (ic != null && ClipDescription.compareMimeTypes(mime, type)) {
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                InputConnectionCompat.commitContent(ic, info, new InputContentInfoCompat(uri, new ClipDescription(file.getName(), new String[]{mime}), null),
                        InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null);
                return;
            }
        }
        stickerAdapter.shareGif(file.getPath());
    }

    @Override
    public void onPress(int primaryCode) {
        keyboardView.setPreviewEnabled(primaryCode > CODE_SPACE && prefs.getBoolean("prevEnable", true));
        playKeySound();
        if (prefs.getBoolean("vibEnable", true)) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(25);
            }
        }
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                deleteBackward(ic);
                break;
            case Keyboard.KEYCODE_SHIFT:
                long now = System.currentTimeMillis();
                if (shiftState == 1 && now - lastShiftTime < 400) {
                    shiftState = 2;
                } else {
                    shiftState = shiftState == 0 ? 1 : 0;
                }
                lastShiftTime = now;
                showShift();
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                keySet = keySet == SET_LETTERS ? SET_SYMBOLS : SET_LETTERS;
                shiftState = 0;
                SetSelectKeyBoard();
                break;
            case CODE_ENTER:
                EditorInfo info = getCurrentInputEditorInfo();
                int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
                if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0 && action != EditorInfo.IME_ACTION_NONE
                        && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
                    ic.performEditorAction(action);
                } else if ((info.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
                    ic.commitText("\n", 1);
                } else {
                    sendKeyChar('\n');
                }
                break;
            default:
                int code = primaryCode;
                if (shiftState > 0 && Character.isLetter(code)) {
                    code = Character.toUpperCase(code);
                }
                if (primaryCode == CODE_SPACE) {
                    autoCorrect(ic);
                }
                String fancy = fancyText(code);
                ic.commitText(fancy != null ? fancy : String.valueOf(Character.toChars(code)), 1);
                if (shiftState == 1 && Character.isLetter(primaryCode)) {
                    shiftState = 0;
                    showShift();
                }
        }
    }

    /** Deletes the selection, or else the last character as the user sees it. */
    private void deleteBackward(InputConnection ic) {
        CharSequence selected = ic.getSelectedText(0);
        if (!TextUtils.isEmpty(selected)) {
            ic.commitText("", 1);
            return;
        }
        CharSequence before = ic.getTextBeforeCursor(16, 0);
        if (TextUtils.isEmpty(before)) {
            sendDownUpKeyEvents(android.view.KeyEvent.KEYCODE_DEL);
            return;
        }
        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(before.toString());
        int start = iterator.preceding(before.length());
        ic.deleteSurroundingText(start == BreakIterator.DONE ? 1 : before.length() - start, 0);
    }

    private void showShift() {
        if (keyboard != null && keySet == SET_LETTERS) {
            keyboard.setShifted(shiftState > 0);
            keyboardView.invalidateAllKeys();
        }
    }

    /** With auto capitals on, shift turns on where the field wants a capital. */
    private void updateAutoCaps() {
        if (keyboardView == null || keySet != SET_LETTERS || shiftState == 2 || !prefs.getBoolean("capsEnable", true)) {
            return;
        }
        InputConnection ic = getCurrentInputConnection();
        EditorInfo info = getCurrentInputEditorInfo();
        if (ic == null || info == null || info.inputType == InputType.TYPE_NULL) {
            return;
        }
        int caps = ic.getCursorCapsMode(info.inputType);
        if ((caps != 0 ? 1 : 0) != shiftState) {
            shiftState = caps != 0 ? 1 : 0;
            showShift();
        }
    }

    /**
     * Shows completions of the word before the cursor, with its emoji while emoji suggestions are
     * on, or the words that usually follow the previous word right after a space. Off while the
     * suggestion bar is turned off and wherever no words are predicted.
     */
    private void updateSuggestions() {
        if (suggestionViews == null) {
            return;
        }
        List<String> words = new ArrayList<>();
        currentWord = "";
        emojiSuggestion = null;
        InputConnection ic = getCurrentInputConnection();
        if (predicting() && prefs.getBoolean("suggestionEnable", true) && ic != null) {
            CharSequence before = ic.getTextBeforeCursor(48, 0);
            String text = before == null ? "" : before.toString();
            currentWord = lastWord(text);
            if (currentWord.length() > 0) {
                words = suggest.getSuggestions(currentWord, suggestionViews.length);
                emojiSuggestion = emojiFor(currentWord);
            } else if (text.endsWith(" ")) {
                String[] parts = text.trim().split("[^\\p{L}']+");
                if (parts.length > 0 && parts[parts.length - 1].length() > 0) {
                    words = suggest.getNextWords(parts[parts.length - 1], suggestionViews.length);
                }
            }
        }
        if (emojiSuggestion != null) {
            words.add(Math.min(words.size(), suggestionViews.length - 1), emojiSuggestion);
        }
        for (int i = 0; i < suggestionViews.length; i++) {
            suggestionViews[i].setText(i < words.size() ? words.get(i) : "");
        }
    }

    /** Words are predicted while word prediction is on, except in password and number fields and while a fancy font is applied. */
    private boolean predicting() {
        return prefs.getBoolean("isWordPrediction", true) && !passwordField && !isNumPwd && !isFancyFontDisplay;
    }

    /** The letters and apostrophes that end text. */
    private static String lastWord(CharSequence text) {
        int start = text == null ? 0 : text.length();
        while (start > 0 && (Character.isLetter(text.charAt(start - 1)) || text.charAt(start - 1) == '\'')) {
            start--;
        }
        return text == null ? "" : text.subSequence(start, text.length()).toString();
    }

    /**
     * With autocorrection on (auto_correct_enable), a word that the dictionaries do not know
     * becomes the top suggestion for it as the space after it is typed.
     */
    private void autoCorrect(InputConnection ic) {
        if (!prefs.getBoolean(PreferenceKeys.AUTO_CURRACT_ENABLE, false) || !predicting()) {
            return;
        }
        String word = lastWord(ic.getTextBeforeCursor(48, 0));
        List<String> words = word.length() > 1 && !suggest.isValidWord(word) ? suggest.getSuggestions(word, 1) : null;
        if (words != null && !words.isEmpty()) {
            ic.deleteSurroundingText(word.length(), 0);
            ic.commitText(words.get(0), 1);
        }
    }

    /**
     * With emoji suggestions on (isEmojiSuggestion), the emoji of the emoji pages whose Unicode
     * name has word ("pizza" gives the slice of pizza), or null.
     */
    private String emojiFor(String word) {
        if (!prefs.getBoolean("isEmojiSuggestion", false)) {
            return null;
        }
        if (emojiWords == null) {
            emojiWords = new HashMap<>();
            for (int page : new int[]{R.array.emoji_eight_smiley_people, R.array.emoji_eight_animals_nature, R.array.emoji_eight_food_drink,
                    R.array.emoji_eight_activity, R.array.emoji_eight_travel_places, R.array.emoji_eight_objects, R.array.emoji_eight_symbols}) {
                for (String code : getResources().getStringArray(page)) {
                    String emoji = EmojiText.toDisplayText(code);
                    String name = Character.getName(emoji.codePointAt(0));
                    for (String part : name == null ? new String[0] : name.toLowerCase(Locale.ROOT).split("[^a-z]+")) {
                        if (part.length() > 2 && !part.equals("with") && !part.equals("and") && !emojiWords.containsKey(part)) {
                            emojiWords.put(part, emoji);
                        }
                    }
                }
            }
        }
        return emojiWords.get(word.toLowerCase(Locale.ROOT));
    }

    /** Replaces the word before the cursor with the picked word and a space; an emoji goes after the word. */
    private void pickSuggestion(String word) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null || word.length() == 0) {
            return;
        }
        if (word.equals(emojiSuggestion)) {
            ic.commitText(" " + word + " ", 1);
            return;
        }
        ic.deleteSurroundingText(currentWord.length(), 0);
        ic.commitText(word + " ", 1);
    }

    /** Commits the word that a swipe over the letters spells, by the suggestions, and a space. */
    void commitSwipe(String letters) {
        InputConnection ic = getCurrentInputConnection();
        String word = suggest.getSwipeWord(letters);
        if (ic != null && word != null) {
            ic.commitText((shiftState > 0 ? word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1) : word) + " ", 1);
        }
    }

    /** Plays the key sound picked for the theme, or else in the sound list, at the set volume. */
    private void playKeySound() {
        if (!prefs.getBoolean("soundEnable", true)) {
            return;
        }
        int position = theme != null && theme.selectedSountID > 0 ? theme.selectedSountID : prefs.getInt("selectedSountID", 0);
        if (position != loadedSoundPosition) {
            if (soundPool == null) {
                soundPool = new SoundPool.Builder().setMaxStreams(4)
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
                        .build();
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                        if (status == 0 && sampleId == soundId) {
                            float volume = Math.min(1f, prefs.getFloat("soundProgress", 10f) / 15f);
                            pool.play(sampleId, volume, volume, 1, 0, 1f);
                        }
                    }
                });
            }
            soundId = position > 0 && position < Utils.soundList.length && Utils.soundList[position] != 0
                    ? soundPool.load(this, Utils.soundList[position], 1) : 0;
            loadedSoundPosition = position;
            // the sample plays once it has loaded
            return;
        }
        if (soundId != 0) {
            float volume = Math.min(1f, prefs.getFloat("soundProgress", 10f) / 15f);
            soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }

    @Override
    public void onText(CharSequence text) {
        commit(text.toString());
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * The help slides opened from the keyboard's menu: a page per bar key (emoji, menu, close) with
     * its caption; skip, cancel and back close them.
     */
    public static class HelpActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ArrayList<HelpImageModel> slides = new ArrayList<>();
            for (int key : new int[]{emojiKeys[0], menuKeys[0], closeKeys[0]}) {
                slides.add(new HelpImageModel(key));
            }
            ViewPager pager = new ViewPager(this);
            pager.setAdapter(new SlidingImage_Adapter(this, slides, getResources().getStringArray(R.array.ime2_help_texts)));
            setContentView(pager);
        }
    }

    /**
     * Draws each key with the theme's image for its kind (letters, side keys, dot and comma,
     * space), pressed or not, and its label in the theme's text colour and font; letters show
     * their fancy-font form while a fancy font is applied. With swipe typing on (swipeEnable), a
     * finger that slides from a letter to other letters leaves a trail in the swipe colour
     * (swipeColorCode) and types the word it spells instead of a key.
     */
    public static class ThemeKeyboardView extends KeyboardView {

        Drawable general, generalDown, side, sideDown, dot, dotDown, space, spaceDown;
        int keyAlpha = 255;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int inset;
        private final Paint trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path trail = new Path();
        /** The letters a swipe has passed, while one goes on. */
        private StringBuilder swipe;
        private int swipeStart;

        public ThemeKeyboardView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.WHITE);
            inset = (int) (2 * context.getResources().getDisplayMetrics().density);
            trailPaint.setStyle(Paint.Style.STROKE);
            trailPaint.setStrokeCap(Paint.Cap.ROUND);
            trailPaint.setStrokeJoin(Paint.Join.ROUND);
            trailPaint.setStrokeWidth(3 * inset);
        }

        @Override
        public boolean onTouchEvent(MotionEvent me) {
            if (ims == null || getKeyboard() == null || !ims.prefs.getBoolean("swipeEnable", false)) {
                return super.onTouchEvent(me);
            }
            int code = letterAt(me.getX(), me.getY());
            switch (me.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swipe = null;
                    swipeStart = code;
                    trail.rewind();
                    trail.moveTo(me.getX(), me.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    trail.lineTo(me.getX(), me.getY());
                    if (swipe == null && swipeStart > 0 && code > 0 && code != swipeStart) {
                        // the finger left its letter for another: a swipe, so the key is not typed
                        swipe = new StringBuilder().appendCodePoint(swipeStart);
                        MotionEvent cancel = MotionEvent.obtain(me);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (swipe != null) {
                        if (code > 0 && code != swipe.codePointBefore(swipe.length())) {
                            swipe.appendCodePoint(code);
                        }
                        invalidate();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (swipe != null) {
                        if (me.getActionMasked() == MotionEvent.ACTION_UP) {
                            ims.commitSwipe(swipe.toString());
                        }
                        swipe = null;
                        invalidate();
                        return true;
                    }
                    break;
            }
            return super.onTouchEvent(me);
        }

        /** The letter of the key at x, y, or 0. */
        private int letterAt(float x, float y) {
            for (Keyboard.Key key : getKeyboard().getKeys()) {
                if (key.codes.length > 0 && Character.isLetter(key.codes[0]) && key.isInside((int) x - getPaddingLeft(), (int) y - getPaddingTop())) {
                    return key.codes[0];
                }
            }
            return 0;
        }

        @Override
        public void onDraw(Canvas canvas) {
            Keyboard keyboard = getKeyboard();
            if (keyboard == null || general == null) {
                return;
            }
            for (Keyboard.Key key : keyboard.getKeys()) {
                int code = key.codes.length > 0 ? key.codes[0] : 0;
                Drawable image;
                if (code == CODE_SPACE) {
                    image = key.pressed ? spaceDown : space;
                } else if (code == ',' || code == '.') {
                    image = key.pressed ? dotDown : dot;
                } else if (code <= 0 || code == CODE_ENTER) {
                    boolean down = key.pressed || (code == Keyboard.KEYCODE_SHIFT && keyboard.isShifted());
                    image = down ? sideDown : side;
                } else {
                    image = key.pressed ? generalDown : general;
                }
                image.setBounds(key.x + inset, key.y + inset, key.x + key.width - inset, key.y + key.height - inset);
                image.setAlpha(keyAlpha);
                image.draw(canvas);
                if (key.label == null) {
                    continue;
                }
                String label = key.label.toString();
                if (code > 0 && Character.isLetter(code) && keyboard.isShifted()) {
                    label = label.toUpperCase();
                    code = Character.toUpperCase(code);
                }
                if (ims != null && ims.fancyText(code) != null) {
                    label = ims.fancyText(code);
                }
                paint.setTextSize(key.height * (label.length() > 1 && code <= 0 ? 0.3f : 0.42f));
                float y = key.y + (key.height - paint.descent() - paint.ascent()) / 2f;
                canvas.drawText(label, key.x + key.width / 2f, y, paint);
            }
            if (swipe != null) {
                int color = ims.prefs.getInt("swipeColorCode", -1);
                trailPaint.setColor(color == -1 ? -14521120 : color);
                canvas.drawPath(trail, trailPaint);
            }
        }
    }
}
