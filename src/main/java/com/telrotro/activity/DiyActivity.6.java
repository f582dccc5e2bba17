package com.telrotro.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.telrotro.Model.CustomBgClass;
import com.telrotro.adapter.DiyBgThemeAdpter;
import com.telrotro.adapter.DiyFontThemeAdpter;
import com.telrotro.adapter.DiyGravityThemeAdpter;
import com.telrotro.adapter.DiyKeyThemeAdpter;
import com.telrotro.adapter.DiySoundThemeAdpter;
import com.telrotro.view.NonSwipeableViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen holding a keyboard preview (key images and labels) and a settings grid whose adapter is
 * replaced to match the chosen menu group and position.
 */
public class DiyActivity extends FragmentActivity implements ViewPager.j, View.OnTouchListener {
    /**
     * Static, so other code can reach these views without an instance; every findViewByIdAll call
     * overwrites them with this activity's views.
     */
    public static LinearLayout menu_diy, relativehint;
    public TextView show_diy_hint;

    public DiyActivity act;
    LayoutInflater inflater;
    ViewPager pager;
    ImageView shift, del, enter, u, keyI, o, p, q, keyA, s, keyD, f, g, h, keyK, l, z, x, keyC, v, keyB, n, m,
            w, e, r, keyT, y, ic_themeLay, ic_voice_keybord;
    ImageView dot, num, menu, comma, j, space, emoji, IconDel, IconEnter, closeButton, IconShift, IconSpace, ivImage;
    TextView txtq, txtr, txts, txta, txtd, txtf, txtg, txth, txtj, txtk, txtl, txti, txto, txty, txtu,
            txtw, txtp, txtt, txtdot, txte, txtz, txtx, txtc, txtv, txtb, txtn, txtm, txtnum, txtcomma;
    ProgressBar pb;
    RelativeLayout keyboard, content_framelayout;
    FrameLayout contentmove_framelayout;
    LinearLayout diy_setting, popup, close_keyboard;
    RecyclerView setting_title;
    GridView setting;
    MaterialRippleLayout save_rel;
    DiyBgThemeAdpter diyBgThemeAdpter;
    DiyFontThemeAdpter diyFontThemeAdpter;
    DiyKeyThemeAdpter diyKeyThemeAdpter;
    DiySoundThemeAdpter diySoundThemeAdpter;
    DiyGravityThemeAdpter diyEffectThemeAdpter;
    DiscreteScrollView discreteScrollView;
    NonSwipeableViewPager viewpager;
    SharedPreferences prefs1;
    private Typeface diy_font;
    private TextView diy_title;
    private TextView popuptxt;
    private View view;

