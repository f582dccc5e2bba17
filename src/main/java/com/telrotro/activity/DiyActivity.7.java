package com.telrotro.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.telrotro.crashLog.LogException;
import com.telrotro.service.SimpleIME;
import com.telrotro.staticData.Data;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Keyboard preview screen whose key images switch on touch; the keys come in letter, side (num,
 * shift, del, enter), dot/comma and space groups, and each group shares one image.
 */
public class DiyActivity extends FragmentActivity implements ViewPager.j, View.OnTouchListener {
    ImageView a;
    ImageView b;
    ImageView c;
    ImageView comma;
    ImageView d;
    ImageView del;
    private Bitmap del_unpresed_bitmap;
    ImageView dot;
    private Bitmap dot_unpresed_bitmap;
    ImageView e;
    ImageView enter;
    ImageView f;
    String fromTheme;
    ImageView g;
    ImageView h;
    ImageView i;
    ImageView j;
    ImageView k;
    private Bitmap key_unpresed_bitmap;
    ImageView l;
    ImageView m;
    ImageView n;
    ImageView num;
    ImageView o;
    ImageView p;
    ImageView q;
    ImageView r;
    ImageView s;
    ImageView shift;
    ImageView space;
    private Bitmap spacekey_unpresed_bitmap;
    ImageView t;
    ImageView u;
    ImageView v;
    ImageView w;
    ImageView x;
    ImageView y;
    ImageView z;

    // Plays the key sound (if enabled) and updates the image of the touched preview key.
    public void getPressClick(View v) {
        // fromTheme must be non-null before any touch arrives, or this throws. "static" themes
        // take images from the SimpleIME resource arrays; any other value uses the bitmaps held in
        // this activity, so those must be loaded first.
        if (this.fromTheme.equals("static")) {
            // A sound_pos of 0, which is also the default when unset, means silent. The sound
            // plays before the id check, so it also plays for a view that matches no key.
            if (getDiyPrefrenceInt("sound_pos", 0) != 0) {
                playsound();
            }
            // Every letter key takes slot 0 of the same array, so all letters show one shared
            // image.
            if (v.getId() == R.id.buttonq) {
                this.q.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonw) {
                this.w.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttone) {
                this.e.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonr) {
                this.r.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttont) {
                this.t.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttony) {
                this.y.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonu) {
                this.u.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttoni) {
                this.i.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttono) {
                this.o.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonp) {
                this.p.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttona) {
                this.a.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttons) {
                this.s.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttond) {
                this.d.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonf) {
                this.f.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttong) {
                this.g.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonh) {
                this.h.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonj) {
                this.j.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonk) {
                this.k.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonl) {
                this.l.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonz) {
                this.z.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonx) {
                this.x.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonc) {
                this.c.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonv) {
                this.v.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonb) {
                this.b.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonn) {
                this.n.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonm) {
                this.m.setImageResource(SimpleIME.generalKeys_presed[0]);
            } else if (v.getId() == R.id.buttonnum) {
                // num, shift, del and enter all take slot 0 of the side-key array.
                this.num.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttonshift) {
                this.shift.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttonDel) {
                this.del.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttonENter) {
                this.enter.setImageResource(SimpleIME.sidekey_unpresed[0]);
            } else if (v.getId() == R.id.buttondot) {
                // Dot and comma share one image.
                this.dot.setImageResource(SimpleIME.dotKeys_unpresed[0]);
            } else if (v.getId() == R.id.buttoncomma) {
                this.comma.setImageResource(SimpleIME.dotKeys_unpresed[0]);
            } else if (v.getId() == R.id.buttonSpace1) {
                this.space.setImageResource(SimpleIME.spacekey_unpresed[0]);
            }
        } else {
            if (getDiyPrefrenceInt("sound_pos", 0) != 0) {
                playsound();
            }
            // The bitmap fields are shared references, so every letter key shows the same Bitmap
            // object.
            if (v.getId() == R.id.buttonq) {
                this.q.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonw) {
                this.w.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttone) {
                this.e.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonr) {
                this.r.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttont) {
                this.t.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttony) {
                this.y.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonu) {
                this.u.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttoni) {
                this.i.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttono) {
                this.o.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonp) {
                this.p.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttona) {
                this.a.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttons) {
                this.s.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttond) {
                this.d.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonf) {
                this.f.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttong) {
                this.g.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonh) {
                this.h.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonj) {
                this.j.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonk) {
                this.k.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonl) {
                this.l.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonz) {
                this.z.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonx) {
                this.x.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonc) {
                this.c.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonv) {
                this.v.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonb) {
                this.b.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonn) {
                this.n.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonm) {
                this.m.setImageBitmap(key_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonnum) {
                // In the bitmap branch the four side keys all reuse del_unpresed_bitmap.
                this.num.setImageBitmap(del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonshift) {
                this.shift.setImageBitmap(del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonDel) {
                this.del.setImageBitmap(del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonENter) {
                this.enter.setImageBitmap(del_unpresed_bitmap);
            } else if (v.getId() == R.id.buttondot) {
                this.dot.setImageBitmap(dot_unpresed_bitmap);
            } else if (v.getId() == R.id.buttoncomma) {
                this.comma.setImageBitmap(dot_unpresed_bitmap);
            } else if (v.getId() == R.id.buttonSpace1) {
                this.space.setImageBitmap(spacekey_unpresed_bitmap);
            }
        }
    }

    // Returns the next theme number from the "My Theme N" folders, or pos if it is higher.
    public int getTotalIndex(int pos) {
        try {
            ArrayList<Integer> list = new ArrayList<>();
            // Every entry in this folder is expected to be named "My Theme N" with N an integer.
            File mainDir = new File(Data.DiyDefaultTheme);
            if (mainDir.exists()) {
                String[] cList = mainDir.list();
                if (cList != null) {
                    for (int i = 0; i < cList.length; i++) {
                        // Any entry that does not reduce to an integer throws
                        // NumberFormatException, which the catch turns into 1. Leading zeros are
                        // accepted: "My Theme 07" gives 7.
                        list.add(Integer.valueOf(Integer.parseInt(cList[i].replace("My Theme ", ""))));
                    }
                    // An existing but empty folder leaves the list empty, so Collections.max
                    // throws NoSuchElementException and the result is 1.
                    Integer integerMax = (Integer) Collections.max(list);
                    // With folders "My Theme 1" and "My Theme 3" the max is 3. A pos of 5 returns
                    // 5, while a pos of 2 or 3 returns 4. A pos equal to the max therefore moves
                    // past it.
                    if (pos > integerMax.intValue()) {
                        return pos;
                    }
                    return integerMax.intValue() + 1;
                }
                // list() returns null when the path is not a directory or cannot be read.
                return 1;
            }
            // The result of mkdirs is not checked, so 1 is returned even if the folder could not
            // be created.
            mainDir.mkdirs();
            return 1;
        } catch (Exception e) {
            // Every failure, including parse errors and an empty folder, falls back to theme
            // number 1.
            LogException.logError("getTotalIndex", e);
            return 1;
        }
    }
}
