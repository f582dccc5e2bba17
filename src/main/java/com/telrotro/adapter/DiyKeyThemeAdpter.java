/*
 * Builds the single settings row of a keyboard theme editor and links its controls to shared
 * preferences and to the hosting DiyActivity. getView reads an index from the row's CustomBgClass,
 * looks up that entry's "from" tag, and shows one of three panels: a menu color bar with an image
 * button, a key transparency slider, or a keyboard height slider. Each listener writes through one
 * SharedPreferences editor, commits at once, and passes the new value to the activity. The menu
 * panel sets the static Data.isMenuColor, which later decides whether ColorChangeListener takes
 * the menu-color path or the background-color path.
 */
package com.telrotro.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.CustomBgClass;
import com.telrotro.Utility.Utils;
import com.telrotro.activity.DiyActivity;
import com.telrotro.d5.c;
import com.telrotro.d5.e;
import com.telrotro.e5.a;
import com.telrotro.e5.b;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.staticData.Data;
import com.telrotro.view.ColorSeekBar;
import com.telrotro.view.CustomTextViewSubTitle;
import com.karumi.dexter.R;

import java.util.ArrayList;

public class DiyKeyThemeAdpter extends BaseAdapter {
    /**
     * Last keyboard height in pixels computed by the height slider; it is saved under three keys
     * and sent to the activity.
     */
    private int height;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    Context context;
    private int menu_color;
    /**
     * Baseline height in pixels, a third of the screen height, which the height slider offsets
     * from.
     */
    private int defaultKeyboardHeight = 0;
    private ProgressDialog pd;
    ArrayList<CustomBgClass> bg;
    private final LayoutInflater infalter;
    /**
     * Starting color passed to the builder in openmenuDialog; nothing in this class changes it.
     */
    private int currentBackgroundColor = Color.WHITE;
    /**
     * Gate for the background path of ColorChangeListener: the first callback only sets it, and
     * later ones save and apply.
     */
    boolean checkBgColor = false;

    public DiyKeyThemeAdpter(Context context, ArrayList<CustomBgClass> bg) {
        this.context = context;
        this.bg = bg;
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Display display = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Integer division, so a screen 1920 pixels tall gives 640.
        defaultKeyboardHeight = dm.heightPixels / 3;

        prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        // One editor is shared by every listener, and each write is followed by commit, which
        // writes synchronously.
        edit = prefs.edit();
    }

