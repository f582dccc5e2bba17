/*
 * An image view that responds to touch gestures through the MultiTouchListener its constructor
 * installs, and that resetTransform returns to its untransformed state.
 */
package com.dalnevan.keyboard.in.keyboard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalnevan.keyboard.in.keyboard.imageview.library_multi_touch_listener.MultiTouchListener;

public class EmojiView extends ImageView {
    public EmojiView(Context context, AttributeSet attrs) {
        // The XML-inflation constructor delegates with style 0, so inflated views also get the
        // touch listener.
        this(context, attrs, 0);
    }

    public boolean drawable = true;

    /**
     * Sets scale to 1, rotation and translation to 0 and the image matrix to identity, then
     * invalidates so the next draw shows the untransformed view.
     */
    public void resetTransform() {
        Matrix matrix = new Matrix();
        setScaleX(1);
        setScaleY(1);
        setImageMatrix(matrix);
        setRotation(0);
        setTranslationX(0);
        setTranslationY(0);
        setRotationY(0);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setIsDrawable(boolean val) {
        this.drawable = val;
    }

    public EmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(new MultiTouchListener());
    }

}
