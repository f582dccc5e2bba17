// Stand-in for CircleProgressBar (com.dinuscxj.progressbar): a ProgressBar drawn as a ring that fills
// clockwise with the progress, with the percentage in the middle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Fixed colours, a 3 dp ring and 11 dp text are set here and the attributes are ignored, unlike
 * the library's CircleProgressBar, which reads its stroke width, colours and text size from XML.
 */
public class CircleProgressBar extends ProgressBar {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float dp = context.getResources().getDisplayMetrics().density;
        setIndeterminate(false);
        setMax(100);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(3 * dp);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * dp);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float inset = mRingPaint.getStrokeWidth() / 2f;
        mRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        float side = Math.min(mRect.width(), mRect.height());
        mRect.inset((mRect.width() - side) / 2f, (mRect.height() - side) / 2f);
        mRingPaint.setColor(0x55FFFFFF);
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        mRingPaint.setColor(0xFF00FCFF);
        float fraction = getMax() > 0 ? getProgress() / (float) getMax() : 0f;
        canvas.drawArc(mRect, -90, 360 * fraction, false, mRingPaint);
        canvas.drawText(Math.round(fraction * 100) + "%", mRect.centerX(),
                mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
    }
}
