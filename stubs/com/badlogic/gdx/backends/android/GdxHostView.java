// Stand-in for libGDX's Android backend (AndroidApplication / AndroidGraphics / AndroidFiles and their GL
// surface), which needs a device GL context: a plain View that runs an ApplicationListener over its area.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Runs an ApplicationListener over the view's area: create and resize on the first layout, render
 * every 16 ms on the main thread (delta time from the uptime clock), pause and resume as the window
 * hides and shows again, dispose when the view leaves the window. Gdx.files reads internal files
 * from the app's assets and external ones from external storage (a path that is already absolute
 * is taken as it is). Gdx.gl is a GL20 that draws nothing and reports success. Images are decoded
 * by libGDX's own native library (gdx-platform natives-desktop on this machine); without it the
 * listener is never started.
 */
public class GdxHostView extends View implements Application {
    private static final String TAG = "GdxHostView";
    /** About 60 frames a second. */
    private static final long FRAME_MS = 16;
    /**
     * Unlike AndroidApplication, whose static block loads the natives and lets a failure
     * propagate, this host only logs the failure and leaves this flag false.
     */
    private static boolean nativesLoaded;

    static {
        try {
            GdxNativesLoader.load();
            nativesLoaded = true;
        } catch (Throwable e) {
            Log.w(TAG, "libGDX natives not found, nothing runs", e);
        }
    }

