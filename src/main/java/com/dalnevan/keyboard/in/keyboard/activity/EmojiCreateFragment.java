/*
 * Shows the emoji-create screen with two buttons, and resets the saved face choice each time the
 * view is built. onCreateView inflates the layout, then binds the buttons, writes the defaults to
 * the theme preferences, and attaches the listeners, in that order. The create button may first
 * show an interstitial ad. It then clears the shared ZenneZaActivity selection and opens that
 * screen, but only when a network connection is present. The other button opens
 * MyCreationActivity.
 */
package com.dalnevan.keyboard.in.keyboard.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalnevan.keyboard.in.keyboard.my_creation.MyCreationActivity;
import com.telrotro.Utility.Utils;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class EmojiCreateFragment extends Fragment  {
    /**
     * Both fields are assigned in loadData and hold the THEME_PREFS preference file, which the
     * creation screens read.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    ImageView createButton, myCreationsButton;

    /**
     * Must run after bindViews, because both buttons are dereferenced here and stay null until
     * they are looked up.
     */
    private void setClickListeners() {
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("msg","emoji inter --------------"+Data.remoteConfig.e(Data.is_zenneza_interstrial_enable));
                // All three branches end in the same clear, network check and launch. The ad is
                // only attempted when the remote interstitial switch is on and the is_remove_ads
                // preference is false. It is only shown when one is already loaded; otherwise
                // navigation happens at once.
                if (Data.remoteConfig.e(Data.is_zenneza_interstrial_enable) && !PreferenceManager.getBooleanData(getActivity(),"is_remove_ads")){
                    if (DownloadClickIntAdmobAdLoader.isAdLoaded(getActivity(), Data.remoteConfig.e(Data.is_insideAct_admob_enabled))) {
                        DownloadClickIntAdmobAdLoader.showAd(getActivity(), Data.remoteConfig.e(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                            @Override
                            public void adfinished() {
                                // A fresh ad is requested as soon as one finishes, so a later
                                // click can show one again.
                                DownloadClickIntAdmobAdLoader.loadAd(getActivity(), Data.remoteConfig.e(Data.is_insideAct_admob_enabled));
                                try {
                                    // Clearing the static selection list makes ZenneZaActivity
                                    // start with nothing selected; any exception from the clear is
                                    // ignored so the launch still proceeds.
                                    ZenneZaActivity.selectedItems.clear();
                                } catch (Exception e) {

                                }
                                // Without a connection nothing is launched and only a long toast
                                // is shown.
                                if (Utils.isNetworkConnected(getActivity())) {
                                    // The emoji_val extra is always 0 from this screen.
                                    startActivity(new Intent(getActivity(), ZenneZaActivity.class).putExtra("emoji_val", 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                } else {
                                    Toast.makeText(getActivity(), "Please Check You Internet Connection, To Use This Functionality  ,", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else {
                        try {
                            ZenneZaActivity.selectedItems.clear();
                        } catch (Exception e) {

                        }
                        if (Utils.isNetworkConnected(getActivity())) {
                            startActivity(new Intent(getActivity(), ZenneZaActivity.class).putExtra("emoji_val", 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            Toast.makeText(getActivity(), "Please Check You Internet Connection, To Use This Functionality  ,", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    try {
                        ZenneZaActivity.selectedItems.clear();
                    } catch (Exception e) {

                    }
                    if (Utils.isNetworkConnected(getActivity())) {
                        startActivity(new Intent(getActivity(), ZenneZaActivity.class).putExtra("emoji_val", 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        Toast.makeText(getActivity(), "Please Check You Internet Connection, To Use This Functionality  ,", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        myCreationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), MyCreationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            }
        });
    }

    private void bindViews(View view) {

        createButton = view.findViewById(R.id.create_emoji);
        myCreationsButton = view.findViewById(R.id.my_emoji_creation);

    }

    private void loadData() {

        // The activity is needed here, so this must run while the fragment is attached, as it is
        // during onCreateView.
        prefs = getActivity().getSharedPreferences(PreferenceKeys.THEME_PREFS, getActivity().MODE_PRIVATE);
        editor = prefs.edit();
        // commit writes synchronously, so the log line right after reads back the stored 0.
        editor.putInt("selected_pos_face", 0).commit();
        Log.w("msg", "selcet face chekbox 1---- " + prefs.getInt("selected_pos_face", 0));
        editor.putString("body_emoji", "http://" + System.getProperty("telrotro.content.host", "cdn.example") + "/EmojiFaces/Face/00.svg").commit();
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.emoji_create, viewGroup, false);

        bindViews(inflate);
        loadData();
        setClickListeners();
        return inflate;

    }


}
