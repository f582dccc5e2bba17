// Stand-in for uCrop's UCrop (com.yalantis.ucrop): starts UCropActivity on a source image and hands
// back the cropped file's Uri. Options: b = compression quality, c = max bitmap size, d = aspect ratio.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_QUALITY = "com.yalantis.ucrop.CompressionQuality";
    static final String EXTRA_MAX_BITMAP_SIZE = "com.yalantis.ucrop.MaxBitmapSize";
    static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_WIDTH = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_HEIGHT = "com.yalantis.ucrop.MaxSizeY";

    private final Bundle mExtras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        mExtras.putParcelable(EXTRA_INPUT_URI, source);
        mExtras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        mExtras.putAll(options.mOptions);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        mExtras.putInt(EXTRA_MAX_WIDTH, width);
        mExtras.putInt(EXTRA_MAX_HEIGHT, height);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(mExtras), REQUEST_CROP);
    }

    /** d: the same as start. */
    public void d(Activity activity) {
        start(activity);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        final Bundle mOptions = new Bundle();

        /** b: JPEG/WebP compression quality, 0-100. */
        public void b(int quality) {
            mOptions.putInt(EXTRA_QUALITY, quality);
        }

        /** c: the largest side the source is decoded at. */
        public void c(int maxBitmapSize) {
            mOptions.putInt(EXTRA_MAX_BITMAP_SIZE, maxBitmapSize);
        }

        /** d: the crop frame's aspect ratio. */
        public void d(int x, int y) {
            mOptions.putInt(EXTRA_ASPECT_X, x);
            mOptions.putInt(EXTRA_ASPECT_Y, y);
        }
    }
}
