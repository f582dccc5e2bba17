package com.telrotro.dialog;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/** Ids of the views in the choice dialog layouts (LayoutResources.choiceLayout, compactLayout). */
public final class ViewIds {
    public static final int backgroundView = R.id.choice_background;
    public static final int firstRippleView = R.id.choice_first_ripple;
    public static final int secondRippleView = R.id.choice_second_ripple;
    public static final int iconView = R.id.choice_icon;
    public static final int footerView = R.id.choice_footer;
    public static final int containerView = R.id.choice_first_container;
    public static final int secondContainerView = R.id.choice_second_container;
}
