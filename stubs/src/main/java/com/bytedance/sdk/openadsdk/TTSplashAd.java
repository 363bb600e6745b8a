// Stand-in for Pangle's splash ad, with the one member the app reads (no platform size given).
package com.bytedance.sdk.openadsdk;

public class TTSplashAd {
    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }
}
