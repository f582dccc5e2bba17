/*
 * Lists keyboard languages and switches the input method's layout when one is tapped. Each row
 * shows the name without its last extension and is highlighted when it matches the saved
 * lang_name. A tap sorts the name into English, Indic or other and writes the matching language
 * indexes and names to the theme preferences and to the separate indicFlag file. It then asks the
 * running SimpleIME to rebuild its keyboard and redraws the list so the highlight follows.
 * Language state is kept both in Utils statics and in preferences, and the shared tail of the
 * click handler writes the final values after every branch.
 */
package com.telrotro.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotro.Utility.Utils;
import com.telrotro.activity.ListOnlineThemeActivity;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.service.SimpleIME;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

public class KeypadLangListAdapter extends BaseAdapter {

    public interface lanClickInterface{
        void click();
    }

    Context mContext = null;
    ArrayList<String> LangName;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    private LayoutInflater infalter;
    lanClickInterface mlistner = null;

    public KeypadLangListAdapter(Context i_Context, ArrayList<String> list, lanClickInterface mlanClickInterface){

        mContext = i_Context;
        LangName  = list;
        prefs = mContext.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
        edit = prefs.edit();
        this.infalter = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mlistner = mlanClickInterface;
    }

    @Override
    public int getCount() {
        return LangName.size();



    }

