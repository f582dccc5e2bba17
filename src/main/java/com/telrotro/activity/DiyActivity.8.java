package com.telrotro.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.telrotro.Model.CustomBgTitle;
import com.telrotro.adapter.TabTitlesAdapter;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;
import com.telrotro.view.NonSwipeableViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import java.util.ArrayList;

/**
 * Activity that previews a keyboard built from individual key ImageViews, with tabs for
 * customizing it. The field names below are used as they stand.
 */
public class DiyActivity extends FragmentActivity implements ViewPager.j, View.OnTouchListener {

    String fromTheme;
    NonSwipeableViewPager viewpager;

    DiscreteScrollView discreteScrollView;
    LinearLayout diy_setting;
    FrameLayout contentmove_framelayout;

    RelativeLayout keyboard;
    private Bitmap key_presed_bitmap, del_presed_bitmap, dot_presed_bitmap, spacekey_presed_bitmap;
    ImageView q, w, e, r, keyT, y, u, keyI, o, p, keyA, s, keyD, f, g, h, j, keyK, l, z, x, keyC, v, keyB, n, m,
            num, shift, space, del, dot, comma, enter;

    /**
     * Binds the tab titles to the carousel and keeps the pager and the global Data color flags in
     * step with the selected tab. The listeners are added, not replaced, so each call stacks
     * another pair.
     */
    public void initMagicIndicator(ArrayList<CustomBgTitle> diy_bgmode) {
        discreteScrollView.setAdapter(new TabTitlesAdapter(diy_bgmode));
        discreteScrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<TabTitlesAdapter.ViewHolder>() {

            @Override
            public void onCurrentItemChanged(TabTitlesAdapter.ViewHolder viewHolder, int i) {
                // The holder can be null, so nothing runs until a real item holds the slot.
                if (viewHolder != null) {
                    DiyActivity.this.viewpager.setCurrentItem(i, true);
                    // Tab index 1 is the only tab that clears both color flags; every other index
                    // sets them. The same rule is repeated in onScroll, so the two blocks must
                    // change together.
                    if (i == 1) {
                        Data.isMenuColor = false;
                        Data.isTextColor = false;
                    } else {
                        Data.isMenuColor = true;
                        Data.isTextColor = true;
                    }
                    viewHolder.showText();
                    // The tab text is shown before the settings for this index are loaded under
                    // the "font" key.
                    DiyActivity.this.getDiy_bgsetting("font", i);
                }

            }
        });
        // Text is hidden while the carousel moves and shown again only through
        // onCurrentItemChanged.
        discreteScrollView.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<TabTitlesAdapter.ViewHolder>() {
            @Override
            public void onScrollStart(TabTitlesAdapter.ViewHolder viewHolder, int i) {
                viewHolder.hideText();
            }

            @Override
            public void onScroll(float v, int i, int i1, TabTitlesAdapter.ViewHolder viewHolder, TabTitlesAdapter.ViewHolder t1) {

                // The flags follow the scrolled-to position during the drag, not just when it
                // settles.
                if (i == 1) {
                    Data.isMenuColor = false;
                    Data.isTextColor = false;
                } else {
                    Data.isMenuColor = true;
                    Data.isTextColor = true;

                }


                // The pager is driven on every scroll callback, so it can switch pages several
                // times in one drag.
                DiyActivity.this.viewpager.setCurrentItem(i, true);
            }

            @Override
            public void onScrollEnd(TabTitlesAdapter.ViewHolder viewHolder, int i) {
            }
        });
    }

    public void hideDiySetting() {
        diy_setting.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard and the settings panel, and drops every child of the content frame. Any
     * view shown there must be added again before the preview is reused.
     */
    public void hidePreview() {
        keyboard.setVisibility(View.GONE);
        diy_setting.setVisibility(View.GONE);
        contentmove_framelayout.removeAllViews();

    }

    /**
     * Restores a key's image after a touch, chosen by the id of the view touched. An id with no
     * match leaves every key unchanged.
     */
    public void getUnPressClick(View view) {
        // fromTheme must be set before the first touch, because a null value throws here. Only the
        // exact string "static" selects drawable resources; any other value uses the bitmap
        // fields.
        if (fromTheme.equals("static")) {
            // A missing "sound_pos" preference reads as 0, which means silent. Sound is played
            // only in the "static" branch.
            if (getDiyPrefrenceInt("sound_pos", 0) != 0) {
                playsound();
            }
            // In "static" mode every key takes element 0 of its drawable array, so the other
            // elements never affect this method.
            if (view.getId() == R.id.buttonq) {
                q.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonw) {
                w.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttone) {
                e.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonr) {
                r.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttont) {
                keyT.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttony) {
                y.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonu) {
                u.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttoni) {
                keyI.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttono) {
                o.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonp) {
                p.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttona) {
                keyA.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttons) {
                s.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttond) {
                keyD.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonf) {
                f.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttong) {
                g.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonh) {
                h.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonj) {
                j.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonk) {
                keyK.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonl) {
                l.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonz) {
                z.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonx) {
                x.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonc) {
                keyC.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonv) {
                v.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonb) {
                keyB.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonn) {
                n.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonm) {
                m.setImageResource(SimpleIME.generalKeys_unpresed[0]);
            } else if (view.getId() == R.id.buttonnum) {
                // num, shift, Del and Enter all share the side-key drawable, so changing one
                // changes all four.
                num.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttonshift) {
                shift.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttonDel) {
                del.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttonENter) {
                enter.setImageResource(SimpleIME.sidekey_presed[0]);
            } else if (view.getId() == R.id.buttondot) {
                // Dot and comma share one drawable, and space has its own.
                dot.setImageResource(SimpleIME.dotKeys_presed[0]);
            } else if (view.getId() == R.id.buttoncomma) {
                comma.setImageResource(SimpleIME.dotKeys_presed[0]);
            } else if (view.getId() == R.id.buttonSpace1) {
                space.setImageResource(SimpleIME.spacekey_presed[0]);
            }
        } else {

            // In this branch the images come from bitmaps held in fields. A field still null
            // clears the key's image instead of keeping the old one.
            if (view.getId() == R.id.buttonq) {
                q.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonw) {
                w.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttone) {
                e.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonr) {
                r.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttont) {
                keyT.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttony) {
                y.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonu) {
                u.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttoni) {
                keyI.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttono) {
                o.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonp) {
                p.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttona) {
                keyA.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttons) {
                s.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttond) {
                keyD.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonf) {
                f.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttong) {
                g.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonh) {
                h.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonj) {
                j.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonk) {
                keyK.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonl) {
                l.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonz) {
                z.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonx) {
                x.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonc) {
                keyC.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonv) {
                v.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonb) {
                keyB.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonn) {
                n.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonm) {
                m.setImageBitmap(key_presed_bitmap);
            } else if (view.getId() == R.id.buttonnum) {
                // num, shift, Del and Enter share del_presed_bitmap, just as they share one
                // drawable in the "static" branch.
                num.setImageBitmap(del_presed_bitmap);
            } else if (view.getId() == R.id.buttonshift) {
                shift.setImageBitmap(del_presed_bitmap);
            } else if (view.getId() == R.id.buttonDel) {
                del.setImageBitmap(del_presed_bitmap);
            } else if (view.getId() == R.id.buttonENter) {
                enter.setImageBitmap(del_presed_bitmap);
            } else if (view.getId() == R.id.buttondot) {
                dot.setImageBitmap(dot_presed_bitmap);
            } else if (view.getId() == R.id.buttoncomma) {
                comma.setImageBitmap(dot_presed_bitmap);
            } else if (view.getId() == R.id.buttonSpace1) {
                space.setImageBitmap(spacekey_presed_bitmap);
            }
        }
    }

}
