/*
 * Draws two rounded rectangles from the left edge: a light grey track that spans maximumPercentage
 * of the view's width, then a green fill covering percent of that track, with an optional label.
 * The numeric setters clamp their values, and every setter calls invalidate so that onDraw picks
 * up the new state.
 */
package com.telrotro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar that fills from the left. setSpeed takes the current percentage
 * (0 to 100); a full bar spans the maximum percentage (0 to 1) of the view's width. The bar has
 * rounded ends unless useRectangleShape is called, and can show the percentage as text.
 */
public class CustomProgress extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int percent;
    private float maximumPercentage = 1f;
    private boolean rectangle;
    private boolean showingPercentage;

    public CustomProgress(Context context) {
        this(context, null);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setSpeed(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setMaximumPercentage(float maximumPercentage) {
        this.maximumPercentage = Math.max(0f, Math.min(1f, maximumPercentage));
        invalidate();
    }

    public void useRectangleShape() {
        rectangle = true;
        invalidate();
    }

    public void setShowingPercentage(boolean showingPercentage) {
        this.showingPercentage = showingPercentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float full = getWidth() * maximumPercentage;
        // A radius of half the height gives fully round ends; rectangle mode uses 0.
        float radius = rectangle ? 0 : getHeight() / 2f;
        rect.set(0, 0, full, getHeight());
        barPaint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
        // A 400 px view with maximum 0.5 and 40 percent gives a 200 px track and an 80 px fill.
        rect.right = full * percent / 100f;
        barPaint.setColor(0xFF4CAF50);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
        if (showingPercentage) {
            // The label is centred over the track, not the view. Subtracting half of descent plus
            // ascent puts the text's vertical middle on the bar's centre line.
            canvas.drawText(percent + "%", full / 2, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
