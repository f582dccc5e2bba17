/*
 * A settings screen for typing options. It loads saved flags into check boxes, then lets each row
 * or check box flip a flag and write it at once to the private theme preferences, and for some
 * flags also to static fields on Utils. Suggestions, emoji prediction, contact suggestions and
 * auto-correction depend on word prediction: when it is off they show a toast instead of changing.
 * The swipe color is picked from a grid dialog and shown in a round swatch. Banner ads load in
 * onCreate and follow the activity's pause, resume and destroy calls.
 */
package com.telrotro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.MoPubAds;
import com.telrotro.Utility.Utils;
import com.telrotro.adapter.ColorGridAdapter;
import com.telrotro.mApp;
import com.telrotro.permission.PermissionManager;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.staticData.Data;
import com.mopub.mobileads.MoPubView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.Dictionary;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.DictionaryAddOnAndBuilder;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.DictionaryBackgroundLoader;
import font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries.Suggest;

import java.util.List;

public class DiyTypinActivity extends Activity {
    CheckBox checkemojiprediction;
    RelativeLayout relemojiprediction;


    CheckBox checkautocorrection;
    RelativeLayout relautocurract;
    CheckBox checkcontactsugge;
    RelativeLayout relcontactsugge;
    MaterialRippleLayout pref_back_layout;

    /**
     * One editor is shared by every handler, and each change is saved with commit, so it is
     * written synchronously before the handler returns.
     */
    private SharedPreferences.Editor edit;
    private SharedPreferences prefs;
    private CheckBox chkSwipe;
    private RelativeLayout swipe;
    ImageView swipeColorBtn;
    /**
     * A round swatch whose background shows the current swipe color. swipeColorBtn is a separate
     * view that only opens the picker.
     */
    private View swipeColorView;

    CheckBox check_numeric;
    RelativeLayout rel_numeric;

    RelativeLayout relwordprediction;
    CheckBox checkboxwordprediction;
    RelativeLayout relsuggestion;
    CheckBox checkboxsuggestion;
    /**
     * Container that BannerAds fills with a banner or hides, depending on the ad-removal flag.
     */
    FrameLayout bannerUnit;

    /**
     * Binds every widget field. It must run after setContentView, and before
     * checkAndShowAdWithRemote, initValue and setAllClick, which all use these fields.
     */
    private void findViewByIds() {

        checkemojiprediction = findViewById(R.id.checkemojiprediction);
        checkautocorrection = findViewById(R.id.checkautocorrection);
        checkcontactsugge = findViewById(R.id.checkcontactsugge);
        check_numeric = findViewById(R.id.check_numeric);

        relemojiprediction = findViewById(R.id.relemojiprediction);
        relautocurract = findViewById(R.id.relautocurract);
        relcontactsugge = findViewById(R.id.relcontactsugge);

        pref_back_layout = findViewById(R.id.pref_back_layout);
        rel_numeric = findViewById(R.id.rel_numeric);
        swipeColorBtn = findViewById(R.id.swipeColorBtn);
        swipeColorView = findViewById(R.id.swipeColorview);
        swipe = findViewById(R.id.swipe);
        chkSwipe = findViewById(R.id.chkSwipe);


        relwordprediction = findViewById(R.id.relwordprediction);
        checkboxwordprediction = findViewById(R.id.checkboxwordprediction);

        relsuggestion = findViewById(R.id.relsuggestion);
        checkboxsuggestion = findViewById(R.id.checkboxsuggestion);

        bannerUnit = findViewById(R.id.bannerUnit);

    }