    @Override
    public String getItem(int position) {
        return LangName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;



    }


    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(final int position, View convertView, ViewGroup parent) {
        LangViewHolder langViewHolder;

        {
            // Standard view-holder reuse: a new row is inflated and tagged with its holder, while
            // a recycled row hands its holder back through the tag.
            if (convertView == null) {

                convertView = infalter.inflate(R.layout.item_keypad_lang, null);

                langViewHolder = new LangViewHolder(convertView);
                convertView.setTag(langViewHolder);
            } else
                langViewHolder = (LangViewHolder) convertView.getTag();

            LangViewHolder mKeyBoardList = (LangViewHolder) convertView.getTag();


            // Only the text from the last dot onward is removed for display, so "Hindi.txt" shows
            // as "Hindi". Names without a dot are shown unchanged.
            if(LangName.get(position).lastIndexOf(".") != -1){
                String lang = LangName.get(position).substring(0, (LangName.get(position).lastIndexOf(".")));
                mKeyBoardList.Mediumtext.setText(lang);
            }
            else
                mKeyBoardList.Mediumtext.setText(LangName.get(position));

            if(prefs.getString("lang_name", "").equals(LangName.get(position))){
                langViewHolder.Mediumtext.setTextColor(mContext.getResources().getColor(R.color.diy_fancyfont_selected));
            }
            else {
                langViewHolder.Mediumtext.setTextColor(mContext.getResources().getColor(R.color.diy_fancyfont_unselected));
            }

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener fires before any preference is written, so anything it does
                    // sees the previous language.
                    Utils.backupWord.clear();
                    if(mlistner != null) mlistner.click();
                    Utils.selectedLang = position;
                    int i = Utils.selectedLang;
                    // An empty online code list is seeded with the three English layouts, so
                    // indexOf below can resolve English variants, e.g. "English(AZERTY)" to 1. A
                    // name not in the list gives -1.
                    if(ListOnlineThemeActivity.langs_code.size() <= 0){
                        ListOnlineThemeActivity.langs_code.add("English");
                        ListOnlineThemeActivity.langs_code.add("English(AZERTY)");
                        ListOnlineThemeActivity.langs_code.add("English(QWERTZ)");
                    }
                    // The English check is a substring test, so any name containing "English"
                    // takes this branch, and selectedLang stays equal to the row position.
                    if(LangName.get(i).contains("English")){

                        edit.putString("KeyboardLangName", "English (UK)");
                        edit.putString("indic_lang", "English");
                        edit.putBoolean("indic", false);
                        edit.commit();

                        Utils.CurrentLang = ListOnlineThemeActivity.langs_code.indexOf(LangName.get(position));
                        edit.putString("lang_name", LangName.get(position));
                        edit.putInt("CurrentLang", Utils.CurrentLang);
                        edit.commit();
                        Log.w("msg", "Lang====" + Utils.CurrentLang);
                        setIndic_Lang(mContext, "English");
                    }
                    else if(LangName.get(position).contains("Indic")){
                        // Indic rows reset the current and selected index to 0 and save the full
                        // Utils.langueges list as JSON. The CurrLang, SelectLang and
                        // SelectLangName values written here are overwritten by the common tail
                        // below.
                        Utils.CurrentLang = 0;
                        edit.putInt("CurrentLang", Utils.CurrentLang);
                        edit.commit();
                        Utils.selectedLang	= 0;
                        Utils.flg_lang_change = 0;
                        JSONArray allJsonArray = new JSONArray(Utils.langueges);
                        edit.putString("SelectedLanguages",allJsonArray.toString());
                        edit.putInt("CurrLang", 0);
                        edit.putInt("SelectLang", 0);
                        Log.w("msg", "SelectLang" + 0);
                        edit.putString("SelectLangName", "English");
                        Log.w("msg", "SelectLangName" + Utils.selectLangName);
                        edit.putInt("flg_lang_change", 0);
                        edit.commit();
                        Log.w("msg","lang--"+Utils.selectLangName);
                        setIndicData(mContext, position, LangName.get(position));
                        // The script name sits in brackets: "Indic (Hindi)" gives indic_lang
                        // "Hindi" and KeyboardLangName "Hindi - Indic". The name must also contain
                        // ")", since indexOf returning -1 would make substring throw.
                        if(LangName.get(position).indexOf("(") != -1){
                            int s = LangName.get(position).indexOf("(");
                            int e = LangName.get(position).indexOf(")");
                            Log.w("msg", "indic_lang_name==" + LangName.get(position).substring(s + 1, e));
                            edit.putString("indic_lang", LangName.get(position).substring(s + 1, e));
                            edit.putString("KeyboardLangName", LangName.get(position).substring(s + 1, e) + " - Indic");
                            setIndic_Lang(mContext, LangName.get(position).substring(s + 1, e));
                            edit.putBoolean("indic", true);
                        }
                        edit.putString("lang_name", LangName.get(position));
                        edit.commit();
                    }
                    else
                    {
                        setIndicData(mContext, position, LangName.get(position));
                        edit.putBoolean("indic", false);
                        // Other languages take both indexes from their position in the online code
                        // list.
                        Utils.selectedLang = ListOnlineThemeActivity.langs_code.indexOf(LangName.get(position));
                        Utils.CurrentLang = ListOnlineThemeActivity.langs_code.indexOf(LangName.get(position));
                        edit.putInt("CurrentLang", Utils.CurrentLang);
                        edit.putString("lang_name", LangName.get(position));
                        edit.commit();

                        Log.w("msg","Utils.CurrentLang=="+LangName.get(position));
                        edit.putString("KeyboardLangName",LangName.get(position));
                        edit.commit();
                    }
                    // Common tail after every branch: it derives selectLangName, saves the three
                    // current values and tells the keyboard service to switch. SimpleIME.ims must
                    // be a live SimpleIME instance at this point.
                    setSelectLangName(LangName.get(position));
                    edit.putInt("CurrLang",Utils.CurrentLang);
                    edit.putInt("SelectLang", Utils.selectedLang);
                    edit.putString("SelectLangName", Utils.selectLangName);
                    edit.commit();
                    ((SimpleIME)SimpleIME.ims).SetSelectKeyBoard();
                    notifyDataSetChanged();

                }
            });
        }
        return convertView;
    }

    class LangViewHolder {

        protected TextView Mediumtext;
        RelativeLayout rel_lang;
        LangViewHolder(View viewTag){
            Mediumtext   		 	   		       = (TextView)viewTag.findViewById(R.id.textlang);
            rel_lang 	 	 	 	 			   = (RelativeLayout)viewTag.findViewById(R.id.rel_lang);
        }


    }


   /**
    * Saves the language's index in Utils.FullNameString to the indicFlag file, or 0 when the name
    * is not listed.
    */
   public void setIndicData(Context i_Context, int position, String selectLanguage){
        SharedPreferences.Editor indic_lang_flg = i_Context.getSharedPreferences("indicFlag", 0).edit();
        Log.w("msg","indic_lang_flg "+selectLanguage);
        Log.w("msg","indic_lang_flg_pos "+Arrays.asList(Utils.FullNameString).indexOf(selectLanguage));
        int pos = Arrays.asList(Utils.FullNameString).indexOf(selectLanguage);
        Log.w("msg","keypad setIndicData "+pos);
        if( pos >= 0 ){
            indic_lang_flg.putInt("indic_lang_flg", pos);
        }else{
              indic_lang_flg.putInt("indic_lang_flg", 0);
        }
       indic_lang_flg.commit();
    }

    /**
     * Examples: "English(QWERTZ)" gives "English" and "French.txt" gives "French". Unlike the row
     * label, this cuts at the first dot, so "a.b.txt" becomes "a".
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setSelectLangName(String language_name){

        String langName = language_name;
        // Strip a bracketed variant or a file extension from the name
        if(langName.contains("(")){
            langName = langName.substring(0,langName.indexOf("("));
        }else if(langName.indexOf(".")>=0){
            langName=langName.substring(0,langName.indexOf("."));
        }
        Utils.selectLangName = langName;
    }

    /**
     * Writes indic_lang to the indicFlag file, which is separate from the same-named key in the
     * theme preferences.
     */
    private void setIndic_Lang(Context mcontext, String s)	{
        SharedPreferences.Editor indic_lang_flg = mcontext.getSharedPreferences("indicFlag", 0).edit();
        indic_lang_flg.putString("indic_lang", s);
        indic_lang_flg.commit();
    }
}