    /**
     * Binds every view field. Call it after the content view is set, because findViewById reads
     * the activity's layout. Also call it after act is assigned, because act is dereferenced on
     * the next line.
     */
    public void findViewByIdAll() {
        inflater = (LayoutInflater) this.act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it is not attached to the screen. popup and popuptxt below
        // come from this detached tree, not from the activity layout.
        view = inflater.inflate(R.layout.view_diy_popup, null);

        keyboard = findViewById(R.id.keyboard);
        content_framelayout = findViewById(R.id.content_framelayout);
        contentmove_framelayout = findViewById(R.id.contentmove_framelayout);

        diy_setting = findViewById(R.id.diy_setting);
        close_keyboard = findViewById(R.id.close_keyboard);
        closeButton = findViewById(R.id.closeButton);

        setting_title = findViewById(R.id.setting_title);
        setting = findViewById(R.id.setting);

        diy_title = findViewById(R.id.diy_title);
        // diy_font is read at this moment, so assign it before calling this method for the title
        // to get it.
        diy_title.setTypeface(diy_font);
        q = findViewById(R.id.buttonq);
        w = findViewById(R.id.buttonw);
        e = findViewById(R.id.buttone);
        r = findViewById(R.id.buttonr);
        keyT = findViewById(R.id.buttont);
        y = findViewById(R.id.buttony);
        u = findViewById(R.id.buttonu);
        keyI = findViewById(R.id.buttoni);
        o = findViewById(R.id.buttono);
        p = findViewById(R.id.buttonp);

        keyA = findViewById(R.id.buttona);
        s = findViewById(R.id.buttons);
        keyD = findViewById(R.id.buttond);
        f = findViewById(R.id.buttonf);


        g = findViewById(R.id.buttong);
        h = findViewById(R.id.buttonh);
        j = findViewById(R.id.buttonj);
        keyK = findViewById(R.id.buttonk);

        l = findViewById(R.id.buttonl);
        z = findViewById(R.id.buttonz);
        x = findViewById(R.id.buttonx);
        keyC = findViewById(R.id.buttonc);

        v = findViewById(R.id.buttonv);

        keyB = findViewById(R.id.buttonb);

        n = findViewById(R.id.buttonn);
        m = findViewById(R.id.buttonm);
        dot = findViewById(R.id.buttondot);
        comma = findViewById(R.id.buttoncomma);
        shift = findViewById(R.id.buttonshift);
        del = findViewById(R.id.buttonDel);
        enter = findViewById(R.id.buttonENter);
        num = findViewById(R.id.buttonnum);
        menu = findViewById(R.id.MenuButton);

        ic_themeLay = findViewById(R.id.ic_themeLay);
        ic_voice_keybord = findViewById(R.id.ic_voice_keybord);
        emoji = findViewById(R.id.emojiButton);
        space = findViewById(R.id.buttonSpace1);
        txtq = findViewById(R.id.textViewq);
        txtw = findViewById(R.id.textVieww);
        txte = findViewById(R.id.textViewe);
        txtr = findViewById(R.id.textViewr);

        txtt = findViewById(R.id.textViewt);
        txty = findViewById(R.id.textViewy);
        txtu = findViewById(R.id.textViewu);
        txti = findViewById(R.id.textViewi);

        txto = findViewById(R.id.textViewo);
        txtp = findViewById(R.id.textViewp);
        txta = findViewById(R.id.textViewa);
        txts = findViewById(R.id.textViews);
        txtd = findViewById(R.id.textViewd);
        txtf = findViewById(R.id.textViewf);
        txtg = findViewById(R.id.textViewg);
        txth = findViewById(R.id.textViewh);
        txtj = findViewById(R.id.textViewj);
        txtk = findViewById(R.id.textViewk);
        txtl = findViewById(R.id.textViewl);
        txtz = findViewById(R.id.textViewz);
        txtx = findViewById(R.id.textViewx);
        txtc = findViewById(R.id.textViewc);
        txtv = findViewById(R.id.textViewv);
        txtb = findViewById(R.id.textViewb);
        txtn = findViewById(R.id.textViewn);
        txtm = findViewById(R.id.textViewm);
        txtdot = findViewById(R.id.textViewdot);
        txtcomma = findViewById(R.id.textViewcomma);
        txtnum = findViewById(R.id.textViewnum);
        IconDel = findViewById(R.id.delIcon);
        IconShift = findViewById(R.id.shiftIcon);
        IconSpace = findViewById(R.id.spaceIcon);
        IconEnter = findViewById(R.id.enterIcon);
        ivImage = findViewById(R.id.iv_image);

        // Looked up on view, not on the activity, because the popup layout is a separate inflated
        // tree.
        popup = view.findViewById(R.id.popup);
        popuptxt = view.findViewById(R.id.popup_txt);

        relativehint = findViewById(R.id.relativehint);
        menu_diy = findViewById(R.id.menu_diy);
        show_diy_hint = findViewById(R.id.show_diy_hint);

        discreteScrollView = findViewById(R.id.discreteScrollView);
        viewpager = findViewById(R.id.viewpager);
        pager = findViewById(R.id.viewPager);
        pb = findViewById(R.id.progressBar1);
        save_rel = findViewById(R.id.save_rel);

    }

    /**
     * Writes configs to path/config.json. An existing file is truncated, not appended to, because
     * the writer is opened without the append flag. The method returns normally whether or not the
     * write succeeded.
     */
    public void generateNoteOnSD(String path, String configs) {
        try {
            File file = new File(path, "config.json");
            FileWriter writer = new FileWriter(file);
            writer.append(configs);
            writer.flush();
            writer.close();
        } catch (IOException e) {
        }
    }

    /**
     * Returns defValue when the key is absent. prefs1 must be assigned before the first call.
     */
    public float getDiyPrefrenceFloat(String key, float defValue) {
        return prefs1.getFloat(key, defValue);
    }

