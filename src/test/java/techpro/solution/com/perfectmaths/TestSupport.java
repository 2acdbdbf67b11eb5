package techpro.solution.com.perfectmaths;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the backend stand-in on the port that the build reserved, and a bounded
 * wait for work that other threads post back to the main thread.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startBackend() throws Exception {
        backend.BackendStub.start(Integer.parseInt(System.getProperty("backend.port")));
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
