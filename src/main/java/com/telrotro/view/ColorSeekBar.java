/*
 * Maps a clamped integer position to a colour by interpolating between neighbouring seeds, and
 * draws a gradient bar with a thumb filled in that colour. Touches turn the x offset within the
 * bar into a position, and setPosition clamps it, redraws and notifies. The gradient shader is
 * built lazily in onDraw and dropped whenever the seeds or the size change.
 */
package com.telrotro.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour slider: a horizontal bar blending the seed colours evenly from left to right, with a
 * round thumb. Positions run from 0 to the max position; the colour of a position is the blend
 * of the two seeds around it. The listener hears the position, the position before it and the
 * colour: once when the bar is first laid out, then on every change the user makes.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int previousPosition, int color);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float density;
    private int[] colorSeeds = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private int maxPosition = 100;
    private int position;
    private float barHeight;
    private float thumbHeight;
    private float barMargin;
    /**
     * Stays false until the first onSizeChanged. Until then, position changes are not sent to the
     * listener.
     */
    private boolean laidOut;
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        thumbHeight = 20 * density;
        barMargin = 5 * density;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxPosition(int maxPosition) {
        // A max of at least 1 keeps the divisions by maxPosition in getColor and onDraw from
        // dividing by zero.
        this.maxPosition = Math.max(1, maxPosition);
        invalidate();
    }

    /**
     * The seeds come from an array resource of colours.
     */
    public void setColorSeeds(int arrayResId) {
        TypedArray array = getResources().obtainTypedArray(arrayResId);
        int[] seeds = new int[array.length()];
        for (int i = 0; i < seeds.length; i++) {
            seeds[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        // An empty array keeps the current seeds. Otherwise the cached shader is cleared so that
        // onDraw rebuilds the gradient from the new seeds.
        if (seeds.length > 0) {
            colorSeeds = seeds;
            barPaint.setShader(null);
            invalidate();
        }
    }

    public void setColorBarPosition(int position) {
        // Before layout, the position changes silently; after it, the listener hears the change if
        // the clamped value differs.
        setPosition(position, laidOut);
    }

    /**
     * Sizes in dp.
     */
    public void setBarHeight(float dp) {
        barHeight = dp * density;
        requestLayout();
    }

    public void setThumbHeight(float dp) {
        thumbHeight = dp * density;
        requestLayout();
    }

    public void setBarMargin(float dp) {
        barMargin = dp * density;
        requestLayout();
    }

    public int getColor() {
        // With 8 seeds and max 100, position 50 gives at = 0.5 * 7 = 3.5, so i = 3 and f = 0.5,
        // halfway between GREEN and CYAN. Position 100 gives at = 7, which is the last index, so
        // that seed is returned as is.
        float at = (float) position / maxPosition * (colorSeeds.length - 1);
        int i = Math.min((int) at, colorSeeds.length - 1);
        if (i == colorSeeds.length - 1) {
            return colorSeeds[i];
        }
        float f = at - i;
        int a = colorSeeds[i];
        int b = colorSeeds[i + 1];
        return Color.argb(mix(Color.alpha(a), Color.alpha(b), f), mix(Color.red(a), Color.red(b), f),
                mix(Color.green(a), Color.green(b), f), mix(Color.blue(a), Color.blue(b), f));
    }

    private static int mix(int from, int to, float f) {
        // Rounds the linear step from one channel value to the other; f = 0.5 between 0 and 255
        // gives 128.
        return Math.round(from + (to - from) * f);
    }

    private void setPosition(int newPosition, boolean notify) {
        int previous = position;
        position = Math.max(0, Math.min(maxPosition, newPosition));
        invalidate();
        // A repeated or re-clamped equal position sends nothing, so the listener hears only real
        // changes.
        if (notify && listener != null && previous != position) {
            listener.onColorChangeListener(position, previous, getColor());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits the larger of thumb and bar plus a margin above and below; with the defaults that
        // is 20 dp + 10 dp = 30 dp.
        int height = (int) (Math.max(thumbHeight, barHeight) + 2 * barMargin);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar is inset on each side by half a thumb plus the margin, so a thumb centred at
        // either end stays inside the view.
        float left = thumbHeight / 2 + barMargin;
        barRect.set(left, (h - barHeight) / 2, w - left, (h + barHeight) / 2);
        barPaint.setShader(null);
        if (!laidOut) {
            laidOut = true;
            if (listener != null) {
                listener.onColorChangeListener(position, position, getColor());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gradient spans the bar with evenly spaced seeds (null positions), which matches
        // getColor's interpolation. It is not built while the bar has no width.
        if (barPaint.getShader() == null && barRect.width() > 0) {
            barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(barRect, barHeight / 2, barHeight / 2, barPaint);
        // Position 25 of 100 on a 400 px bar starting at 20 px puts the thumb centre at 20 + 100 =
        // 120 px.
        float x = barRect.left + barRect.width() * position / maxPosition;
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, barRect.centerY(), thumbHeight / 2, thumbPaint);
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, barRect.centerY(), thumbHeight / 2 - 2 * density, thumbPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (barRect.width() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a press moves the thumb as well
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // An x left of or beyond the bar gives a fraction outside 0..1, which setPosition
                // clamps to the ends.
                float fraction = (event.getX() - barRect.left) / barRect.width();
                setPosition(Math.round(fraction * maxPosition), true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
