package com.telrotro.view;

import android.content.Context;

/**
 * The touch effect with gravity: the particles of each burst fall down as they fade.
 */
public class MovingEffect extends EffectView {

    public MovingEffect(Context context, boolean isFromDiy, String displayRes) {
        super(context, isFromDiy, displayRes);
        gravity = 900 * getResources().getDisplayMetrics().density;
    }
}
