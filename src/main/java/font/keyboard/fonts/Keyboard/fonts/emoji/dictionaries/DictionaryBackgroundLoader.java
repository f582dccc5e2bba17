/*
 * Every load goes through one shared single-thread executor, so loads queued by any caller run one
 * at a time in the order they were queued. The started callback runs at once on the calling
 * thread. Done or failed is posted to the main looper after loadDictionary returns or throws, and
 * each started callback is followed by exactly one of the two.
 */
package font.keyboard.fonts.Keyboard.fonts.emoji.dictionaries;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads dictionaries one after another on a worker thread and reports to the listener on the
 * main thread.
 */
public class DictionaryBackgroundLoader {

    public interface Listener {
        void onDictionaryLoadingStarted(Dictionary dictionary);

        void onDictionaryLoadingDone(Dictionary dictionary);

        void onDictionaryLoadingFailed(Dictionary dictionary, Throwable exception);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void loadDictionaryInBackground(final Listener listener, final Dictionary dictionary) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        listener.onDictionaryLoadingStarted(dictionary);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Catching Throwable rather than Exception also sends errors such as running out
                // of memory to the failed callback instead of ending the worker task.
                try {
                    dictionary.loadDictionary();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDictionaryLoadingDone(dictionary);
                        }
                    });
                } catch (final Throwable e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDictionaryLoadingFailed(dictionary, e);
                        }
                    });
                }
            }
        });
    }
}
