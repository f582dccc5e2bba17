/*
 * Keeps two copies of the picture: the untouched original and a mutable current bitmap that every
 * tool edits, drawn through one matrix that maps bitmap pixels to view pixels. onTouchEvent routes
 * each event by mode: zoom changes only the matrix, magic runs a flood fill when the finger lifts,
 * and every other mode paints strokes into current. Each edit first pushes a copy of current onto
 * the undo list, and undo and redo swap whole bitmaps between the two lists. A magic tap keeps its
 * starting bitmap in magicBase so updateMagicMask can rerun the fill with a new threshold.
 */
package com.telrotro.eraser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.zenneZa.library_eraser.EraserErrorActivity;

import java.util.ArrayList;

/**
 * The background eraser's canvas. It shows the bitmap centred in the view and edits a copy of it:
 * erase (mode 0) clears pixels under a round brush, repair brings the original pixels back,
 * magic clears the area around a tapped point whose colour is within the threshold of the tapped
 * colour, and zoom moves (one finger) and scales (two fingers) the picture. The brush is drawn
 * circleSpace pixels above the finger so the finger does not hide it. save() keeps the result
 * for getSticker().
 */
@SuppressLint("ViewConstructor")
public class EraserView extends View {
    public static final int MODE_ERASE = 0;
    public static final int MODE_MAGIC = 1;
    public static final int MODE_REPAIR = 2;
    public static final int MODE_ZOOM = 3;
    /**
     * Undo keeps at most this many snapshots, and the eleventh push drops the oldest.
     */
    private static final int MAX_UNDO = 10;

    /**
     * Static, so the result of save() outlives this view and is read through getSticker() until
     * the next save.
     */
    private static Bitmap sticker;

    private final Activity activity;
    private final Bitmap original;
    private Bitmap current;
    /**
     * The bitmap as it was before the last magic tap; a brush stroke, undo or redo sets it to null
     * so a later threshold change cannot rebuild over those edits.
     */
    private Bitmap magicBase;
    private int magicX = -1, magicY = -1;
    private int mode = MODE_MAGIC;
    private int circleSpace;
    private int brushSize;
    private int magicThreshold;
    private final ArrayList<Bitmap> undoList = new ArrayList<>();
    private final ArrayList<Bitmap> redoList = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint repairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by brush and zoom: brush keeps its last point in view pixels, already shifted up by
     * circleSpace, while zoom keeps its last drag point and two-finger distance.
     */
    private float lastX, lastY, lastSpan;
    private boolean touching;

