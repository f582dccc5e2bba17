package com.telrotro.activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;
import com.telrotro.Model.CustomBgClass;
import com.telrotro.Model.CustomBgTitle;
import com.telrotro.Utility.Utils;
import com.telrotro.adapter.DiyBgThemeAdpter;
import com.telrotro.adapter.DiyFontThemeAdpter;
import com.telrotro.adapter.DiyGravityThemeAdpter;
import com.telrotro.adapter.DiyKeyThemeAdpter;
import com.telrotro.adapter.DiySoundThemeAdpter;
import com.telrotro.adapter.StickerSubDataAdapter;
import com.telrotro.staticData.Data;
import com.telrotro.view.EffectView;
import com.telrotro.view.NonSwipeableViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import java.util.ArrayList;

/**
 * Preview screen for a custom keyboard theme. Adapters call the public setters to repaint the
 * preview keys and save the choices.
 */
public class DiyActivity extends androidx.fragment.app.d implements ViewPager.j, View.OnTouchListener {

    ImageView menu, emoji, num, del, shift, comma, dot, space, enter;

    ImageView ic_themeLay, ic_voice_keybord;

    ImageView closeButton;

    public DiyActivity act;
    LayoutInflater inflater_setting;
    LinearLayout diy_setting;
    DiscreteScrollView discreteScrollView;

    DiyBgThemeAdpter diyBgThemeAdpter;
    DiySoundThemeAdpter diySoundThemeAdpter;
    DiyFontThemeAdpter diyFontThemeAdpter;
    DiyGravityThemeAdpter diyEffectThemeAdpter;
    DiyKeyThemeAdpter diyKeyThemeAdpter;

    private StickerSubDataAdapter DiySubDataAdapter;
    NonSwipeableViewPager viewpager;

    public Bitmap bitmapBlur;
    RelativeLayout keyboard;
    ImageView ivImage;

    /**
     * Screen height used by setViewEffect to flip touch y. It starts at 1080.
     */
    public int de_h = 1080;
    /**
     * Height subtracted from flipped touch y while diy_setting is visible.
     */
    int bottomSettingheight = 100;
    SharedPreferences prefs1;
    private SharedPreferences.Editor edit1;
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
    ImageView v;
    ImageView keyB;
    ImageView n;
    ImageView m;

