package stubs.server;

import com.obraren.tool.network.AccountManager;

import org.junit.rules.ExternalResource;

import java.time.Clock;

/** Test helper: the server stand-in on a free loopback port for one test, with the app's base address pointed at it. */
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
}