    public EraserView(Activity activity, Bitmap bitmap, int scaledWidth, int scaledHeight, int viewWidth, int viewHeight) {
        super(activity);
        this.activity = activity;
        this.original = bitmap;
        this.current = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Centres the picture without scaling; for example, a view 1080 wide and a width of 800
        // give an x offset of (1080 - 800) / 2 = 140.
        matrix.setTranslate((viewWidth - scaledWidth) / 2f, (viewHeight - scaledHeight) / 2f);
        for (Paint paint : new Paint[]{erasePaint, repairPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // SRC with a shader over the original paints back the original's pixels at the same
        // coordinates, because current and original share one pixel grid.
        repairPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        repairPaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(3);
        brushPaint.setColor(Color.RED);
    }

    public static Bitmap getSticker() {
        return sticker;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setCircleSpace(int space) {
        this.circleSpace = space;
    }

    /** The brush size: the diameter in screen pixels (at least 2). */
    public void setEraseOffset(int size) {
        this.brushSize = Math.max(size, 2);
    }

    public void setMagicThreshold(int threshold) {
        this.magicThreshold = threshold;
    }

    /** Redoes the last magic tap with the current threshold. */
    public void updateMagicMask() {
        if (magicBase == null) {
            return;
        }
        int w = magicBase.getWidth(), h = magicBase.getHeight();
        int[] pixels = new int[w * h];
        magicBase.getPixels(pixels, 0, w, 0, 0, w, h);
        // The seed colour and all compared pixels come from magicBase, so each run starts from the
        // picture as it was before the tap, not from the previous result.
        int seed = pixels[magicY * w + magicX];
        // Maps the 0 to 100 threshold onto a per-channel difference of 0 to 255; for example, 30
        // gives 30 * 255 / 100 = 76 in integer arithmetic.
        int limit = magicThreshold * 255 / 100;
        boolean[] seen = new boolean[w * h];
        int[] queue = new int[w * h];
        int head = 0, tail = 0;
        queue[tail++] = magicY * w + magicX;
        seen[magicY * w + magicX] = true;
        while (head < tail) {
            int at = queue[head++];
            // Breadth-first fill: the seed is always cleared, and each pixel is marked seen before
            // it is queued, so each index is queued at most once and w * h slots suffice.
            pixels[at] = Color.TRANSPARENT;
            int x = at % w, y = at / w;
            // Left, right, up and down neighbours; -1 marks a side that falls outside the bitmap
            // at an edge.
            int[] next = {x > 0 ? at - 1 : -1, x < w - 1 ? at + 1 : -1, y > 0 ? at - w : -1, y < h - 1 ? at + w : -1};
            for (int n : next) {
                if (n >= 0 && !seen[n] && close(pixels[n], seed, limit)) {
                    seen[n] = true;
                    queue[tail++] = n;
                }
            }
        }
        // A bitmap built from an int array is immutable, so it is copied to a mutable one that
        // brush() can draw on.
        current = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    private static boolean close(int a, int b, int limit) {
        // A transparent pixel never matches, so areas that are already erased stop the fill.
        if (Color.alpha(a) == 0) {
            return false;
        }
        return Math.abs(Color.red(a) - Color.red(b)) <= limit && Math.abs(Color.green(a) - Color.green(b)) <= limit
                && Math.abs(Color.blue(a) - Color.blue(b)) <= limit;
    }

    public void refresh() {
        invalidate();
    }

    /** Keeps the edited picture as the sticker. */
    public void save() {
        sticker = current.copy(Bitmap.Config.ARGB_8888, false);
    }

    public boolean canUndo() {
        return !undoList.isEmpty();
    }

    public boolean canRedo() {
        return !redoList.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            redoList.add(current);
            current = undoList.remove(undoList.size() - 1);
            // The restored bitmap is not the one the fill base came from, so the magic base is
            // dropped.
            magicBase = null;
            invalidate();
        }
    }

    public void redo() {
        if (canRedo()) {
            undoList.add(current);
            current = redoList.remove(redoList.size() - 1);
            magicBase = null;
            invalidate();
        }
    }

    /** Remembers the picture before an edit, and lets the activity update its undo and redo buttons. */
    private void startEdit() {
        // A copy goes on the list rather than current itself, because the edit that follows draws
        // into current.
        undoList.add(current.copy(Bitmap.Config.ARGB_8888, true));
        if (undoList.size() > MAX_UNDO) {
            undoList.remove(0);
        }
        redoList.clear();
        if (activity instanceof EraserErrorActivity) {
            ((EraserErrorActivity) activity).updateUndoButton();
            ((EraserErrorActivity) activity).updateRedoButton();
        }
    }

    /** A point of the view in the bitmap's pixels. */
    private float[] toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    /**
     * postScale is only called with equal x and y factors, so MSCALE_X alone is the zoom.
     */
    private float scale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == MODE_ZOOM) {
            zoom(event);
        } else if (mode == MODE_MAGIC) {
            // Magic acts only when the finger lifts, at the bitmap pixel under it; taps outside
            // the picture are ignored.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                float[] p = toBitmap(event.getX(), event.getY());
                if (p[0] >= 0 && p[1] >= 0 && p[0] < current.getWidth() && p[1] < current.getHeight()) {
                    startEdit();
                    magicBase = current.copy(Bitmap.Config.ARGB_8888, false);
                    magicX = (int) p[0];
                    magicY = (int) p[1];
                    updateMagicMask();
                }
            }
        } else {
            brush(event);
        }
        invalidate();
        return true;
    }

    private void brush(MotionEvent event) {
        float x = event.getX(), y = event.getY() - circleSpace;
        Paint paint = mode == MODE_REPAIR ? repairPaint : erasePaint;
        // Dividing by the zoom keeps the stroke brushSize wide on screen; for example, brushSize
        // 40 at zoom 2 paints 20 bitmap pixels, which show as 40.
        paint.setStrokeWidth(brushSize / scale());
        float[] p = toBitmap(x, y);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startEdit();
                magicBase = null;
                touching = true;
                // With a round cap, a single point draws a dot as wide as the stroke, so a tap
                // without movement still paints.
                new Canvas(current).drawPoint(p[0], p[1], paint);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is stored in view pixels and converted with the current
                // matrix, then joined to this point with a line segment.
                float[] last = toBitmap(lastX, lastY);
                new Canvas(current).drawLine(last[0], last[1], p[0], p[1], paint);
                break;
            default:
                touching = false;
                break;
        }
        lastX = x;
        lastY = y;
    }

    private void zoom(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0;
                // NaN makes the next one-finger move only record its position, so lifting one of
                // two fingers does not make the picture jump.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    // lastSpan is 0 until a second finger goes down, which skips the division; for
                    // example, spans of 200 then 300 scale by 1.5 about the midpoint of the two
                    // fingers.
                    if (lastSpan > 0) {
                        float factor = span / lastSpan;
                        matrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    lastSpan = span;
                } else {
                    if (!Float.isNaN(lastX)) {
                        matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
        }
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(current, matrix, null);
        if (touching) {
            // lastX and lastY hold the shifted brush point in view pixels, so the circle sits
            // where the paint lands, with a radius of half the on-screen brush width.
            canvas.drawCircle(lastX, lastY, brushSize / 2f, brushPaint);
        }
    }
}
