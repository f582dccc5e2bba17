/*
 * Lays out an input-method keyboard loaded from XML so its rows fill a fixed pixel height. The
 * constructor stores that height and sets par to 16% of it, then calls refresh. refresh decides
 * from theme preferences and SimpleIME.isNumPwd whether a number row is shown and picks one key
 * height. setKeyHeight then walks the keys and rewrites each one's height and y. The first row is
 * par tall when a number row is shown.
 */
package com.telrotro.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.util.Log;

import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.service.SimpleIME;

import java.util.List;

public class MyKeyBoard extends Keyboard {
    /**
     * Static, so every instance shares the last height passed to any constructor.
     */
    public static int keyboardHeight;
    public static int mKeyHeight;
    int set = 0;
    int mVerticleGap;
    /**
     * Height of the number row, replaced in the constructor by keyboardHeight * 16 / 100. For
     * example, 800 gives 128.
     */
    int par = 40;
    boolean isNumberRow = false;
    Context context;
    int margin;

    SharedPreferences prefs;


    public MyKeyBoard(Context context, int xmlLayoutResId, int keyboardHeight, int key_set) {
        super(context, xmlLayoutResId);

        this.prefs =  context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        this.set = key_set;
        this.keyboardHeight = keyboardHeight;
        this.par = (keyboardHeight * 16) / 100;
        refresh();


    }


    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        Key key = super.createKeyFromXml(res, parent, x, y, parser);

        return key;
    }

    @Override
    public int getHeight() {
        return keyboardHeight;
    }

    @Override
    public int[] getNearestKeys(int x, int y) {
        List<Key> keys = getKeys();
        Key[] arrKeys = keys.toArray(new Key[keys.size()]);
        int i = 0;
        for (Key key : arrKeys) {
            if (key.isInside(x, y)) {
                return new int[]{i};
            }
            i++;
        }
        return new int[0];
    }

    public void refresh() {

        //check if user enabled the number row
        if ((prefs.getInt("flg_lang_change", 0) == 0 && !SimpleIME.isNumPwd)) {


            try {
                this.isNumberRow = prefs.getBoolean("keynumber_on", false);

            } catch (Exception e) {
                this.isNumberRow = false;

            }

        } else {
            this.isNumberRow = false;

        }


        // Set 0 chooses between four and five rows by Utils.CurrentLang. Any other set always uses
        // four.
        if (set == 0) {
            int lang = Utils.CurrentLang;
            if (lang != 39 && lang != 48 && lang != 44) {
                if (this.isNumberRow) {
                    Log.w("msg", "MyKeyboard_set 00--");
                    int currentLang = Utils.CurrentLang;
                    if (currentLang != 31 && currentLang != 51 && currentLang != 58) {
                        // With height 800 and par 128, (800 - 128) / 4 gives 168 per row, so one
                        // number row plus four rows fills 800.
                        mKeyHeight = (keyboardHeight - par) / 4;
                    } else {
                        // For these language values the remaining height is split five ways: (800
                        // - 128) / 5 = 134.
                        mKeyHeight = (keyboardHeight - par) / 5;
                    }
                } else if (lang != 31 && lang != 51 && lang != 58) {
                    mKeyHeight = keyboardHeight / 4;
                } else if (prefs.getBoolean("keynumberother_lang", true)) {
                    mKeyHeight = keyboardHeight / 4;
                } else {
                    mKeyHeight = keyboardHeight / 5;
                }
            } else if (this.isNumberRow) {
                mKeyHeight = (keyboardHeight / 5);
            } else {
                mKeyHeight = keyboardHeight / 4;
            }


        } else {


            if (this.isNumberRow) {
                Log.w("msg", "MyKeyboard_set else true---------------------------------");
                mKeyHeight = (keyboardHeight -par)/4;
            } else {
                Log.w("msg", "MyKeyboard_set  else false---------------------------------");
                mKeyHeight = keyboardHeight / 4;
            }
        }


        mVerticleGap = 0;


        setKeyHeight(this.mKeyHeight);


        this.getNearestKeys(0, 0);
    }


    @Override
    protected void setKeyHeight(int pt) {
        List<Key> keys = getKeys();
        int previousY = 0;
        for (Key key : keys) {
            key.height = pt;
            int y = key.y;
            if (y != 0) {


                // A row break is when a key's y is greater than the y of the previous row.
                if (y - previousY > 0) {
                    if (key.label != null) {
                        margin += mKeyHeight + mVerticleGap;
                    } else
                        margin += mKeyHeight + mVerticleGap;
                    previousY = y;

                }
                // With a number row, the short first row is par tall. Subtracting (mKeyHeight -
                // par) pulls the other rows up. For example, 168 - (168 - 128) = 128 for the
                // second row, and 336 - 40 = 296 for the third.
                if (isNumberRow) {
                    key.y = margin - (mKeyHeight - par);
                } else {
                    key.y = margin;
                }

            } else {
                //first row


                if (isNumberRow) {
                    // Keys in the row at y 0 become the short number row.
                    key.height = par;



                    key.y = margin;
                    previousY = y;
                }

            }


        }
        // Also stores pt as the keyboard's default key height.
        super.setKeyHeight(pt);
    }

}
