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

    /** @return the file's text (UTF-8), or "" when it can't be read */
    public static String readFileAsString(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** @return the text URL-encoded (UTF-8) */
    public static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    /** Deletes the folder and all it holds. */
    public static void deleteDir(String path) {
        deleteAll(new java.io.File(path));
    }

    private static void deleteAll(java.io.File file) {
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