    private EffectView eff;

public void setKeyboardBackgrounds(final Bitmap bg_temp) {

    // The first change after setVisibility() brings the preview back and resets
    // Data.checkMenuColor.
    if (keyboard.getVisibility() == View.GONE) {
        Data.checkMenuColor = false;
        keyboard.setVisibility(View.VISIBLE);
        diy_setting.setVisibility(View.VISIBLE);
    }

    setDiyPrefrenceBoolean("preview_color_change", false);
    setDiyPrefrenceBoolean("gif_select", false);

    // Clears any earlier tint and background first, so a previous colour or image does not stay
    // over the new one.
    ivImage.setColorFilter(null);
    try {
        // setBackground needs API 16. Older devices take the deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ivImage.setBackground(null);
        } else {
            ivImage.setBackgroundDrawable(null);
        }
    } catch (Exception e) {

    }
    try {
        if (bg_temp != null) {
            // The bitmap lands 100 ms later, but bitmapBlur is assigned at once. Code reading
            // bitmapBlur in that window sees the new bitmap before it is on screen.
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
    bitmapBlur = bg_temp;
}
    private int textColorCode;

public void setKeyboardTextColor(int color_textKey) {
        textColorCode=color_textKey;
        // When the preview was hidden, the settings panel returns only if Data.fragSettingvisible
        // is set.
        if (keyboard.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            keyboard.setVisibility(View.VISIBLE);
            if (Data.fragSettingvisible) {
                diy_setting.setVisibility(View.VISIBLE);
            } else {
                diy_setting.setVisibility(View.GONE);
            }
        }


        // Updates the in-memory theme model and the "ColorCode" / "color_select" preferences
        // together, so both hold the same colour.
        Utils.themeSaveTmpModel.textColor = textColorCode;
        TextColor(textColorCode);
        setDiyPrefrenceInt("ColorCode", this.textColorCode);
        setDiyPrefrenceBoolean("color_select", true);
    }

public void setMenu_Color(int menu_color_final) {
        // commit() writes synchronously, so the menu colour is stored before the preview is
        // repainted.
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
    // SRC_IN keeps each icon's shape and alpha but replaces its colour with menu_color_final. The
    // drawables are reloaded just above so the tint applies to fresh icons.
    menu.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
    ic_themeLay.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
    ic_voice_keybord.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
    closeButton.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));
    emoji.setColorFilter(new PorterDuffColorFilter(menu_color_final, PorterDuff.Mode.SRC_IN));

}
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
    // Unlike the other setters, this only changes the preview typeface and stores nothing.
    TextTypeFace(typeface);
    }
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

        // ImageView.setAlpha(int) expects 0 to 255. Only the letter and function keys fade. The
        // menu row icons keep full opacity.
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
     * Converts the touch to EffectView coordinates with the y axis flipped against de_h. With de_h
     * 1080, bottomSettingheight 100 and downY 300, the point is 680 while the settings panel shows
     * and 780 when it is hidden.
     */
    public void setViewEffect(View v, MotionEvent event) {
        float downX = event.getRawX() - v.getX();
        float downY = event.getRawY() - v.getY();
        // Draws only when the remote flag and the "touch_effect_on_tmp" preference are both on.
        // Otherwise the touch is ignored.
        if (Data.remoteConfig.e(Data.is_enabled_touch_effect)) {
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
     * Hides both the preview keyboard and the settings panel. The navigation bar is hidden only
     * when the remote flag allows it.
     */
    public void setVisibility() {
        keyboard.setVisibility(View.GONE);
        diy_setting.setVisibility(View.GONE);
        if (Data.remoteConfig.e(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    public void settitle_Bg(ArrayList<CustomBgTitle> bgThemeList) {
        new ArrayList<>();
        DiySubDataAdapter = new StickerSubDataAdapter();
        discreteScrollView.setVisibility(View.VISIBLE);
        // get(0) throws on an empty list, so callers must pass at least one title. The first
        // title's getFrom() picks one branch for every page. The checks run in order and mix
        // contains with equals, so a value matching an earlier contains wins.
        if (bgThemeList.get(0).getFrom().contains("bg")) {
            for (int i = 0; i < bgThemeList.size(); i++) {
                ArrayList<CustomBgClass> diyBg_Model = new ArrayList<>();
                diyBg_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", i));
                diyBg_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", i));
                // The blur cell is left out while Data.diyGfSelected is set, so those pages have
                // three cells instead of four.
                if (!Data.diyGfSelected) {
                    diyBg_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "blur", i));
                }
                diyBg_Model.add(new CustomBgClass(R.drawable.ic_choosecolor, "bg_color", i));
                RelativeLayout v = (RelativeLayout) inflater_setting.inflate(R.layout.diy_setting_gridview, null);
                GridView gridView = v.findViewById(R.id.setting);
                // Each page gets its own adapter instance. The field keeps only the one built for
                // the last page.
                diyBgThemeAdpter = new DiyBgThemeAdpter(act, diyBg_Model, false);
                gridView.setAdapter(diyBgThemeAdpter);
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                DiySubDataAdapter.addView(v, i);
                DiySubDataAdapter.notifyDataSetChanged();
                // The adapter is set again on every pass, so the pager ends up showing all pages
                // added so far.
                viewpager.setAdapter(DiySubDataAdapter);
            }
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
            discreteScrollView.setVisibility(View.GONE);
        } else if (bgThemeList.get(0).getFrom().contains("effect")) {
            // Builds no pages. It only hides the scroll view.
            discreteScrollView.setVisibility(View.GONE);
        }

    }

   }
