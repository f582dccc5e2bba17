/*
 * ArrayAdapter that lists voice-typing language tags such as en-US and shows each one as a
 * readable locale name. The row whose tag matches the sel value gets its checkbox checked. A row
 * is chosen through its checkbox or through the row layout. Choosing one writes the row index,
 * display text and tag to the theme preferences, sets voice_lang to true, and shows a toast. It
 * then finishes the Activity; from Jelly Bean on, finishAffinity also finishes the activities
 * below it that share its affinity.
 */
package com.telrotro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotro.preference.PreferenceKeys;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;
import java.util.Locale;

public class VoiceTypingLangListAdapter extends ArrayAdapter<String> {
    Context context;
    ListAdapter adapter;
    private ArrayList<String> dataItem = new ArrayList<>();
    int def;
    String sel;
    private final SharedPreferences.Editor edit;
    private final SharedPreferences prefs;

    /**
     * The context must be an Activity, because choosing a row casts it in order to finish it. sel
     * is the tag to show as checked, and getView uses it as a regular expression against each tag.
     */
    public VoiceTypingLangListAdapter(Context context, ArrayList<String> data, int def, String sel) {
        super(context, R.layout.item_voice_typing_lang, data);
        this.context = context;
        this.dataItem = data;
        this.def = def;
        this.sel = sel;
        prefs = context.getApplicationContext().getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit = prefs.edit();
    }

    @Override
    public int getCount() {
        return dataItem.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Every call inflates a new row and ignores convertView. Nothing is reused, and each row
        // gets fresh listeners bound to its own position.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_voice_typing_lang, null);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.text = view.findViewById(R.id.voice_txt);
        viewHolder.voice_langselection = view.findViewById(R.id.voice_langselection);
        viewHolder.voicerl_lang = view.findViewById(R.id.voicerl_lang);
        view.setTag(viewHolder);
        Locale locale = null;

        // Tags are split on hyphens. "fr" gives a language only, and "en-US" gives language en and
        // country US. A three-part tag such as "sr-Latn-RS" keeps its first two parts joined as
        // the language, with RS as the country. Locale lowercases the language and uppercases the
        // country.
        String[] name = dataItem.get(position).split("-");
        if (name.length == 1) {
            locale = new Locale("" + name[0]);
            Log.w("msg", "" + name[0]);
        } else if (name.length == 2) {
            locale = new Locale("" + name[0], "" + name[1]);
            Log.w("msg", "" + name[0] + "()" + name[1]);
        } else if (name.length == 3) {
            Log.w("msg", "" + name[0] + "-" + name[1] + "()" + name[2]);
            locale = new Locale("" + name[0] + "-" + name[1], "" + name[2]);
        }

        String data = dataItem.get(position);

        // These four tags are mapped by hand to Chinese and Cantonese locales, replacing whatever
        // the hyphen split produced for them.
        if (data.equals("cmn-Hans-CN")) {
            locale = new Locale("zh", "CN");
        } else if (data.equals("cmn-Hans-HK")) {
            locale = new Locale("zh", "HK");
        } else if (data.equals("cmn-Hant-TW")) {
            locale = new Locale("zh", "TW");
        } else if (data.equals("yue-Hant-HK")) {
            locale = new Locale("yue-hant", "HK");
        }

        // When a language's own name contains "English", the row shows only the display name, for
        // example "English (United States)". Other rows show the native language name, then the
        // display name in the default locale, for example "français - French (France)" on an
        // English device.
        if (locale.getDisplayLanguage(locale).contains("English")) {
            viewHolder.text.setText(locale.getDisplayName());
        } else {
            viewHolder.text.setText(locale.getDisplayLanguage(locale) + " - " + locale.getDisplayName());
        }
        viewHolder.voice_langselection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the box, so isChecked is true only when the user
                // has just checked it. Unchecking the box saves nothing.
                if (viewHolder.voice_langselection.isChecked()) {

                    edit.putInt("pos", position);
                    edit.putString("pos_lang", viewHolder.text.getText().toString());
                    edit.putString("lang_pos", dataItem.get(position));
                    edit.commit();

                    // Row check marks are computed from sel, which this click does not change.
                    notifyDataSetChanged();

                    edit.putBoolean("voice_lang", true);
                    edit.commit();

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            Toast.makeText(context, viewHolder.text.getText().toString() + "Language Selected", Toast.LENGTH_SHORT).show();
                            ((Activity) context).finishAffinity();
                        } else {
                            Toast.makeText(context, viewHolder.text.getText().toString() + "Language Selected", Toast.LENGTH_SHORT).show();
                            ((Activity) context).finish();
                        }
                    } catch (Exception e) {
                    }

                }
            }
        });

        viewHolder.voicerl_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row of an unchecked language saves it in the same way the checkbox
                // does. Tapping a row that is already checked only keeps its box checked.
                if (!viewHolder.voice_langselection.isChecked()) {
                    edit.putInt("pos", position);
                    edit.putString("pos_lang", (String) viewHolder.text.getText());
                    edit.putString("lang_pos", dataItem.get(position));
                    edit.commit();
                    notifyDataSetChanged();
                    try {
                        Toast.makeText(context, "" + viewHolder.text.getText().toString() + "Language Selected", Toast.LENGTH_SHORT).show();

                        edit.putBoolean("voice_lang", true);
                        edit.commit();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ((Activity) context).finishAffinity();
                        } else {
                            ((Activity) context).finish();
                        }


                    } catch (Exception e) {
                    }
                    viewHolder.voice_langselection.setChecked(true);
                } else {
                    viewHolder.voice_langselection.setChecked(true);
                }
            }
        });

        if (locale != null) {
            // String.matches treats sel as a regular expression that must match the whole tag, so
            // for plain tags it acts as an equality test. A row can only be checked when a locale
            // was built, which is true for one- to three-part tags and for the four mapped tags.
            if (sel.matches(dataItem.get(position))) {
                viewHolder.voice_langselection.setChecked(true);
            } else {
                viewHolder.voice_langselection.setChecked(false);
            }

        }

        return view;
    }

    /**
     * The list is swapped and the view redrawn; getCount and getView read dataItem, so rows follow
     * the new list.
     */
    public void setNewData(ArrayList<String> arrayList) {
        this.dataItem = arrayList;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView text;
        CheckBox voice_langselection;
        RelativeLayout voicerl_lang;
    }
}