    /**
     * Shows exactly one setting item in the grid for the given group and position. menuItemGroup
     * must not be null. Groups are matched by substring, so the names only need to contain the
     * keyword. If no branch matches the group or position, the grid keeps its previous adapter.
     */
    public void getDiy_bgsetting(String menuItemGroup, int pos) {

        List<CustomBgClass> br_setting = new ArrayList();
        // Cleared on every call, so after any call that does not end in a "bg" or "gif" branch,
        // this field is null. The other adapter fields keep their last value.
        this.diyBgThemeAdpter = null;

        // This check stands alone, outside the else-if chain below. A group containing both "bg"
        // and another keyword runs both blocks, and the later setAdapter wins.
        if (menuItemGroup.contains("bg")) {
            if (pos == 0) {
                Log.w("msg", "From_bg_pos_0==" + pos);
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", 0));
                this.diyBgThemeAdpter = new DiyBgThemeAdpter(act, designs1, false);
                setting.setAdapter(this.diyBgThemeAdpter);
            } else if (pos == 1) {
                Log.w("msg", "From_bg_pos_1==" + pos);
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", pos));
                this.diyBgThemeAdpter = new DiyBgThemeAdpter(act, designs1, false);
                setting.setAdapter(this.diyBgThemeAdpter);
            } else if (pos == 2) {
                Log.w("msg", "From_bg_pos_2==" + pos);
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "blur", 0));
                this.diyBgThemeAdpter = new DiyBgThemeAdpter(act, designs1, false);
                setting.setAdapter(this.diyBgThemeAdpter);
            } else if (pos == 3) {
                Log.w("msg", "From_bg_pos_0==" + pos);
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "bg_color", 0));
                this.diyBgThemeAdpter = new DiyBgThemeAdpter(act, designs1, false);
                setting.setAdapter(this.diyBgThemeAdpter);
            }

        }

        // The chain is tested in this order: gif, key, font, sound, gravity. A name containing
        // several keywords gets only the first one that matches.
        if (menuItemGroup.contains("gif")) {
            // Here pos is 0, so passing pos gives the same item as the "bg" group's position 0.
            if (pos == 0) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "text_color", pos));
                this.diyBgThemeAdpter = new DiyBgThemeAdpter(act, designs1, false);
                setting.setAdapter(this.diyBgThemeAdpter);
            } else if (pos == 1) {
                Log.w("msg", "From_bg_pos_0==" + pos);
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "menu_color", pos));
                this.diyBgThemeAdpter = new DiyBgThemeAdpter(act, designs1, false);
                setting.setAdapter(this.diyBgThemeAdpter);
            }
        } else if (menuItemGroup.contains("key")) {
            // Positions 0 and 1 only; any other position leaves the grid unchanged.
            if (pos == 0) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_trans", 0));
                this.diyKeyThemeAdpter = new DiyKeyThemeAdpter(act, designs1);
                setting.setAdapter(this.diyKeyThemeAdpter);
            } else if (pos == 1) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_height", 0));
                this.diyKeyThemeAdpter = new DiyKeyThemeAdpter(act, designs1);
                setting.setAdapter(this.diyKeyThemeAdpter);
            }
        } else if (menuItemGroup.contains("font")) {
            // Positions 0 to 4 each map to one font setting. Position 5 or higher leaves the grid
            // unchanged.
            if (pos == 0) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_color", 0));
                this.diyFontThemeAdpter = new DiyFontThemeAdpter(act, designs1);
                setting.setAdapter(this.diyFontThemeAdpter);
            } else if (pos == 1) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_size", 0));
                this.diyFontThemeAdpter = new DiyFontThemeAdpter(act, designs1);
                setting.setAdapter(this.diyFontThemeAdpter);
            } else if (pos == 2) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_size", 0));
                this.diyFontThemeAdpter = new DiyFontThemeAdpter(act, designs1);
                setting.setAdapter(this.diyFontThemeAdpter);
            } else if (pos == 3) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "suggest_text_color", 0));
                this.diyFontThemeAdpter = new DiyFontThemeAdpter(act, designs1);
                setting.setAdapter(this.diyFontThemeAdpter);
            } else if (pos == 4) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "font_shaddow", 0));
                this.diyFontThemeAdpter = new DiyFontThemeAdpter(act, designs1);
                setting.setAdapter(this.diyFontThemeAdpter);
            }
        } else if (menuItemGroup.contains("sound")) {
            // Only position 0 is handled for sound.
            if (pos == 0) {
                ArrayList<CustomBgClass> designs1 = new ArrayList<>();
                designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "key_volume", 0));
                this.diySoundThemeAdpter = new DiySoundThemeAdpter(act, designs1);
                setting.setAdapter(this.diySoundThemeAdpter);
            }
        } else if (menuItemGroup.contains("gravity")) {
            ArrayList<CustomBgClass> designs1 = new ArrayList<>();
            designs1.add(new CustomBgClass(R.drawable.ic_choosecolor, "keyPress_popup", 0));
            this.diyEffectThemeAdpter = new DiyGravityThemeAdpter(act, designs1, false);
            setting.setAdapter(this.diyEffectThemeAdpter);
        }
    }
}
