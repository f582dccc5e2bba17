// Stand-in for the QuadFlask colour picker's ColorPickerView (renamed package): a wheel of colour
// dots, hue by angle and saturation by distance from the centre, at a set lightness.
package com.telrotro.d5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the FLOWER wheel type only, where the library also has CIRCLE.
 */
public class c extends View {

    /** Wheel types; dots grow toward the rim. */
    public enum c_2 {FLOWER}

    private int density = 10;
    private float lightness = 1f;
    private final List<float[]> dots = new ArrayList<>(); // x, y, radius, hue, saturation
    private int selected;
    private float selectedHue;
    private float selectedSat;
    private e listener;
    private Runnable onChange;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c(Context context) {
        super(context);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        buildDots();
    }

    public void setOnColorSelectedListener(e listener) {
        this.listener = listener;
    }

    /** Called whenever the colour changes, from a touch, the lightness or setColor. */
    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        changed();
    }

    public float getLightness() {
        return lightness;
    }

    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        selectedHue = hsv[0];
        selectedSat = hsv[1];
        lightness = hsv[2];
        selectNearest();
        changed();
    }

    public int getSelectedColor() {
        // The colour is always opaque and the alpha of setColor's argument is dropped, where the
        // library keeps an alpha value.
        return Color.HSVToColor(new float[]{selectedHue, selectedSat, lightness});
    }

    private void changed() {
        invalidate();
        if (onChange != null) {
            onChange.run();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildDots();
    }

    private void buildDots() {
        dots.clear();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float step = (Math.min(cx, cy) * 0.92f) / (density - 1);
        for (int i = 0; i < density; i++) {
            float r = i * step;
            float sat = i / (float) (density - 1);
            int count = i == 0 ? 1 : Math.max(6, Math.round((float) (2 * Math.PI * r / step)));
            float size = step / 2f * (0.5f + 0.5f * sat);
            for (int j = 0; j < count; j++) {
                double angle = 2 * Math.PI * j / count;
                dots.add(new float[]{cx + (float) (r * Math.cos(angle)), cy - (float) (r * Math.sin(angle)),
                        size, (float) Math.toDegrees(angle), sat});
            }
        }
        selectNearest();
        invalidate();
    }

    private void selectNearest() {
        if (dots.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float rMax = Math.min(cx, cy) * 0.92f;
        double angle = Math.toRadians(selectedHue);
        selected = nearest(cx + (float) (selectedSat * rMax * Math.cos(angle)), cy - (float) (selectedSat * rMax * Math.sin(angle)));
    }

    private int nearest(float x, float y) {
        int best = 0;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < dots.size(); i++) {
            float dx = dots.get(i)[0] - x;
            float dy = dots.get(i)[1] - y;
            if (dx * dx + dy * dy < bestDist) {
                bestDist = dx * dx + dy * dy;
                best = i;
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dots.isEmpty()) {
            return false;
        }
        selected = nearest(event.getX(), event.getY());
        selectedHue = dots.get(selected)[3];
        selectedSat = dots.get(selected)[4];
        changed();
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onColorSelected(getSelectedColor());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < dots.size(); i++) {
            float[] dot = dots.get(i);
            paint.setColor(Color.HSVToColor(new float[]{dot[3], dot[4], lightness}));
            canvas.drawCircle(dot[0], dot[1], dot[2], paint);
        }
        if (!dots.isEmpty()) {
            float[] dot = dots.get(selected);
            ring.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(dot[0], dot[1], dot[2] + ring.getStrokeWidth(), ring);
        }
    }
}
