/*
 * Static holder for a shared string-keyed object map, with a clearCache entry point.
 */
package unnamed;

import java.util.HashMap;

public class CacheHelper {
    private static final HashMap<String, Object> cache = new HashMap<>();

    public static void clearCache() {
    }
}