    private void hideView() {
        // The navigation bar is hidden only when the remote config flag is on; otherwise the
        // window is left as it is.
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled))
            hidenavView();
    }

    private void hidenavView() {
        final View decorView = getWindow().getDecorView();
        // Sticky immersive mode lets a swipe bring the bar back for a moment, after which it hides
        // again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_typin);
        // This MoPub banner is separate from the remote-config banner that
        // checkAndShowAdWithRemote places in bannerUnit.
        MoPubAds.loadBannerAd(this, (MoPubView) findViewById(R.id.adviewMoPub));


        // initPref must run first because initValue reads prefs. initValue runs before
        // setAllClick, so setting the starting checked states fires no listener and writes nothing
        // back.
        initPref();
        findViewByIds();
        hideView();
        checkAndShowAdWithRemote();
        initValue();
        setAllClick();
    }

    private void initPref() {
        // Every key this screen reads or writes is in this one private preferences file.
        prefs = getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit = prefs.edit();
    }

    private void initValue() {
        // The numeric option defaults to on when the key is missing. The swipe, auto-correction,
        // contacts and emoji options default to off.
        if (prefs.getBoolean("numeric_on", true)) {
            check_numeric.setChecked(true);
        } else {
            check_numeric.setChecked(false);
        }

        GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.circular_shape);
        int swipeColor;
        // A value of -1 in Utils.swipeColorCode means no color has been chosen, so the default
        // swatch color is used.
        if (Utils.swipeColorCode == -1) {
            swipeColor = -14521120;
        } else {
            swipeColor = Utils.swipeColorCode;
        }
        gd.setColor(swipeColor);
        // setBackground needs API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            swipeColorView.setBackground(gd);
        } else {
            swipeColorView.setBackgroundDrawable(gd);
        }
        chkSwipe.setChecked(prefs.getBoolean("swipeEnable", false));
        // Word prediction and suggestion states come from static Utils fields, not from prefs, so
        // they show whatever was last loaded into Utils.
        checkboxwordprediction.setChecked(Utils.isWordPrediction);
        if (Utils.SuggestionView) {
            checkboxsuggestion.setChecked(true);
        } else {
            checkboxsuggestion.setChecked(false);
        }

        if (prefs.getBoolean(PreferenceKeys.AUTO_CURRACT_ENABLE, false))
            checkautocorrection.setChecked(true);
        else
            checkautocorrection.setChecked(false);


        if (prefs.getBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false))
            checkcontactsugge.setChecked(true);
        else
            checkcontactsugge.setChecked(false);

        // The emoji prediction box is set from prefs and defaults to unchecked.
        boolean flag = prefs.getBoolean("isEmojiSuggestion", false);
        checkemojiprediction.setChecked(flag);
    }

    /**
     * Shows a dialog with a four-column grid of colors. Picking one saves it, updates the swatch
     * and closes the dialog.
     */
    private void openColorGridDialog() {
        // The array has 36 entries, some of them repeated, which fill nine rows of four. The
        // adapter and the click handler index this same array, so positions line up.
        final int[] colors = new int[]{-14521120, -1092784, -1294214, -5552196, -12627531, -14575885, -10011977, -14273992, -8825528, -16611119, -16742021, -16757440, -13154481, -10453621, -16728876, -12434878, -10354454, -11922292, -6381922, -8825528, -2937041, -12756226, -12232092, -14983648, -37120, -10011977, -8708190, -16725933, -16540699, -720809, -769226, -16742021, -2818048, -16752540, -14606047, -16728155};
        GridView gridView = new GridView(getApplicationContext());
        // Padding and spacing are applied only on API 20 and above; older versions use the
        // GridView defaults.
        if (Build.VERSION.SDK_INT >= 20) {
            gridView.setPadding(20, 20, 20, 20);
            gridView.setVerticalSpacing(20);
            gridView.setHorizontalSpacing(20);
        }
        final Dialog dialog = new Dialog(this);
        gridView.setNumColumns(4);
        gridView.setGravity(Gravity.CENTER);
        gridView.setColumnWidth(2);
        gridView.setAdapter(new ColorGridAdapter(getApplicationContext(), colors));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes colors directly, because the adapter was built from the same
                // array.
                Utils.swipeColorCode = colors[position];
                // The color is saved under swipeColorCode and also kept in Utils for immediate
                // use.
                edit.putInt("swipeColorCode", Utils.swipeColorCode);
                edit.commit();

                GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.circular_shape);
                int swipeColor;
                // No entry in colors is -1, so after a pick the chosen value is always used.
                if (Utils.swipeColorCode == -1) {
                    swipeColor = -14521120;
                } else {
                    swipeColor = Utils.swipeColorCode;
                }
                gd.setColor(swipeColor);
                if (Build.VERSION.SDK_INT >= 16) {
                    swipeColorView.setBackground(gd);
                } else {
                    swipeColorView.setBackgroundDrawable(gd);
                }
                // The dialog closes only after the swatch has been repainted.
                dialog.dismiss();
            }
        });

        dialog.setTitle("Choose swipe ic_choosecolor");
        dialog.setContentView(gridView);
        dialog.show();
    }

    private void setAllClick() {

        // Tapping the row flips the box. setChecked then fires the check_numeric listener below,
        // which writes the same value and commits a second time.
        rel_numeric.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check_numeric.isChecked()) {
                    edit.putBoolean("numeric_on", false);
                    check_numeric.setChecked(false);
                } else {
                    edit.putBoolean("numeric_on", true);
                    check_numeric.setChecked(true);
                }
                edit.commit();
            }
        });
        // Handles direct taps on the box, saving the new state as it is.
        check_numeric.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                edit.putBoolean("numeric_on", isChecked);
                edit.commit();
            }
        });

        // Besides saving swipeEnable, this mirrors it into Utils.swipeEnable so the in-memory flag
        // matches.
        chkSwipe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                edit.putBoolean("swipeEnable", isChecked);
                edit.commit();
                Utils.swipeEnable = isChecked;
            }
        });

        // The row toggle writes prefs and Utils itself, then setChecked triggers the chkSwipe
        // listener, which writes the same value again.
        swipe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chkSwipe.isChecked()) {
                    edit.putBoolean("swipeEnable", false);
                    edit.commit();
                    Utils.swipeEnable = false;
                    chkSwipe.setChecked(false);
                } else {
                    edit.putBoolean("swipeEnable", true);
                    edit.commit();
                    Utils.swipeEnable = true;
                    chkSwipe.setChecked(true);
                }
            }
        });

        swipeColorBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openColorGridDialog();
            }
        });

        // ---- Pref Back Button
        pref_back_layout.setOnClickListener(v -> finish());

        // -- Word Prediction ---------------------------------------------//
        relwordprediction.setOnClickListener(v -> {
            // Flips Utils.isWordPrediction first, then saves it, so later gate checks that read
            // Utils see the new value at once.
            if (checkboxwordprediction.isChecked()) {
                Utils.isWordPrediction = false;
                edit.putBoolean("isWordPrediction", Utils.isWordPrediction);
                edit.commit();
                checkboxwordprediction.setChecked(false);
            } else {
                Utils.isWordPrediction = true;
                edit.putBoolean("isWordPrediction", Utils.isWordPrediction);
                edit.commit();
                checkboxwordprediction.setChecked(true);
            }
        });


        // Keeps Utils, prefs and the box in step when the box itself is tapped.
        checkboxwordprediction.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Utils.isWordPrediction = isChecked;
            edit.putBoolean("isWordPrediction", Utils.isWordPrediction);
            edit.commit();
        });

        // -- Show Suggestion ---------------------------------------------//
        relsuggestion.setOnClickListener(v -> {
            // This gate reads the saved isWordPrediction value with a default of true. The emoji,
            // contacts and auto-correction gates read Utils.isWordPrediction instead.
            if (prefs.getBoolean("isWordPrediction", true)) {
                if (checkboxsuggestion.isChecked()) {
                    edit.putBoolean("suggestionEnable", false);
                    edit.commit();
                    Utils.SuggestionView = false;
                    checkboxsuggestion.setChecked(false);
                } else {
                    edit.putBoolean("suggestionEnable", true);
                    edit.commit();
                    Utils.SuggestionView = true;
                    checkboxsuggestion.setChecked(true);
                }
            } else {
                Toast.makeText(DiyTypinActivity.this, "Please Enable WordModel Prediction", Toast.LENGTH_SHORT).show();
            }
        });


        // Example: prediction is off, suggestionEnable is stored true, and the user unchecks.
        // isChecked is false, which differs from true, so the box is set back to true. That
        // re-enters this listener with true, which matches the stored value, so nothing more
        // happens.
        checkboxsuggestion.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (prefs.getBoolean("isWordPrediction", true)) {
                edit.putBoolean("suggestionEnable", isChecked);
                edit.commit();
                Utils.SuggestionView = isChecked;
            } else if (isChecked != prefs.getBoolean("suggestionEnable", true)) {
                buttonView.setChecked(!isChecked);
                Toast.makeText(DiyTypinActivity.this, "Please Enable WordModel Prediction", Toast.LENGTH_SHORT).show();
            }
        });

        //------ Emoji prediction ------------------------//

        checkemojiprediction.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (Utils.isWordPrediction) {
                edit.putBoolean("isEmojiSuggestion", !isChecked);
                edit.commit();
            } else {
                Toast.makeText(getApplicationContext(), "Please Enable Word Prediction", Toast.LENGTH_LONG).show();
            }
        });


        // Turning contacts suggestions off takes effect at once. Turning them on first asks for
        // READ_CONTACTS and saves true only if the permission is granted.
        relcontactsugge.setOnClickListener(v -> {
            if (Utils.isWordPrediction) {
                if (prefs.getBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false)) {
                    checkcontactsugge.setChecked(false);
                    edit.putBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false);
                    edit.commit();
                } else {
                    PermissionManager.doPermissionTask(DiyTypinActivity.this, new PermissionManager.callBack() {
                        @Override
                        public void doNext() {
                            // Builds a Suggest and starts loading dictionaries for the keyboard
                            // builders. The loader callbacks are empty, so the flag below is saved
                            // without waiting for the load or checking its result.
                            Suggest suggest = new Suggest(DiyTypinActivity.this);
                            suggest.setCorrectionMode(true, 2, 3, 1);
                            suggest.resetNextWordSentence();
                            List<DictionaryAddOnAndBuilder> buildersForKeyboard =
                                    mApp.getExternalDictionaryFactory(DiyTypinActivity.this)
                                            .getBuildersForKeyboard(DiyTypinActivity.this);
                            // With no builders, no dictionaries are loaded, but the option is
                            // still switched on.
                            if (null != buildersForKeyboard) {
                                suggest.setupSuggestionsForKeyboard(buildersForKeyboard, new DictionaryBackgroundLoader.Listener() {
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

                            checkcontactsugge.setChecked(true);
                            edit.putBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, true);
                            edit.commit();
                        }

                        @Override
                        public void noPermission(boolean fromCrossNo) {
                            // Any refusal, whatever fromCrossNo is, leaves the option off and
                            // saved as off.
                            checkcontactsugge.setChecked(false);
                            edit.putBoolean(PreferenceKeys.CONTACTS_SUGGESTION_ENABLE, false);
                            edit.commit();
                        }
                    }, new String[]{"android.permission.READ_CONTACTS"});

                }

            } else {
                Toast.makeText(getApplicationContext(), "Please Enable Word Prediction", Toast.LENGTH_LONG).show();
            }
        });

        // The current state comes from prefs, not from the box. A single commit after either
        // branch saves the change.
        relautocurract.setOnClickListener(v -> {
            if (Utils.isWordPrediction) {
                if (prefs.getBoolean(PreferenceKeys.AUTO_CURRACT_ENABLE, false)) {
                    checkautocorrection.setChecked(false);
                    edit.putBoolean(PreferenceKeys.AUTO_CURRACT_ENABLE, false);

                } else {
                    checkautocorrection.setChecked(true);
                    edit.putBoolean(PreferenceKeys.AUTO_CURRACT_ENABLE, true);
                }
                edit.commit();
            } else {
                Toast.makeText(getApplicationContext(), "Please Enable Word Prediction", Toast.LENGTH_LONG).show();
            }
        });
        // Both directions are allowed only while Utils.isWordPrediction is true; otherwise the box
        // stays as it is and a toast is shown.
        relemojiprediction.setOnClickListener(v -> {
            if (checkemojiprediction.isChecked()) {
                if (Utils.isWordPrediction) {
                    edit.putBoolean("isEmojiSuggestion", false);
                    edit.commit();
                    checkemojiprediction.setChecked(false);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enable Word Prediction", Toast.LENGTH_LONG).show();
                }
            } else {
                if (Utils.isWordPrediction) {
                    edit.putBoolean("isEmojiSuggestion", true);
                    edit.commit();
                    checkemojiprediction.setChecked(true);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enable Word Prediction", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Assigning this listener replaces the one set on the same box earlier, since a
        // CompoundButton keeps one change listener. When prediction is off and the state differs
        // from the stored one, the box is reverted. That re-enters with the stored value, so the
        // else-if fails and the revert stops there.
        checkemojiprediction.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (Utils.isWordPrediction) {
                edit.putBoolean("isEmojiSuggestion", isChecked);
                edit.commit();
            } else if (isChecked != prefs.getBoolean("isEmojiSuggestion", false)) {
                Toast.makeText(getApplicationContext(), "Please Enable Word Prediction", Toast.LENGTH_LONG).show();
                buttonView.setChecked(!isChecked);
            }
        });

    }


    /************** FOR BOX ADMOB */
    public void checkAndShowAdWithRemote() {
        // If the user has not bought ad removal, the admob banner loads into bannerUnit; otherwise
        // the container is hidden. Both paths pass the remote in-activity admob flag.
        if (!PreferenceManager.getBooleanData(DiyTypinActivity.this, "is_remove_ads"))
            BannerAds.loadAdmob_BannerADs(DiyTypinActivity.this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
        else
            BannerAds.hideLay(DiyTypinActivity.this, bannerUnit, Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }


    @Override
    protected void onDestroy() {

        // Ads are released before super.onDestroy, while the activity is still valid.
        BannerAds.destroyFbAd();
        BannerAds.destroyAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner pauses after the activity's own pause handling.
        BannerAds.pauseAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner resumes after super.onResume, matching the pause above.
        BannerAds.resumeAd(Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
    }

}
