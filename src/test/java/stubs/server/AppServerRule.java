package stubs.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.tool.network.AccountManager;

import org.junit.rules.ExternalResource;

import java.time.Clock;
import java.util.function.BooleanSupplier;

/** Test helper: the server stand-in on a free loopback port for one test, with the app's base address pointed at it; the wait for answers. */
public class AppServerRule extends ExternalResource {
    private final Clock clock;
    private AppServer server;

    public AppServerRule(Clock clock) {
        this.clock = clock;
    }

    @Override
    protected void before() throws Throwable {
        server = new AppServer(0, clock).start();
        AccountManager.setBaseUrl(server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for 10 s at most (answers and other background work arrive on it); says whether it held. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }
}
