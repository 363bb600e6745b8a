// Stand-in for the CMGame SDK's key-value store; in memory, as the game SDK is never set up here.
package com.cmcm.cmgame.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class u784 {
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    /** Puts a string. */
    public static void จ(String key, String value) {
        if (value == null) VALUES.remove(key);
        else VALUES.put(key, value);
    }

    /** Puts a long. */
    public static void 㝜(String key, long value) {
        VALUES.put(key, value);
    }

    /** Gets a string. */
    public static String Ꮅ(String key, String def) {
        Object v = VALUES.get(key);
        return v instanceof String ? (String) v : def;
    }

    /** Gets a long. */
    public static long 㚕(String key, long def) {
        Object v = VALUES.get(key);
        return v instanceof Long ? (Long) v : def;
    }
}
