// Stand-in for MagicIndicator's SimplePagerTitleView under a renamed, shrunk name (a text tab title).
package com.telrotro.jg;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class a extends SimplePagerTitleView implements com.telrotro.gg.d {
    public a(Context context) {
        super(context);
    }
}
