package com.telrotro.Model;

/**
 * A touch point on the keyboard, in pixels, for the touch effects.
 */
public class MotionXY {
    private float x;
    private float y;

    public MotionXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
