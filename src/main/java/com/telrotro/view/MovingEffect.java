package com.telrotro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The gravity effect: the pictures of a gravity folder (and of its sub-folders, as a theme's
 * gravity_object holds them) fall over the view, each at its own speed, and start again above the
 * top once they have left the bottom. A folder without pictures draws nothing.
 */
public class MovingEffect extends View {
    private static final int COUNT = 12;
    private final List<Bitmap> pictures = new ArrayList<>();
    private final float[] x = new float[COUNT], y = new float[COUNT], speed = new float[COUNT];
    private final Random random = new Random();
    private long lastFrame;

    public MovingEffect(Context context, String folder) {
        super(context);
        addPictures(new File(folder));
    }

    private void addPictures(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            Bitmap picture = file.isDirectory() ? null : BitmapFactory.decodeFile(file.getPath());
            if (picture != null) {
                pictures.add(picture);
            } else if (file.isDirectory()) {
                addPictures(file);
            }
        }
    }

    /** No size of its own: it lies over the keys and takes the size its parent gives them. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // spread from one height above the top to the bottom, so half show at once and the rest come in
        for (int i = 0; i < COUNT; i++) {
            drop(i, h * (2f * i / COUNT - 1));
        }
    }

    private void drop(int i, float top) {
        x[i] = random.nextFloat() * getWidth();
        y[i] = top;
        speed[i] = (40 + random.nextInt(80)) * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pictures.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float seconds = lastFrame == 0 ? 0 : Math.min(now - lastFrame, 100) / 1000f;
        lastFrame = now;
        for (int i = 0; i < COUNT; i++) {
            Bitmap picture = pictures.get(i % pictures.size());
            y[i] += speed[i] * seconds;
            if (y[i] > getHeight()) {
                drop(i, -picture.getHeight());
            }
            canvas.drawBitmap(picture, x[i] - picture.getWidth() / 2f, y[i], null);
        }
        postInvalidateOnAnimation();
    }
}
