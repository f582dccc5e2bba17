// Stand-in for MagicIndicator's UIUtil under a renamed package: a(...) is dip2px.
package com.telrotro.eg;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public final class b {

    public static int a(Context context, double dpValue) {
        return UIUtil.dip2px(context, dpValue);
    }
}
