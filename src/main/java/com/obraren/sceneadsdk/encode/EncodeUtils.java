package com.obraren.sceneadsdk.encode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A stable short key for a text: its MD5, in hex.
 */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String encode(String value) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
