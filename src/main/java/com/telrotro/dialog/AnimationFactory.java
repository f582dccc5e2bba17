package com.telrotro.dialog;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Enter and exit animations of the choice dialogs: the content fades and scales in from 90 %, and
 * back out the same way.
 */
public final class AnimationFactory {
    private static final long DURATION = 200;

    public static AnimationSet createEnterAnimation(Context context) {
        return create(0f, 1f, 0.9f, 1f);
    }

    public static AnimationSet createExitAnimation(Context context) {
        return create(1f, 0f, 1f, 0.9f);
    }

    private static AnimationSet create(float fromAlpha, float toAlpha, float fromScale, float toScale) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        return set;
    }
}
