// Stand-in for a second entry point of the hidden-string decoder: hands back its argument.
package com.xmbranch.app;

public final class u13b5 {

    private u13b5() {
    }

    public static String ஊ(String value) {
        return StringDecoder.decodeValue(value);
    }
}
