/*
 * Draws libGDX particle effects where the user touches, using effect files chosen through theme
 * preferences. create builds the camera and sprite batch and calls loadEffects. loadEffects first
 * runs dispose to reset all state. It then fills effectPools with one group per loose .p file, one
 * group per subfolder of .p files, or the bundled default effect. touch picks the next group in
 * turn, takes one effect from each pool in it, places it and records its start time. render draws
 * every active effect, forces completion 200 ms after the start time and returns finished effects
 * to their pools.
 */
package com.telrotro.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.telrotro.Model.MotionXY;
import com.telrotro.preference.PreferenceKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TapEffectController implements ApplicationListener {
    /**
     * Each inner list is one group fired together by a single touch: one pool for a loose .p file
     * or the default effect, or one pool per .p file inside a subfolder.
     */
    private List<List<ParticleEffectPool>> effectPools = new ArrayList<List<ParticleEffectPool>>();
    /**
     * Effects obtained by touch and still being drawn; render removes each one and frees it back
     * to its pool once it is complete.
     */
    private Array<ParticleEffectPool.PooledEffect> activeEffects = new Array<ParticleEffectPool.PooledEffect>();;
    /**
     * Every ParticleEffect loaded as a pool template, kept so dispose can release its resources,
     * including effects whose load failed and were skipped.
     */
    private List<ParticleEffect> loadedEffects = new ArrayList<ParticleEffect>();
    private OrthographicCamera camera;
    private SpriteBatch spriteBatch;
    /**
     * Start time in milliseconds per effect, written by touch and read and removed by render once
     * more than 200 ms have passed.
     */
    private ConcurrentHashMap<ParticleEffectPool.PooledEffect, Long> effectStartTimes = new ConcurrentHashMap<ParticleEffectPool.PooledEffect, Long>();
    private Context context;
    /**
     * Index of the group used by the last touch; touch advances it before use and dispose resets
     * it to 0.
     */
    private int currentPoolIndex = 0;
    private boolean effectsDrawn;
    /**
     * Single placement rule shared by all groups; loadEffects overwrites it for each .p file it
     * loads, so the last file read decides it.
     */
    private EffectPosition effectPosition = EffectPosition.FLOAT;
    /**
     * Selects the preference keys ending in _tmp instead of the saved ones when loading.
     */
    boolean isFromDiy;
    private SharedPreferences prefs1;
    /**
     * Density folder name under the DefaultTouchEffect assets, used only for the default effect.
     */
    String DisplayRes = "xhdpi";

    public TapEffectController(Context context, boolean isFromDiy, String DisplayRes) {
        this.context = context;

        this.isFromDiy = isFromDiy;

        this.DisplayRes = DisplayRes;
    }


    @Override
    public void create() {
        prefs1 = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        // The batch made here is disposed and replaced right away, because loadEffects begins with
        // dispose and then creates its own.
        spriteBatch = new SpriteBatch();
        camera = new OrthographicCamera();
        // Passing false puts the origin at the bottom left with y growing upward, which is why
        // touch flips Android's top-down y.
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        loadEffects(context, isFromDiy);
    }

    @Override
    public void resize(int width, int height) {
        if (camera != null && Gdx.graphics != null) {
            // Uses the current Gdx.graphics size rather than the parameters, keeping one world
            // unit per screen pixel.
            camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    @Override
    public void render() {
        if (Gdx.app == null || Gdx.graphics == null) {
            return;
        }

        // The color buffer is cleared every frame, so only effects still in activeEffects stay
        // visible.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        spriteBatch.setProjectionMatrix(camera.combined);
        // Seconds since the last frame; draw advances each effect by this amount before rendering
        // it.
        float deltaTime = Gdx.graphics.getDeltaTime();

        spriteBatch.begin();

        // Draw all active effects, iterating backwards so finished ones can be removed safely
        for (int i = activeEffects.size - 1; i >= 0; i--) {
            try {
                effectsDrawn = true;
                ParticleEffectPool.PooledEffect effect = activeEffects.get(i);
                effect.draw(spriteBatch, deltaTime);

                // After 200 ms let the effect run to completion
                Long startTime = effectStartTimes.get(effect);
                if (startTime != null) {
                    // For example, an effect started at 1000 ms gets allowCompletion on the first
                    // frame after 1200 ms; removing its entry makes this happen only once.
                    if ((System.currentTimeMillis() - startTime) > 200) {
                        effect.allowCompletion();
                        effectStartTimes.remove(effect);
                    }
                }

                // free hands the effect back to its pool, and removeIndex drops it from the active
                // list.
                if (effect.isComplete()) {
                    effect.free();
                    activeEffects.removeIndex(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        spriteBatch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        if (activeEffects.size == 0) {
            if (effectsDrawn) {
                effectsDrawn = false;
            }
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Runs both at shutdown and at the start of every loadEffects call to reset before a reload.
     */
    @Override
    public void dispose() {
        try {
            // Active effects go back to their pools first; any error here is ignored so the rest
            // of the cleanup still runs.
            for (ParticleEffectPool.PooledEffect pooledEffect : activeEffects) {
                pooledEffect.free();
            }
        } catch (Exception e) {
        }
        for (List<ParticleEffectPool> effectPoolLst : effectPools) {
            for (ParticleEffectPool effectPool : effectPoolLst) {
                effectPool.obtain().free();
            }
        }
        // Disposes the template effects and then the batch. It then clears every list and resets
        // the index, leaving the controller empty until loadEffects fills it again.
        for (ParticleEffect loadedEffect : loadedEffects) {
            loadedEffect.dispose();
        }
        loadedEffects.clear();
        if (spriteBatch != null) {
            spriteBatch.dispose();
            spriteBatch = null;
        }
        currentPoolIndex = 0;
        effectPools.clear();
        activeEffects.clear();
        effectStartTimes.clear();
    }

    /**
     * Returns true in every case. Errors while reading preferences, listing folders or loading the
     * default effect are swallowed, keeping whatever groups were added before the failure.
     */
    public boolean loadEffects(Context context, boolean isFromDiy) {
        // Dispose old effect pools before creating new ones
        dispose();
        // Reads preferences through the stored context, not the parameter.
        prefs1 = this.context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);

        try {
            spriteBatch = new SpriteBatch();
            String externalFile = "";
            // DIY mode reads touch_effect_path_tmp, otherwise touch_effect_path; an empty string
            // means no custom folder and selects the default effect below.
            if (isFromDiy) {
                externalFile = prefs1.getString("touch_effect_path_tmp", "");
            } else {
                externalFile = prefs1.getString("touch_effect_path", "");
            }
            Log.w("msg","touch_effect_path=="+externalFile);
            if (!externalFile.equals("")) {
                File folder = new File(externalFile);
                File[] effectsPullsLstFiles = folder.listFiles();
                // Each entry of the chosen folder is either a loose .p file, which becomes a
                // one-pool group, or a subfolder, whose .p files together become one group.
                for (File effectFile : effectsPullsLstFiles) {
                    if (effectFile.getName().endsWith(".p")) {
                        List<ParticleEffectPool> effectPoolLst1 = new ArrayList<ParticleEffectPool>();
                        ParticleEffect effect1 = new ParticleEffect();
                        loadedEffects.add(effect1);
                        try {
                            // Gdx.files.external takes a path relative to external storage, so the
                            // storage root prefix is cut off; the second handle is the folder
                            // holding the images the effect refers to.
                            FileHandle f1 = Gdx.files.external(effectFile.getAbsolutePath().replace("/storage/emulated/0/", ""));
                            FileHandle f2 = Gdx.files.external(new File(effectFile.getAbsolutePath().replace("/storage/emulated/0/", "")).getParent());
                            effect1.load(f1, f2);
                        } catch (Exception e) {
                            // Retries with the other common storage root; if that also fails the
                            // file is skipped, though its unloaded effect stays in loadedEffects
                            // for disposal.
                            try {
                                FileHandle f1 = Gdx.files.external(effectFile.getAbsolutePath().replace("/mnt/sdcard/", ""));
                                FileHandle f2 = Gdx.files.external(new File(effectFile.getAbsolutePath().replace("/mnt/sdcard/", "")).getParent());
                                effect1.load(f1, f2);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                continue;
                            }
                        }
                        // Each pool starts with room for 4 effects and keeps at most 6 freed ones
                        // for reuse.
                        effectPoolLst1.add(new ParticleEffectPool(effect1, 4, 6));
                        effectPools.add(effectPoolLst1);
                        // snow.p starts at the top edge and bubble.p at the bottom edge; any other
                        // name follows the touch point.
                        if (TextUtils.equals("snow.p", effectFile.getName())) {
                            this.effectPosition = EffectPosition.TOP;
                        } else if (TextUtils.equals("bubble.p", effectFile.getName())) {
                            this.effectPosition = EffectPosition.BOTTOM;
                        } else {
                            this.effectPosition = EffectPosition.FLOAT;
                        }
                    } else if (effectFile.isDirectory()) {
                        List<ParticleEffectPool> effectPoolLst = new ArrayList<ParticleEffectPool>();
                        File[] files = effectFile.listFiles();
                        for (File file : files) {
                            if (file.getName().endsWith(".p")) {
                                ParticleEffect effect = new ParticleEffect();
                                loadedEffects.add(effect);
                                // Files inside a subfolder use absolute handles, with the
                                // subfolder itself as the image directory.
                                FileHandle f1 = Gdx.files.absolute(file.getAbsolutePath());
                                FileHandle f2 = Gdx.files.absolute(effectFile.getAbsolutePath());
                                // Defines how to find and load images used by the ParticleEffect
                                effect.load(f1, f2);
                                effectPoolLst.add(new ParticleEffectPool(effect, 4, 6));
                                if (TextUtils.equals("snow.p", file.getName())) {
                                    this.effectPosition = EffectPosition.TOP;
                                } else if (TextUtils.equals("bubble.p", file.getName())) {
                                    this.effectPosition = EffectPosition.BOTTOM;
                                } else {
                                    this.effectPosition = EffectPosition.FLOAT;
                                }

                            }
                        }
                        effectPools.add(effectPoolLst);
                    }
                }
            } else {
                // Default Touch effect
                boolean isTouchEffectOn;
                // With no custom path, the default effect loads only if the matching on switch is
                // true, which is also its value when unset. When the switch is false, effectPools
                // stays empty and touch does nothing.
                if (!isFromDiy) {
                    isTouchEffectOn = prefs1.getBoolean("touch_effect_on", true);
                } else {
                    isTouchEffectOn = prefs1.getBoolean("touch_effect_on_tmp", true);
                }
                if (isTouchEffectOn) {
                    List<ParticleEffectPool> effectPoolLst = new ArrayList<ParticleEffectPool>();
                    ParticleEffect effect = new ParticleEffect();
                    loadedEffects.add(effect);
                    // For example, with DisplayRes xhdpi this loads DefaultTouchEffect/xhdpi/1.p
                    // from the app assets.
                    FileHandle f1 = Gdx.files.internal("DefaultTouchEffect/"+ DisplayRes +"/1.p");
                    FileHandle f2 = Gdx.files.internal("DefaultTouchEffect/"+ DisplayRes);

                    effect.load(f1, f2);
                    effectPoolLst.add(new ParticleEffectPool(effect, 4, 6));
                    effectPools.add(effectPoolLst);
                    this.effectPosition = EffectPosition.FLOAT;
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Reloads effects with the context and DIY flag given to the constructor, for example after
     * the touch effect preferences change.
     */
    public void refreshEffect() {
        loadEffects(context, isFromDiy);
    }

    /**
     * When userDefineTouchLocation is true, mo already holds coordinates with y growing upward;
     * when false, mo holds screen coordinates with y growing downward, which are flipped.
     */
    public void touch(MotionXY mo, boolean userDefineTouchLocation) {
        Log.w("msg","touch==");
        // Ignored when more than 6 effects are active or nothing is loaded; with exactly 6 active
        // it still proceeds, so a multi-pool group can push the count past 6.
        if (activeEffects.size > 6 || effectPools.size() == 0) {
            return;
        }
        try {
            Log.w("msg","touch1==");
            // Cycle through the loaded effects in turn
            currentPoolIndex = (currentPoolIndex + 1) % effectPools.size();
            // This local list shadows the field and holds only the chosen group's pools.
            List<ParticleEffectPool> effectPools = this.effectPools.get(currentPoolIndex);
            for (ParticleEffectPool effectPool : effectPools) {
                ParticleEffectPool.PooledEffect effect = effectPool.obtain();
                switch (effectPosition) {
                    case TOP:
                        // TOP places the emitter at the left end of the top edge and BOTTOM at the
                        // origin, both ignoring the touch point.
                        effect.setPosition(0, Gdx.graphics.getHeight());
                        break;
                    case BOTTOM:
                        effect.setPosition(0, 0);
                        break;
                    case FLOAT:
                        if (userDefineTouchLocation) {
                            effect.setPosition(mo.getX(), mo.getY());
                        } else {
                            // For example, on a 1920 pixel high screen a touch at y 300 is drawn
                            // at y 1620.
                            effect.setPosition(mo.getX(), Gdx.graphics.getHeight() - mo.getY());
                        }
                        break;
                    default:
                        if (userDefineTouchLocation) {
                            effect.setPosition(mo.getX(), mo.getY());
                        } else {
                            effect.setPosition(mo.getX(), Gdx.graphics.getHeight() - mo.getY());
                        }
                        break;

                }

                activeEffects.add(effect);
                // allowCompletion stops continuous emitters from restarting once their cycle ends;
                // render calls it again after 200 ms.
                effect.allowCompletion();
                // For keeping track of started time of the effect, so if somehow it gets stuck then can be freed forcefully.
                effectStartTimes.put(effect, System.currentTimeMillis());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Placement chosen by loadEffects from the effect file name and applied by touch to each new
     * effect.
     */
    enum EffectPosition {
        FLOAT,
        TOP,
        BOTTOM
    }
}
