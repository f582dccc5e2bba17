// Stand-in for MagicIndicator's LinePagerIndicator under a renamed package: the same class.
package com.telrotro.hg;

import android.content.Context;

import com.telrotro.gg.c;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class a extends LinePagerIndicator implements c {

    public a(Context context) {
        super(context);
    }
}
