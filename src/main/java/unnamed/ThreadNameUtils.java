package unnamed;

/** Names of the app's pool threads: the pool's name, then the thread's number. */
public final class ThreadNameUtils {

    private ThreadNameUtils() {
    }

    public static String buildName(String name) {
        return "pool-" + name + "-thread-";
    }
}
