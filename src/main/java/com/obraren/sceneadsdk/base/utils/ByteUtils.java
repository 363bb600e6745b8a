package com.obraren.sceneadsdk.base.utils;

import java.nio.charset.StandardCharsets;

/**
 * Byte helpers of the SDK.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
