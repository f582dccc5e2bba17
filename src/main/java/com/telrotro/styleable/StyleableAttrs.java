package com.telrotro.styleable;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * The attribute set of the native-ad template views. Index 0 is a reference to the layout the view
 * inflates into itself; the views fall back to their own default layout when it is not set. The
 * same set is read under each of the names the views use.
 */
public class StyleableAttrs {
    public static final int[] templateView = R.styleable.TemplateView;
    public static final int[] TEMPLATE_VIEW = templateView;
    public static final int[] attrs = templateView;
    public static final int[] templateViewAttrs = templateView;
}
