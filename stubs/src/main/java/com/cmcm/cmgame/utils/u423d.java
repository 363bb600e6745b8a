// Stand-in for the CMGame SDK's JSON helper (on Gson).
package com.cmcm.cmgame.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class u423d {
    private static final Gson GSON = new Gson();

    /** Object to JSON. */
    public static String 㝜(Object o) {
        return GSON.toJson(o);
    }

    /** JSON to the token's type; null when it can't be read. */
    public static <T> T ஊ(TypeToken<T> type, String json) {
        try {
            return GSON.fromJson(json, type.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
