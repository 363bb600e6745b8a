// Stand-in for the hidden-string decoder that the app's build once shipped: the strings stay
// hidden, so every entry point hands back its argument unchanged and decodes nothing.
package com.xmbranch.app;

public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decodeValue(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
