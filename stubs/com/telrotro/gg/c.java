// Stand-in for MagicIndicator's IPagerIndicator under a renamed package.
package com.telrotro.gg;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public interface c extends IPagerIndicator {
}
