package com.telrotro.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Vibrator;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotro.Manager.ThemePrefrenceManager;
import com.telrotro.Model.ThemeSaveModel;
import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.view.MyKeyBoard;

import java.io.File;
import java.text.BreakIterator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.Dictionary;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.DictionaryBackgroundLoader;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.ExternalDictionaryFactory;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.Suggest;

/**
 * The keyboard. It shows the letters, symbols or numbers layout (view/MyKeyBoard) in a keyboard
 * view painted with the applied theme, commits what is typed to the current input connection and
 * shows word suggestions. The app's screens and panels reach the running keyboard through ims.
 */
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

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
    public static int[] menuKeys = {R.drawable.ime_ic_bar};
    public static int[] voiceKeys = {R.drawable.ime_ic_bar};
    public static int[] theme_key = {R.drawable.ime_ic_bar};
    public static int[] emojiKeys = {R.drawable.ime_ic_bar};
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

    @Override
    public void onCreate() {
        super.onCreate();
        ims = this;
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        isFancyFontDisplay = prefs.getBoolean("isapply_fancy", false);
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
        inputView.findViewById(R.id.ime_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestHideSelf(0);
            }
        });
        applyTheme();
        return inputView;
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
        keySet = isNumPwd ? SET_NUMBERS : SET_LETTERS;
        shiftState = 0;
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
        if (inputView != null) {
            applyTheme();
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
            xml = numberRow ? R.xml.ime_qwerty_numrow : R.xml.ime_qwerty;
        }
        keyboard = new MyKeyBoard(this, xml, keyboardHeight(), keySet);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setPreviewEnabled(prefs.getBoolean("prevEnable", true));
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
     * Shows completions of the word before the cursor, or the words that usually follow the
     * previous word right after a space. Off while word prediction or the suggestion bar is
     * turned off, in password fields and while a fancy font is applied.
     */
    private void updateSuggestions() {
        if (suggestionViews == null) {
            return;
        }
        List<String> words = null;
        currentWord = "";
        InputConnection ic = getCurrentInputConnection();
        boolean enabled = prefs.getBoolean("isWordPrediction", true) && prefs.getBoolean("suggestionEnable", true)
                && !passwordField && !isNumPwd && !isFancyFontDisplay;
        if (enabled && ic != null) {
            CharSequence before = ic.getTextBeforeCursor(48, 0);
            String text = before == null ? "" : before.toString();
            int end = text.length();
            int start = end;
            while (start > 0 && (Character.isLetter(text.charAt(start - 1)) || text.charAt(start - 1) == '\'')) {
                start--;
            }
            currentWord = text.substring(start, end);
            if (currentWord.length() > 0) {
                words = suggest.getSuggestions(currentWord, suggestionViews.length);
            } else if (end > 0 && text.charAt(end - 1) == ' ') {
                String[] parts = text.trim().split("[^\\p{L}']+");
                if (parts.length > 0 && parts[parts.length - 1].length() > 0) {
                    words = suggest.getNextWords(parts[parts.length - 1], suggestionViews.length);
                }
            }
        }
        for (int i = 0; i < suggestionViews.length; i++) {
            suggestionViews[i].setText(words != null && i < words.size() ? words.get(i) : "");
        }
    }

    /** Replaces the word before the cursor with the picked word and a space. */
    private void pickSuggestion(String word) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null || word.length() == 0) {
            return;
        }
        ic.deleteSurroundingText(currentWord.length(), 0);
        ic.commitText(word + " ", 1);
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
            }
            soundId = position > 0 && position < Utils.soundList.length && Utils.soundList[position] != 0
                    ? soundPool.load(this, Utils.soundList[position], 1) : 0;
            loadedSoundPosition = position;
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
     * Draws each key with the theme's image for its kind (letters, side keys, dot and comma,
     * space), pressed or not, and its label in the theme's text colour and font; letters show
     * their fancy-font form while a fancy font is applied.
     */
    public static class ThemeKeyboardView extends KeyboardView {

        Drawable general, generalDown, side, sideDown, dot, dotDown, space, spaceDown;
        int keyAlpha = 255;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int inset;

        public ThemeKeyboardView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.WHITE);
            inset = (int) (2 * context.getResources().getDisplayMetrics().density);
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
        }
    }
}
