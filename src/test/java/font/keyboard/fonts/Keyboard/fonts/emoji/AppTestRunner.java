package font.keyboard.fonts.Keyboard.fonts.emoji;

import contentserver.ContentServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runner for the app: starts the content-server replacement on this machine before the
 * app's classes load, so that their hosts (read once from the system property) point at it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        ContentServer.start();
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
