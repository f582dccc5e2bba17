// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview): shows a bitmap under a
// movable, resizable crop frame of a chosen aspect ratio and cuts the framed part out of it.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** Frame ratios: width, height; -1 takes the image's own ratio, 0 leaves the frame free. */
    public enum CropMode {
        FIT_IMAGE(-1, -1), RATIO_4_3(4, 3), RATIO_3_4(3, 4), SQUARE(1, 1), RATIO_16_9(16, 9),
        RATIO_9_16(9, 16), FREE(0, 0), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

        final int w;
        final int h;

        CropMode(int w, int h) {
            this.w = w;
            this.h = h;
        }
    }

    /**
     * Only quarter turns either way exist here, while SimpleCropView's enum also has half and
     * three-quarter turns in both directions.
     */
    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private Bitmap mBitmap;
    private final RectF mImageRect = new RectF();
    private final RectF mFrame = new RectF();
    private float mScale = 1f;
    private float mRatioW = 1, mRatioH = 1; // -1: the image's own ratio; 0: free
    private boolean mShowCircle;
    private boolean mCropCircle;
    private int mTouchArea = NONE;
    private float mLastX, mLastY;
    private final float mDensity;
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only ImageView: SimpleCropView's own view reads its scv_ XML
     * attributes, such as crop mode and frame colour, but here those attributes change nothing,
     * and mode and ratio come only from setCropMode and setCustomRatio.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(mDensity);
        mOverlayPaint.setColor(0xAA000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        layoutImage();
    }

    public void setCropMode(CropMode mode) {
        mShowCircle = mode == CropMode.CIRCLE || mode == CropMode.CIRCLE_SQUARE;
        mCropCircle = mode == CropMode.CIRCLE;
        mRatioW = mode.w;
        mRatioH = mode.h;
        initFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        mShowCircle = false;
        mCropCircle = false;
        mRatioW = ratioX;
        mRatioH = ratioY;
        initFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true));
    }

    /** The frame's width / height, or 0 for a free frame. */
    private float ratio() {
        if (mRatioW < 0) {
            return mBitmap.getWidth() / (float) mBitmap.getHeight();
        }
        return mRatioW > 0 && mRatioH > 0 ? mRatioW / mRatioH : 0;
    }

    /** The part of the image inside the frame, at the image's own resolution. */
    public Bitmap getCroppedBitmap() {
        if (mBitmap == null || mFrame.isEmpty()) {
            return null;
        }
        int x = clamp(Math.round((mFrame.left - mImageRect.left) / mScale), 0, mBitmap.getWidth() - 1);
        int y = clamp(Math.round((mFrame.top - mImageRect.top) / mScale), 0, mBitmap.getHeight() - 1);
        int w = clamp(Math.round(mFrame.width() / mScale), 1, mBitmap.getWidth() - x);
        int h = clamp(Math.round(mFrame.height() / mScale), 1, mBitmap.getHeight() - y);
        Bitmap cropped = Bitmap.createBitmap(mBitmap, x, y, w, h);
        if (!mCropCircle) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, w, h), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the image inside the view, then puts the largest frame of the ratio on it. */
    private void layoutImage() {
        float pad = 16 * mDensity;
        float vw = getWidth() - 2 * pad;
        float vh = getHeight() - 2 * pad;
        if (mBitmap == null || vw <= 0 || vh <= 0) {
            mFrame.setEmpty();
            invalidate();
            return;
        }
        mScale = Math.min(vw / mBitmap.getWidth(), vh / mBitmap.getHeight());
        float iw = mBitmap.getWidth() * mScale;
        float ih = mBitmap.getHeight() * mScale;
        mImageRect.set((getWidth() - iw) / 2f, (getHeight() - ih) / 2f, (getWidth() + iw) / 2f, (getHeight() + ih) / 2f);
        initFrame();
    }

    private void initFrame() {
        if (mBitmap == null || mImageRect.isEmpty()) {
            invalidate();
            return;
        }
        float w = mImageRect.width();
        float h = mImageRect.height();
        float ratio = ratio();
        if (ratio > 0) {
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        mFrame.set(mImageRect.centerX() - w / 2f, mImageRect.centerY() - h / 2f, mImageRect.centerX() + w / 2f, mImageRect.centerY() + h / 2f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, mBitmapPaint);
        if (mFrame.isEmpty()) {
            return;
        }
        Path overlay = new Path();
        overlay.setFillType(Path.FillType.EVEN_ODD);
        overlay.addRect(mImageRect, Path.Direction.CW);
        if (mShowCircle) {
            overlay.addOval(mFrame, Path.Direction.CW);
        } else {
            overlay.addRect(mFrame, Path.Direction.CW);
        }
        canvas.drawPath(overlay, mOverlayPaint);
        if (mShowCircle) {
            canvas.drawOval(mFrame, mFramePaint);
        }
        canvas.drawRect(mFrame, mFramePaint);
        for (int i = 1; i < 3; i++) {
            float x = mFrame.left + mFrame.width() * i / 3f;
            float y = mFrame.top + mFrame.height() * i / 3f;
            canvas.drawLine(x, mFrame.top, x, mFrame.bottom, mFramePaint);
            canvas.drawLine(mFrame.left, y, mFrame.right, y, mFramePaint);
        }
        float handle = 6 * mDensity;
        mFramePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mFrame.left, mFrame.top, handle, mFramePaint);
        canvas.drawCircle(mFrame.right, mFrame.top, handle, mFramePaint);
        canvas.drawCircle(mFrame.left, mFrame.bottom, handle, mFramePaint);
        canvas.drawCircle(mFrame.right, mFrame.bottom, handle, mFramePaint);
        mFramePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mFrame.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchArea = touchArea(x, y);
                mLastX = x;
                mLastY = y;
                getParent().requestDisallowInterceptTouchEvent(mTouchArea != NONE);
                return mTouchArea != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mTouchArea == MOVE) {
                    move(x - mLastX, y - mLastY);
                } else if (mTouchArea != NONE) {
                    resize(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            default:
                mTouchArea = NONE;
                return true;
        }
    }

    private int touchArea(float x, float y) {
        float reach = 24 * mDensity;
        if (Math.hypot(x - mFrame.left, y - mFrame.top) < reach) return LEFT_TOP;
        if (Math.hypot(x - mFrame.right, y - mFrame.top) < reach) return RIGHT_TOP;
        if (Math.hypot(x - mFrame.left, y - mFrame.bottom) < reach) return LEFT_BOTTOM;
        if (Math.hypot(x - mFrame.right, y - mFrame.bottom) < reach) return RIGHT_BOTTOM;
        return mFrame.contains(x, y) ? MOVE : NONE;
    }

    private void move(float dx, float dy) {
        dx = Math.max(mImageRect.left - mFrame.left, Math.min(dx, mImageRect.right - mFrame.right));
        dy = Math.max(mImageRect.top - mFrame.top, Math.min(dy, mImageRect.bottom - mFrame.bottom));
        mFrame.offset(dx, dy);
    }

    /** Drags the touched corner; the opposite corner stays, and a fixed ratio is kept. */
    private void resize(float x, float y) {
        boolean left = mTouchArea == LEFT_TOP || mTouchArea == LEFT_BOTTOM;
        boolean top = mTouchArea == LEFT_TOP || mTouchArea == RIGHT_TOP;
        float anchorX = left ? mFrame.right : mFrame.left;
        float anchorY = top ? mFrame.bottom : mFrame.top;
        // This 40dp minimum side, like the 16dp padding in layoutImage, the 24dp corner reach in
        // touchArea and the overlay colour, is fixed here, whereas the library's view lets callers
        // set its minimum frame size, touch padding and overlay colour.
        float min = 40 * mDensity;
        float maxW = left ? anchorX - mImageRect.left : mImageRect.right - anchorX;
        float maxH = top ? anchorY - mImageRect.top : mImageRect.bottom - anchorY;
        float w = Math.max(min, Math.min(Math.abs(x - anchorX), maxW));
        float h = Math.max(min, Math.min(Math.abs(y - anchorY), maxH));
        float ratio = ratio();
        if (ratio > 0) {
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
            if (w > maxW) {
                w = maxW;
                h = w / ratio;
            }
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        mFrame.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY, left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }
}
