// Stand-in for MagicIndicator's CommonNavigator under a renamed package: the same class.
package com.telrotro.fg;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class a extends CommonNavigator {

    public a(Context context) {
        super(context);
    }
}
