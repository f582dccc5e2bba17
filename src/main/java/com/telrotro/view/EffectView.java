/*
 * Keeps a list of particles, each holding its start point, velocity, colour and start time.
 * onTouch adds a ring of particles; onDraw derives each one's position and alpha from the elapsed
 * time, drops expired ones, and requests another frame while any remain. The image and the enabled
 * flag are fixed in the constructor, so later preference changes need a new view.
 */
package com.telrotro.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.telrotro.preference.PreferenceKeys;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Draws the keyboard's touch effect over the preview: every touch sends out a burst of particles
 * that fly apart and fade. The particle image is the first image of the chosen touch-effect folder
 * (pref touch_effect_path, or touch_effect_path_tmp in the DIY editor), else the built-in one for
 * the screen density from assets/DefaultTouchEffect/<density>/ while the effect switch is on, else
 * a plain coloured dot. With no folder chosen and the switch off, touches draw nothing.
 */
public class EffectView extends View {
    private static final long LIFE_MS = 700;
    private static final int PARTICLES_PER_TOUCH = 8;
    /**
     * At most six bursts are alive at once; a touch while 48 particles are alive is ignored rather
     * than added.
     */
    private static final int MAX_PARTICLES = 6 * PARTICLES_PER_TOUCH;
    private static final int[] DOT_COLORS = {0xFFFF4081, 0xFFFFEB3B, 0xFF00E5FF, 0xFF76FF03};

    private final List<Particle> particles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dst = new RectF();
    private final Random random = new Random();
    private final float density;
    private final boolean enabled;
    private Bitmap sprite;

    public EffectView(Context context, boolean isFromDiy, String displayRes) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        SharedPreferences prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        String folder = prefs.getString(isFromDiy ? "touch_effect_path_tmp" : "touch_effect_path", "");
        boolean on = prefs.getBoolean(isFromDiy ? "touch_effect_on_tmp" : "touch_effect_on", true);
        // A chosen folder enables the effect whatever the on switch says. If the folder holds no
        // decodable image, sprite stays null and coloured dots are drawn instead.
        if (folder != null && !folder.isEmpty()) {
            enabled = true;
            File image = findImage(new File(folder));
            if (image != null) {
                sprite = BitmapFactory.decodeFile(image.getAbsolutePath());
            }
        } else {
            enabled = on;
            if (on) {
                // displayRes names the density subfolder. If that folder lists no image or cannot
                // be read, sprite stays null and dots are drawn.
                sprite = loadAssetImage(context, "DefaultTouchEffect/" + displayRes);
            }
        }
    }

    /**
     * A touch at (x, y). With userDefineTouchLocation the y axis points up from the bottom edge
     * (as the editor reports it), otherwise down from the top.
     */
    public void onTouch(int x, int y, boolean userDefineTouchLocation) {
        if (!enabled || particles.size() >= MAX_PARTICLES) {
            return;
        }
        // In a 600 px view, a reported y of 100 from the bottom becomes 500 from the top.
        float startY = userDefineTouchLocation ? getHeight() - y : y;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < PARTICLES_PER_TOUCH; i++) {
            // Each of the 8 particles gets its own 45 degree slice plus a random offset inside it,
            // so a burst spreads evenly with some jitter. Speed is 80 to 199 dp per second.
            double angle = 2 * Math.PI * (i + random.nextFloat()) / PARTICLES_PER_TOUCH;
            float speed = (80 + random.nextInt(120)) * density;
            particles.add(new Particle(x, startY, (float) (Math.cos(angle) * speed), (float) (Math.sin(angle) * speed),
                    now, DOT_COLORS[random.nextInt(DOT_COLORS.length)]));
        }
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float size = 12 * density;
        // Walking backwards lets expired particles be removed without skipping the next one.
        for (int i = particles.size() - 1; i >= 0; i--) {
            Particle p = particles.get(i);
            float t = (now - p.start) / 1000f;
            if (t * 1000 >= LIFE_MS) {
                particles.remove(i);
                continue;
            }
            float px = p.x + p.vx * t;
            float py = p.y + p.vy * t;
            // Alpha falls linearly to 0 over LIFE_MS; at 350 ms it is 255 * 0.5, truncated to 127.
            int alpha = (int) (255 * (1 - t * 1000 / LIFE_MS));
            if (sprite != null) {
                paint.setAlpha(alpha);
                dst.set(px - size, py - size, px + size, py + size);
                // The sprite is scaled into a 24 dp square centred on the particle; a null source
                // rectangle takes the whole bitmap.
                canvas.drawBitmap(sprite, null, dst, paint);
            } else {
                paint.setColor(p.color);
                // setColor also replaces the alpha with the colour's own, so the fade alpha must
                // be set after it.
                paint.setAlpha(alpha);
                canvas.drawCircle(px, py, size / 2, paint);
            }
        }
        // Once every particle has expired, no further frame is requested until the next touch.
        if (!particles.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private static final class Particle {
        final float x, y, vx, vy;
        final long start;
        final int color;

        Particle(float x, float y, float vx, float vy, long start, int color) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.start = start;
            this.color = color;
        }
    }

    /**
     * Searches depth first: image files of this folder win over anything in sub folders, and
     * listFiles order decides among them. An unreadable folder gives null.
     */
    private static File findImage(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.isFile() && isImage(file.getName())) {
                return file;
            }
        }
        for (File file : files) {
            if (file.isDirectory()) {
                File image = findImage(file);
                if (image != null) {
                    return image;
                }
            }
        }
        return null;
    }

    private static Bitmap loadAssetImage(Context context, String dir) {
        try {
            // Only the first image name in the asset list is opened; an IOException while listing
            // or opening gives null.
            String[] names = context.getAssets().list(dir);
            if (names != null) {
                for (String name : names) {
                    if (isImage(name)) {
                        try (InputStream in = context.getAssets().open(dir + "/" + name)) {
                            return BitmapFactory.decodeStream(in);
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    private static boolean isImage(String name) {
        // Matching is done on the lower-cased name, so .PNG counts too.
        String lower = name.toLowerCase();
        return lower.endsWith(".png") || lower.endsWith(".webp") || lower.endsWith(".jpg");
    }
}
