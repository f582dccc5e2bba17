package com.telrotro.activity;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.telrotro.Helper.Blurry;
import com.telrotro.Utility.Utils;
import com.telrotro.staticData.Data;
import font.keyboard.fonts.Keyboard.fonts.emoji.R;
import java.io.File;

/**
 * Preview screen for building a custom keyboard theme: blur, font, key height and text size
 * changes are applied straight to the on-screen keyboard views.
 */
public class DiyActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    RelativeLayout keyboard;
    ImageView ivImage;
    TextView txtq, txtw, txte, txtr, txtt, txty, txtu, txti,
            txto, txtp, txta, txts, txtd, txtf, txtg, txth,
            txtj, txtk, txtl, txtz, txtx, txtc, txtv, txtb,
            txtn, txtm, txtnum;
    ImageView del, num, shift, space, enter, q, w, e, r, keyT, y, u, comma,
            keyI, o, p, keyA, s, keyD, f, g, h, j, keyK, l, z, x, keyC, v,
            keyB, n, m, dot;
    LinearLayout diy_setting;
    /**
     * Holds the last typeface loaded from a file; it stays unchanged when a later path does not
     * exist.
     */
    private Typeface fontstyle;
    /**
     * Source image for setImageBlur; the unblurred image is shown from this same bitmap.
     */
    public Bitmap bitmapBlur;

    /**
     * A radius of 0 or 1 shows the bitmap as is, and any larger radius blurs it. Nothing changes
     * while Data.diyGfSelected is set.
     */
    public void setImageBlur(int blurRadius) {
        if (blurRadius != 1 && blurRadius != 0) {
            try {
                if (!Data.diyGfSelected) {
                    // Any exception from the blur is swallowed, so the image view keeps whatever
                    // it showed before.
                    Blurry.with(this).radius(blurRadius).sampling(1).from(bitmapBlur).into(this.ivImage);
                }
            } catch (Exception unused) {

            }
        } else if (!Data.diyGfSelected) {
            this.ivImage.setImageBitmap(bitmapBlur);
        }
    }

    public void setKeyFont(String str) {
        // A hidden preview is revealed on the first font change, and the settings panel is always
        // shown here.
        if (keyboard.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            keyboard.setVisibility(View.VISIBLE);
            diy_setting.setVisibility(View.VISIBLE);
        }
        try {
            // The path is recorded in the temporary theme even when the file is missing, so the
            // saved path and the previewed font can differ.
            Utils.themeSaveTmpModel.fontPath = str;
            if (new File(str).exists()) {
                fontstyle = Typeface.createFromFile(str);
            }
            // When no font file has ever existed, fontstyle is still null at this point.
            TextTypeFace(this.fontstyle);
        } catch (Exception unused) {

        }
    }


    public void setKey_height(int keyHeight) {
        // The keyboard is made 23% taller than the requested height
        int normalHeight = keyHeight;
        // Example: 200 becomes 200 + 46 = 246. Integer division drops the fraction, so 150 gives
        // 150 + 34 = 184.
        keyHeight = normalHeight + ((normalHeight * 23) / 100);

        if (keyboard.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            keyboard.setVisibility(View.VISIBLE);
            // Unlike setKeyFont, the settings panel is shown only when Data.fragSettingvisible is
            // set.
            if (Data.fragSettingvisible) {
                diy_setting.setVisibility(View.VISIBLE);
            } else {
                diy_setting.setVisibility(View.GONE);
            }
        }

        // New LayoutParams replace the old ones, so any margins or weight set earlier on the
        // keyboard are dropped. Width -2 is WRAP_CONTENT.
        keyboard.setLayoutParams(new LinearLayout.LayoutParams(-2, keyHeight));
        LinearLayout linerQ = (LinearLayout) findViewById(R.id.linerQ);
        ViewGroup.LayoutParams linerQlp = linerQ.getLayoutParams();
        // The four rows each get a quarter of the scaled height. For 246 that is 61, with the
        // remainder of 2 lost to truncation.
        linerQlp.height = keyHeight / 4;
        linerQ.setLayoutParams(linerQlp);

        LinearLayout lineA = (LinearLayout) findViewById(R.id.lineA);
        ViewGroup.LayoutParams lineAlp = lineA.getLayoutParams();
        lineAlp.height = keyHeight / 4;
        lineA.setLayoutParams(lineAlp);

        LinearLayout linerZ = (LinearLayout) findViewById(R.id.linerZ);
        ViewGroup.LayoutParams linerZlp = linerZ.getLayoutParams();
        linerZlp.height = keyHeight / 4;
        linerZ.setLayoutParams(linerZlp);

        LinearLayout linerS = (LinearLayout) findViewById(R.id.linerS);
        ViewGroup.LayoutParams linerSlp = linerS.getLayoutParams();
        linerSlp.height = keyHeight / 4;
        linerS.setLayoutParams(linerSlp);



        q.requestLayout();
        ViewGroup.LayoutParams lpQ = q.getLayoutParams();
        // Each key gets a fifth of the scaled height, so it is shorter than its row. For 246 that
        // is 49 against a row of 61. Every key below repeats this step.
        lpQ.height = keyHeight / 5;
        // FIT_XY stretches the key background to fill the new height and ignores its aspect ratio.
        q.setScaleType(ImageView.ScaleType.FIT_XY);
        txtq.setGravity(Gravity.CENTER);

        w.requestLayout();
        ViewGroup.LayoutParams lpW = w.getLayoutParams();
        lpW.height = keyHeight / 5;
        w.setScaleType(ImageView.ScaleType.FIT_XY);
        txtw.setGravity(Gravity.CENTER);

        e.requestLayout();
        ViewGroup.LayoutParams lpE = e.getLayoutParams();
        lpE.height = keyHeight / 5;
        e.setScaleType(ImageView.ScaleType.FIT_XY);
        txte.setGravity(Gravity.CENTER);

        r.requestLayout();
        ViewGroup.LayoutParams lpR = r.getLayoutParams();
        lpR.height = keyHeight / 5;
        r.setScaleType(ImageView.ScaleType.FIT_XY);
        txtr.setGravity(Gravity.CENTER);

        keyT.requestLayout();
        ViewGroup.LayoutParams lpT = keyT.getLayoutParams();
        lpT.height = keyHeight / 5;
        keyT.setScaleType(ImageView.ScaleType.FIT_XY);
        txtt.setGravity(Gravity.CENTER);

        y.requestLayout();
        ViewGroup.LayoutParams lpY = y.getLayoutParams();
        lpY.height = keyHeight / 5;
        y.setScaleType(ImageView.ScaleType.FIT_XY);
        txty.setGravity(Gravity.CENTER);

        u.requestLayout();
        ViewGroup.LayoutParams lpU = u.getLayoutParams();
        lpU.height = keyHeight / 5;
        u.setScaleType(ImageView.ScaleType.FIT_XY);
        txtu.setGravity(Gravity.CENTER);

        keyI.requestLayout();
        ViewGroup.LayoutParams lpI = keyI.getLayoutParams();
        lpI.height = keyHeight / 5;
        keyI.setScaleType(ImageView.ScaleType.FIT_XY);
        txti.setGravity(Gravity.CENTER);

        o.requestLayout();
        ViewGroup.LayoutParams lpO = o.getLayoutParams();
        lpO.height = keyHeight / 5;
        o.setScaleType(ImageView.ScaleType.FIT_XY);
        txto.setGravity(Gravity.CENTER);

        p.requestLayout();
        ViewGroup.LayoutParams lpP = p.getLayoutParams();
        lpP.height = keyHeight / 5;
        p.setScaleType(ImageView.ScaleType.FIT_XY);
        txtp.setGravity(Gravity.CENTER);

        keyA.requestLayout();
        ViewGroup.LayoutParams lpA = keyA.getLayoutParams();
        lpA.height = keyHeight / 5;
        keyA.setScaleType(ImageView.ScaleType.FIT_XY);
        txta.setGravity(Gravity.CENTER);

        s.requestLayout();
        ViewGroup.LayoutParams lpS = s.getLayoutParams();
        lpS.height = keyHeight / 5;
        s.setScaleType(ImageView.ScaleType.FIT_XY);
        txts.setGravity(Gravity.CENTER);

        keyD.requestLayout();
        ViewGroup.LayoutParams lpD = keyD.getLayoutParams();
        lpD.height = keyHeight / 5;
        keyD.setScaleType(ImageView.ScaleType.FIT_XY);
        txtd.setGravity(Gravity.CENTER);

        f.requestLayout();
        ViewGroup.LayoutParams lpF = f.getLayoutParams();
        lpF.height = keyHeight / 5;
        f.setScaleType(ImageView.ScaleType.FIT_XY);
        txtf.setGravity(Gravity.CENTER);

        g.requestLayout();
        ViewGroup.LayoutParams lpG = g.getLayoutParams();
        lpG.height = keyHeight / 5;
        g.setScaleType(ImageView.ScaleType.FIT_XY);
        txtg.setGravity(Gravity.CENTER);

        h.requestLayout();
        ViewGroup.LayoutParams lpH = h.getLayoutParams();
        lpH.height = keyHeight / 5;
        h.setScaleType(ImageView.ScaleType.FIT_XY);
        txth.setGravity(Gravity.CENTER);

        j.requestLayout();
        ViewGroup.LayoutParams lpJ = j.getLayoutParams();
        lpJ.height = keyHeight / 5;
        j.setScaleType(ImageView.ScaleType.FIT_XY);
        txtj.setGravity(Gravity.CENTER);

        keyK.requestLayout();
        ViewGroup.LayoutParams lpK = keyK.getLayoutParams();
        lpK.height = keyHeight / 5;
        keyK.setScaleType(ImageView.ScaleType.FIT_XY);
        txtk.setGravity(Gravity.CENTER);

        l.requestLayout();
        ViewGroup.LayoutParams lpL = l.getLayoutParams();
        lpL.height = keyHeight / 5;
        l.setScaleType(ImageView.ScaleType.FIT_XY);
        txtl.setGravity(Gravity.CENTER);

        z.requestLayout();
        ViewGroup.LayoutParams lpZ = z.getLayoutParams();
        lpZ.height = keyHeight / 5;
        z.setScaleType(ImageView.ScaleType.FIT_XY);
        txtz.setGravity(Gravity.CENTER);

        x.requestLayout();
        ViewGroup.LayoutParams lpX = x.getLayoutParams();
        lpX.height = keyHeight / 5;
        x.setScaleType(ImageView.ScaleType.FIT_XY);
        txtx.setGravity(Gravity.CENTER);

        keyC.requestLayout();
        ViewGroup.LayoutParams lpC = keyC.getLayoutParams();
        lpC.height = keyHeight / 5;
        keyC.setScaleType(ImageView.ScaleType.FIT_XY);
        txtc.setGravity(Gravity.CENTER);

        v.requestLayout();
        ViewGroup.LayoutParams lpV = v.getLayoutParams();
        lpV.height = keyHeight / 5;
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        txtv.setGravity(Gravity.CENTER);

        keyB.requestLayout();
        ViewGroup.LayoutParams lpB = keyB.getLayoutParams();
        lpB.height = keyHeight / 5;
        keyB.setScaleType(ImageView.ScaleType.FIT_XY);
        txtb.setGravity(Gravity.CENTER);

        n.requestLayout();
        ViewGroup.LayoutParams lpN = n.getLayoutParams();
        lpN.height = keyHeight / 5;
        n.setScaleType(ImageView.ScaleType.FIT_XY);
        txtn.setGravity(Gravity.CENTER);

        m.requestLayout();
        ViewGroup.LayoutParams lpM = m.getLayoutParams();
        lpM.height = keyHeight / 5;
        m.setScaleType(ImageView.ScaleType.FIT_XY);
        txtm.setGravity(Gravity.CENTER);

        // The shift, delete, dot, space, comma and enter keys have no label TextView. Only the
        // image is resized for them.
        shift.requestLayout();
        ViewGroup.LayoutParams lpSh = shift.getLayoutParams();
        lpSh.height = keyHeight / 5;
        shift.setScaleType(ImageView.ScaleType.FIT_XY);

        del.requestLayout();
        ViewGroup.LayoutParams lpDel = del.getLayoutParams();
        lpDel.height = keyHeight / 5;
        del.setScaleType(ImageView.ScaleType.FIT_XY);

        dot.requestLayout();
        ViewGroup.LayoutParams lpDot = dot.getLayoutParams();
        lpDot.height = keyHeight / 5;
        dot.setScaleType(ImageView.ScaleType.FIT_XY);

        num.requestLayout();
        ViewGroup.LayoutParams lpNum = num.getLayoutParams();
        lpNum.height = keyHeight / 5;
        num.setScaleType(ImageView.ScaleType.FIT_XY);
        txtnum.setGravity(Gravity.CENTER);

        space.requestLayout();
        ViewGroup.LayoutParams lpSpace = space.getLayoutParams();
        lpSpace.height = keyHeight / 5;
        space.setScaleType(ImageView.ScaleType.FIT_XY);

        comma.requestLayout();
        ViewGroup.LayoutParams lpComma = comma.getLayoutParams();
        lpComma.height = keyHeight / 5;
        comma.setScaleType(ImageView.ScaleType.FIT_XY);

        enter.requestLayout();
        ViewGroup.LayoutParams lpEnter = enter.getLayoutParams();
        lpEnter.height = keyHeight / 5;
        enter.setScaleType(ImageView.ScaleType.FIT_XY);


    }


    public void setKey_size(int i) {
        // Reveals a hidden preview the same way setKey_height does.
        if (keyboard.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            keyboard.setVisibility(View.VISIBLE);
            if (Data.fragSettingvisible) {
                diy_setting.setVisibility(View.VISIBLE);
            } else {
                diy_setting.setVisibility(View.GONE);
            }
        }

        // The base dimension is cast to int before i is added, so any fractional pixels are
        // dropped. For example, a base of 40.7 with i = 5 gives 45 before conversion.
        float convertPixelsToDp = convertPixelsToDp((int) getResources().getDimension(2131166075) + i, this);
        // The preference stores the value truncated to an int, while the labels below get the
        // unrounded float.
        setDiyPrefrenceInt("key_size_tmp", (int) convertPixelsToDp);
        // The theme keeps the raw offset i, not the converted size.
        Utils.themeSaveTmpModel.textsize = i;

        // setTextSize(float) reads the value as sp. Only the 26 letter labels are resized, and
        // txtnum keeps its size.
        txtq.setTextSize(convertPixelsToDp);
        txtw.setTextSize(convertPixelsToDp);
        txte.setTextSize(convertPixelsToDp);
        txtr.setTextSize(convertPixelsToDp);
        txtt.setTextSize(convertPixelsToDp);
        txty.setTextSize(convertPixelsToDp);
        txtu.setTextSize(convertPixelsToDp);
        txti.setTextSize(convertPixelsToDp);
        txto.setTextSize(convertPixelsToDp);
        txtp.setTextSize(convertPixelsToDp);
        txta.setTextSize(convertPixelsToDp);
        txts.setTextSize(convertPixelsToDp);
        txtd.setTextSize(convertPixelsToDp);
        txtf.setTextSize(convertPixelsToDp);
        txtg.setTextSize(convertPixelsToDp);
        txth.setTextSize(convertPixelsToDp);
        txtj.setTextSize(convertPixelsToDp);
        txtk.setTextSize(convertPixelsToDp);
        txtl.setTextSize(convertPixelsToDp);
        txtz.setTextSize(convertPixelsToDp);
        txtx.setTextSize(convertPixelsToDp);
        txtc.setTextSize(convertPixelsToDp);
        txtv.setTextSize(convertPixelsToDp);
        txtb.setTextSize(convertPixelsToDp);
        txtn.setTextSize(convertPixelsToDp);
        txtm.setTextSize(convertPixelsToDp);


    }

}
