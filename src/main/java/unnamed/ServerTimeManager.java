/*
 * Lazily created singleton that stores the gap between a server time and the elapsed-since-boot
 * clock, so later reads ignore wall-clock changes; before any sync it returns
 * System.currentTimeMillis().
 */
package unnamed;

import android.os.SystemClock;

public class ServerTimeManager {

    private long serverTimeOffset;
    private boolean timeSynced;
    private static volatile ServerTimeManager instance;

    private ServerTimeManager() {
    }

    public static ServerTimeManager getInstance() {
        if (instance == null) {
            synchronized (ServerTimeManager.class) {
                if (instance == null) {
                    instance = new ServerTimeManager();
                }
            }
        }
        return instance;
    }

    public synchronized long getServerTime() {

        if (timeSynced) {
            return serverTimeOffset + SystemClock.elapsedRealtime();
        }

        return System.currentTimeMillis();
    }

    public synchronized long setServerTime(long serverTime) {
        // Example: server time 1,000,000 at elapsedRealtime 400 stores offset 999,600; at 650
        // getServerTime returns 1,000,250.
        serverTimeOffset = serverTime - SystemClock.elapsedRealtime();
        timeSynced = true;
        return serverTime;
    }
}
