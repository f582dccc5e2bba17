/*
 * Handles its own touches. A press records where it began and the offset from the finger to the
 * view. Each move places the view at the finger plus that offset, clamped to the parent. A release
 * near the press point becomes a click.
 */
package com.telrotro.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FAB the user can drag anywhere inside its parent; a touch that moves less than 10 px is a
 * click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    private static final float CLICK_DRAG_TOLERANCE = 10f;
    private float downRawX;
    private float downRawY;
    private float dX;
    private float dY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        // The touch listener consumes down, move and up, so the ordinary click handling never
        // runs; clicks arrive only through performClick on release.
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Raw screen coordinates are used because the event's own x and y are relative to
                // the view, which moves during the drag.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                // Clamping keeps the whole button inside the parent: x runs from 0 to the parent
                // width minus the button width.
                float newX = Math.min(parent.getWidth() - view.getWidth(), Math.max(0, event.getRawX() + dX));
                float newY = Math.min(parent.getHeight() - view.getHeight(), Math.max(0, event.getRawY() + dY));
                view.setX(newX);
                view.setY(newY);
                return true;
            case MotionEvent.ACTION_UP:
                // Measured from the press point, not along the path, so a drag that returns to
                // within 10 px of where it began also counts as a click.
                if (Math.abs(event.getRawX() - downRawX) < CLICK_DRAG_TOLERANCE
                        && Math.abs(event.getRawY() - downRawY) < CLICK_DRAG_TOLERANCE) {
                    return performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