    @Override
    public int getCount() {
        // Only one row is ever shown, whatever the list's size, so getView runs with i = 0 and bg
        // must hold at least one entry.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        return bg.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        final ViewHolder holder;

        if (view == null) {
            // The layout is inflated once per new view, and ViewHolder's lookups are then reused
            // through the tag when the view is recycled.
            view = infalter.inflate(font.keyboard.fonts.Keyboard.fonts.emoji.R.layout.diy_key_raw_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Log.w("msg ", "key_trans _From------------" + bg.get(i).getPosition());
        Log.w("msg ", "key_trans _From------------" + bg.get(0).getFrom());
        // The row's getPosition value is an index back into bg, and that entry's tag picks the
        // panel; the tests run in this order, the first match wins, and a tag matching none leaves
        // a recycled view's visibility as it was.
        if (bg.get(bg.get(i).getPosition()).getFrom().contains("menu_color")) {

            // Static flag that ColorChangeListener reads to send color bar changes to the menu
            // color instead of the background.
            Data.isMenuColor = true;
            holder.bg_img.setVisibility(View.VISIBLE);
            holder.background_preview.setVisibility(View.VISIBLE);
            holder.bg_img.setOnClickListener(new MenuColorClickListener());

            holder.colorSeekBar.setOnColorChangeListener(new ColorChangeListener());

            holder.key_trans_preview.setVisibility(View.GONE);
        } else if (bg.get(bg.get(i).getPosition()).getFrom().contains("key_trans")) {
            holder.key_trans_preview.setVisibility(View.VISIBLE);
            holder.key_height_preview.setVisibility(View.GONE);
            holder.bg_img.setVisibility(View.GONE);
            holder.background_preview.setVisibility(View.GONE);
            int percen_diff = Utils.transparentKeytmp;
            // Progress is read on a 0 to 255 scale and shown as a whole percent; 128 gives 12800 /
            // 255 = 50%.
            int trans_percent = (percen_diff * 100) / 255;
            holder.percentage.setText(trans_percent + "%");
            holder.key_trans_seekBar.setProgress(Utils.transparentKeytmp);
            holder.key_trans_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar arg0) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar arg0) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int seekBarPositionValue, boolean arg2) {
                    // The raw value goes into the static Utils.transparentKeytmp, so the slider
                    // starts from it the next time the row is bound.
                    Utils.transparentKeytmp = seekBarPositionValue;
                    int percentage_diff = Utils.transparentKeytmp;
                    int trans_progress_percentage = (percentage_diff * 100) / 255;
                    holder.percentage.setText(trans_progress_percentage + "%");

                    // Marks transparency as customized before the activity is updated; the cast
                    // below requires context to be a DiyActivity, or it throws ClassCastException.
                    edit.putBoolean("key_trans", true);
                    edit.commit();

                    ((DiyActivity) context).setTransparncy(Utils.transparentKeytmp);
                    edit.commit();
                }
            });
        } else if (bg.get(bg.get(i).getPosition()).getFrom().contains("key_height")) {
            Log.w("msg", "key_height----------------");
            holder.key_trans_preview.setVisibility(View.GONE);
            holder.key_height_preview.setVisibility(View.VISIBLE);
            holder.bg_img.setVisibility(View.GONE);
            holder.background_preview.setVisibility(View.GONE);
            // Progress defaults to 50 when nothing is saved, and 50 maps to the baseline height.
            holder.key_height_seekBar.setProgress(prefs.getInt("height_progress", 50));
            int percen_diff = prefs.getInt("height_progress", 50);
            // Held in a one-element array so the listener below can update it; progress 50 shows
            // 5000 / 73 = 68 %.
            final int[] height_per = {(percen_diff * 100) / 73};
            holder.height_percentage.setText(height_per[0] + " %");
            holder.key_height_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar arg0) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar arg0) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int seekBarPositionValue, boolean arg2) {
                    Log.w("msg", "onProgressChange===");
                    // Marks the portrait height as customized before the new values are written.
                    edit.putBoolean("portrait_key_height", true);
                    edit.commit();
                    int temp = seekBarPositionValue;

                    // a stored progress of 0 is kept as 1
                    if (temp == 0) {
                        edit.putInt("height_progress", 1);
                    } else {
                        edit.putInt("height_progress", seekBarPositionValue);
                    }
                    // Uses the raw value, so progress 0 still shows 0 % and gives a -50 offset,
                    // even though 1 is stored.
                    height_per[0] = (temp * 100) / 73;
                    holder.height_percentage.setText(height_per[0] + " %");
                    // Progress 50 keeps the baseline, and each step away adds or removes one dp
                    // converted to pixels; progress 60 on a 640-pixel baseline adds 10 dp.
                    height = defaultKeyboardHeight + Utils.pxFromDp(context, temp - 50);

                    // The same pixel height goes into keyboardHeight, height and height_tmp, and
                    // the single commit at the end saves all three.
                    edit.putInt("keyboardHeight", height);
                    edit.putInt("height", height);
                    ((DiyActivity) context).setKey_height(height);
                    edit.putInt("height_tmp", height);
                    edit.commit();
                }
            });
        }

        return view;
    }

    /**
     * Stores the chosen menu color and a flag saying one was picked; it only writes preferences,
     * and the caller updates the activity.
     */
    void displaymenuColor(int color) {
        edit.putBoolean("menu_color_check", true);
        edit.putInt("menu_color", color);
        edit.commit();
    }


    /**
     * Caches the row's views so recycled rows skip findViewById; it is kept in the view's tag and
     * not used with a RecyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View v;
        LinearLayout background_preview, key_height_preview, key_trans_preview;
        ColorSeekBar colorSeekBar;
        SeekBar key_trans_seekBar;
        SeekBar key_height_seekBar;
        CustomTextViewSubTitle percentage, height_percentage;
        ImageView bg_img;

        public ViewHolder(View v) {
            super(v);
            this.v = v;
            bg_img = v.findViewById(font.keyboard.fonts.Keyboard.fonts.emoji.R.id.bg_img);
            colorSeekBar = v.findViewById(font.keyboard.fonts.Keyboard.fonts.emoji.R.id.colorSlider);
            background_preview = v.findViewById(font.keyboard.fonts.Keyboard.fonts.emoji.R.id.background_preview);
            key_trans_seekBar = v.findViewById(font.keyboard.fonts.Keyboard.fonts.emoji.R.id.key_trans_seekBar);
            key_height_seekBar = v.findViewById(font.keyboard.fonts.Keyboard.fonts.emoji.R.id.key_height_seekBar);
            percentage = v.findViewById(font.keyboard.fonts.Keyboard.fonts.emoji.R.id.percentage);
            height_percentage = v.findViewById(font.keyboard.fonts.Keyboard.fonts.emoji.R.id.height_percentage);
            key_trans_preview = v.findViewById(font.keyboard.fonts.Keyboard.fonts.emoji.R.id.key_trans_preview);
            key_height_preview = v.findViewById(font.keyboard.fonts.Keyboard.fonts.emoji.R.id.key_height_preview);
            // The color bar is set up once per inflated view, and its position is restored from
            // colorBarMenuPosition, or 15 when nothing is saved.
            colorSeekBar.setMaxPosition(100);
            colorSeekBar.setColorSeeds(font.keyboard.fonts.Keyboard.fonts.emoji.R.array.material_colors);
            colorSeekBar.setColorBarPosition(DiyKeyThemeAdpter.this.prefs.getInt("colorBarMenuPosition", 15));
            colorSeekBar.setBarHeight(3);
            colorSeekBar.setThumbHeight(20);
            colorSeekBar.setBarMargin(10);

        }
    }

    /**
     * Runs openmenuDialog when the menu color image is tapped.
     */
    public class MenuColorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            openmenuDialog();
        }

    }

    /**
     * Sets up the builder returned by b.p with a title, the starting color currentBackgroundColor
     * and three callbacks, then shows what its b() returns; only the callback labelled ok has any
     * effect.
     */
    void openmenuDialog() {
        b dialogBuilder = b.p(context);
        dialogBuilder.m("Choose color");
        dialogBuilder.g(currentBackgroundColor);
        dialogBuilder.o(c.c_2.FLOWER);
        dialogBuilder.c(12);
        dialogBuilder.k(new e() {
            @Override
            public void onColorSelected(int selectedColor) {
            }
        });
        dialogBuilder.l("ok", new a() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                // The picked color is saved through displaymenuColor and then sent to the
                // activity.
                menu_color = selectedColor;
                displaymenuColor(menu_color);
                ((DiyActivity) context).setMenu_Color(menu_color);

                StringBuilder stringBuilder = null;

                if (allColors != null) {
                    for (Integer color : allColors) {
                        if (color != null) {
                            if (stringBuilder == null) {
                                stringBuilder = new StringBuilder("Color List:");
                            }
                            stringBuilder.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                        }
                    }
                }
            }
        });
        dialogBuilder.j("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogBuilder.n(true);

        dialogBuilder.i(context.getResources().getColor(
                android.R.color.holo_blue_bright));
        dialogBuilder.b().show();
    }

    private class ColorChangeListener implements ColorSeekBar.OnColorChangeListener {

        @Override
        public void onColorChangeListener(int progress, int prePosition, int textColor) {

            // The color reported by the bar is kept in menu_color on both paths, even on a first
            // callback that applies nothing.
            menu_color = textColor;
            Log.w("msg ", " setMenu_Color11---------" + Data.isMenuColor);
            // the first callback only arms the flag; later ones apply the color
            if (Data.isMenuColor) {
                Log.w("msg ", " C01221 setMenu_Color---------" + Data.checkMenuColor);
                if (Data.checkMenuColor) {

                    // Saving the bar position lets ViewHolder restore it on the next bind; the
                    // color itself is then stored and sent to the activity.
                    edit.putInt("colorBarMenuPosition", progress);
                    edit.commit();
                    displaymenuColor(menu_color);
                    ((DiyActivity) context).setMenu_Color(menu_color);

                } else {
                    Data.checkMenuColor = true;
                }
            } else {
                // Background path, taken when Data.isMenuColor is false; it has its own
                // instance-level gate and saves the position under colorBarBgPosition.
                if (checkBgColor) {
                    edit.putInt("colorBarBgPosition", progress);
                    edit.commit();
                    ((DiyActivity) context).setBgcolor(menu_color);
                } else {
                    checkBgColor = true;
                }

            }

        }
    }

    private void showProgress() {
        pd = new ProgressDialog(context);
        pd.setMessage("Please Wait...");
        pd.setCancelable(false);
        pd.setTitle(context.getResources().getString(R.string.app_name));
        pd.show();
    }

    @SuppressWarnings("unused")
    private void hideProgress() {

        try {
            if (pd != null) {
                if (pd.isShowing()) {
                    try {
                        pd.dismiss();
                    } catch (Exception ex) {
                    } finally {
                        pd.dismiss();
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

}