    private final ApplicationListener listener;
    private final HostGraphics graphics = new HostGraphics();
    private final HostFiles files;
    private final Array<Runnable> runnables = new Array<Runnable>();
    private final Array<LifecycleListener> lifecycleListeners = new Array<LifecycleListener>();
    private ApplicationLogger logger = new AndroidLogger();
    private int logLevel = LOG_INFO;
    private boolean created;
    private boolean paused;
    private boolean running;
    private long lastFrameTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            renderFrame();
        }
    };

    public GdxHostView(Context context, ApplicationListener listener) {
        super(context);
        this.listener = listener;
        this.files = new HostFiles(context);
    }

    /** Makes this host the one Gdx.* points at, as the backend does for the running application. */
    private void install() {
        // Gdx.input, Gdx.audio and Gdx.net are left as they were, whereas AndroidApplication sets
        // them to its own input, audio and network modules.
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.files = files;
        Gdx.gl = graphics.gl;
        Gdx.gl20 = graphics.gl;
        Gdx.gl30 = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        graphics.width = w;
        graphics.height = h;
        if (!nativesLoaded) {
            return;
        }
        install();
        if (!created) {
            listener.create();
            created = true;
        }
        listener.resize(w, h);
        startFrames();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Pause and resume follow the window's visibility here, while AndroidApplication drives
        // them from its activity's onPause and onResume.
        super.onWindowVisibilityChanged(visibility);
        if (!created) {
            return;
        }
        if (visibility == VISIBLE) {
            if (paused) {
                install();
                paused = false;
                for (LifecycleListener l : lifecycleListeners) {
                    l.resume();
                }
                listener.resume();
            }
            startFrames();
        } else if (!paused) {
            stopFrames();
            pauseListener();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (created) {
            stopFrames();
            install();
            if (!paused) {
                pauseListener();
            }
            for (LifecycleListener l : lifecycleListeners) {
                l.dispose();
            }
            listener.dispose();
            created = false;
            paused = false;
        }
        super.onDetachedFromWindow();
    }

    private void pauseListener() {
        paused = true;
        for (LifecycleListener l : lifecycleListeners) {
            l.pause();
        }
        listener.pause();
    }

    private void startFrames() {
        if (created && !paused && !running && isAttachedToWindow()) {
            running = true;
            lastFrameTime = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    private void stopFrames() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private void renderFrame() {
        // Frames come from a main-thread Handler, whereas AndroidGraphics renders on the GL thread
        // of its surface view.
        if (!running) {
            return;
        }
        install();
        long now = SystemClock.uptimeMillis();
        graphics.deltaTime = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        Runnable[] pending;
        synchronized (runnables) {
            pending = runnables.toArray(Runnable.class);
            runnables.clear();
        }
        for (Runnable runnable : pending) {
            runnable.run();
        }
        graphics.frameId++;
        listener.render();
        handler.postDelayed(frame, FRAME_MS);
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    /** No sound, input or network modules in this host. */
    @Override
    public Audio getAudio() {
        // AndroidApplication returns its Android audio module here, and its input and network
        // modules from getInput and getNet, where this host returns null.
        return null;
    }

    @Override
    public Input getInput() {
        return null;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    @Override
    public Net getNet() {
        return null;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) logger.log(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_INFO) logger.log(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) logger.error(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) logger.error(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) logger.debug(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_DEBUG) logger.debug(tag, message, exception);
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
        this.logger = applicationLogger;
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return logger;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        return Debug.getNativeHeapAllocatedSize();
    }

    /** No libGDX preferences or clipboard in this host: the app keeps its own. */
    @Override
    public Preferences getPreferences(String name) {
        // AndroidApplication returns SharedPreferences-backed preferences for the name and an
        // Android clipboard from getClipboard, where this host returns null for both.
        return null;
    }

    @Override
    public Clipboard getClipboard() {
        return null;
    }

    /** Runs the runnable on the render thread (here the main thread) before the next frame. */
    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    /** The host lives as long as its view; there is nothing to exit. */
    @Override
    public void exit() {
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.removeValue(listener, true);
    }

    private static class AndroidLogger implements ApplicationLogger {
        @Override
        public void log(String tag, String message) {
            Log.i(tag, message);
        }

        @Override
        public void log(String tag, String message, Throwable exception) {
            Log.i(tag, message, exception);
        }

        @Override
        public void error(String tag, String message) {
            Log.e(tag, message);
        }

        @Override
        public void error(String tag, String message, Throwable exception) {
            Log.e(tag, message, exception);
        }

        @Override
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }

        @Override
        public void debug(String tag, String message, Throwable exception) {
            Log.d(tag, message, exception);
        }
    }

    /** libGDX's headless graphics with the view's size, the frame clock and the no-op GL. */
    private static class HostGraphics extends MockGraphics {
        /**
         * Graphics queries not overridden below, such as density, keep MockGraphics' answers
         * rather than the display values AndroidGraphics reads.
         */
        final GL20 gl = noOpGl();
        int width;
        int height;
        float deltaTime;
        long frameId;

        @Override
        public GL20 getGL20() {
            return gl;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getBackBufferWidth() {
            return width;
        }

        @Override
        public int getBackBufferHeight() {
            return height;
        }

        @Override
        public float getDeltaTime() {
            return deltaTime;
        }

        @Override
        public long getFrameId() {
            return frameId;
        }
    }

    /**
     * A GL20 that draws nothing: it hands out names for created objects, reports shaders compiled
     * and programs linked, and answers every other call with zero, false or an empty string.
     */
    private static GL20 noOpGl() {
        final int[] lastName = {0};
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                Class<?> type = method.getReturnType();
                if (name.equals("equals")) {
                    return proxy == args[0];
                } else if (name.equals("hashCode")) {
                    return System.identityHashCode(proxy);
                } else if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    // Compile and link status always read as GL_TRUE and any other queried
                    // parameter as 0, so a ShaderProgram always counts as compiled, whereas OpenGL
                    // ES reports what the driver found.
                    int pname = (Integer) args[1];
                    ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? GL20.GL_TRUE : 0);
                } else if (type == int.class && (name.startsWith("glGen") || name.startsWith("glCreate"))) {
                    return ++lastName[0];
                } else if (name.equals("glCheckFramebufferStatus")) {
                    return GL20.GL_FRAMEBUFFER_COMPLETE;
                }
                if (type == int.class) {
                    return 0;
                } else if (type == boolean.class) {
                    return false;
                } else if (type == float.class) {
                    return 0f;
                } else if (type == String.class) {
                    return "";
                }
                return null;
            }
        });
    }

    /** Internal files are the app's assets; external files are on external storage. */
    private static class HostFiles implements Files {
        private final AssetManager assets;
        private final String localPath;

        HostFiles(Context context) {
            assets = context.getAssets();
            localPath = context.getFilesDir().getAbsolutePath() + "/";
        }

        @Override
        public FileHandle getFileHandle(String path, FileType type) {
            switch (type) {
                case Classpath:
                    return classpath(path);
                case Internal:
                    return internal(path);
                case External:
                    return external(path);
                case Local:
                    return local(path);
                default:
                    return absolute(path);
            }
        }

        @Override
        public FileHandle classpath(String path) {
            return new HostFileHandle(path, FileType.Classpath);
        }

        @Override
        public FileHandle internal(String path) {
            return new AssetFileHandle(assets, path);
        }

        @Override
        public FileHandle external(String path) {
            // An absolute path becomes an Absolute handle, while AndroidFiles keeps it as an
            // External handle resolved against external storage.
            return new HostFileHandle(path, new File(path).isAbsolute() ? FileType.Absolute : FileType.External);
        }

        @Override
        public FileHandle absolute(String path) {
            return new HostFileHandle(path, FileType.Absolute);
        }

        @Override
        public FileHandle local(String path) {
            return new HostFileHandle(path, FileType.Local);
        }

        @Override
        public String getExternalStoragePath() {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        }

        @Override
        public boolean isExternalStorageAvailable() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }

        @Override
        public String getLocalStoragePath() {
            return localPath;
        }

        @Override
        public boolean isLocalStorageAvailable() {
            return true;
        }
    }

    /** FileHandle's own constructor with a type is protected. */
    private static class HostFileHandle extends FileHandle {
        HostFileHandle(String path, FileType type) {
            super(path, type);
        }
    }

    /** A file or folder in the app's assets. */
    private static class AssetFileHandle extends FileHandle {
        /**
         * Only read, child and parent use the AssetManager; exists, list and isDirectory fall back
         * to FileHandle's file-system handling of an Internal file, whereas the Android backend's
         * handle answers them from the assets.
         */
        private final AssetManager assets;

        AssetFileHandle(AssetManager assets, String path) {
            super(path, FileType.Internal);
            this.assets = assets;
        }

        @Override
        public InputStream read() {
            try {
                return assets.open(path());
            } catch (IOException e) {
                throw new GdxRuntimeException("Error reading asset: " + path(), e);
            }
        }

        @Override
        public FileHandle child(String name) {
            return new AssetFileHandle(assets, path().length() == 0 ? name : new File(file, name).getPath());
        }

        @Override
        public FileHandle parent() {
            File parent = file.getParentFile();
            return new AssetFileHandle(assets, parent == null ? "" : parent.getPath());
        }
    }
}
