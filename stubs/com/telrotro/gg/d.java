// Stand-in for MagicIndicator's IPagerTitleView under a renamed package.
package com.telrotro.gg;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public interface d extends IPagerTitleView {
}
