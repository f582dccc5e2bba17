/*
 * A chained builder that blurs a bitmap into an ImageView. with creates the builder, radius and
 * sampling set its fields, and from wraps the bitmap in an ImageComposer. into runs blur on the
 * calling thread and sets the result as the view's drawable. blur does three rounds, each a
 * horizontal pass followed by a vertical pass, using two pixel arrays in turn.
 */
package com.telrotro.Helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Blurs a bitmap into an ImageView: with(context).radius(r).sampling(s).from(bitmap).into(view).
 * The bitmap is first scaled down by the sampling factor, then blurred with three box-blur passes
 * of the radius (close to a Gaussian); the source bitmap is left untouched.
 */
public class Blurry {
    private final Context context;
    private int radius = 25;
    private int sampling = 1;

    private Blurry(Context context) {
        this.context = context;
    }

    public static Blurry with(Context context) {
        return new Blurry(context);
    }

    public Blurry radius(int radius) {
        this.radius = radius;
        return this;
    }

    public Blurry sampling(int sampling) {
        // Values below 1 become 1, so the size division in blur never gives zero or a negative
        // size.
        this.sampling = Math.max(1, sampling);
        return this;
    }

    public ImageComposer from(Bitmap bitmap) {
        return new ImageComposer(bitmap);
    }

    public class ImageComposer {
        private final Bitmap source;

        ImageComposer(Bitmap source) {
            this.source = source;
        }

        public void into(ImageView target) {
            target.setImageDrawable(new BitmapDrawable(context.getResources(), blur(source, radius, sampling)));
        }
    }

    static Bitmap blur(Bitmap source, int radius, int sampling) {
        // Example: 1080×720 with sampling 4 becomes 270×180; max keeps each side at least 1 pixel.
        int w = Math.max(1, source.getWidth() / sampling);
        int h = Math.max(1, source.getHeight() / sampling);
        // The copy gives a mutable ARGB_8888 bitmap, which setPixels needs.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            // Horizontal reads pixels into tmp, vertical reads tmp back into pixels, so each round
            // leaves its result in pixels.
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, with a running sum per channel and
     * the edge pixels repeated past the border.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        // The window width. Example: radius 25 averages 51 pixels.
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            // Fills the window for output 0, which spans -r..r; clamp repeats the first pixel for
            // the negative indexes.
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, len), w, horizontal)];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Alpha is taken with >>> so the top byte is not sign-extended. Integer division
                // rounds each channel down.
                out[index(line, i, w, horizontal)] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                // The window slides one step by adding the pixel entering at i+r+1 and removing
                // the one leaving at i-r, so each output costs the same whatever the radius.
                int add = in[index(line, clamp(i + r + 1, len), w, horizontal)];
                int sub = in[index(line, clamp(i - r, len), w, horizontal)];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // Pixels are stored row by row, so a column pass steps through the array w at a time.
        return horizontal ? line * w + i : i * w + line;
    }
}
