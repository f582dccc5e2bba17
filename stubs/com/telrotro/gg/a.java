// Stand-in for MagicIndicator's CommonNavigatorAdapter under a renamed package (titles gg.d, indicator gg.c).
package com.telrotro.gg;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public abstract class a extends CommonNavigatorAdapter {
}
