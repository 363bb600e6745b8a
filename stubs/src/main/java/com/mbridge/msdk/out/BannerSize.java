// Stand-in for Mintegral's banner size (type, width, height).
package com.mbridge.msdk.out;

public class BannerSize {
    public static final int SMART_TYPE = 3;
    public static final int DEV_SET_TYPE = 5;
    private final int type, width, height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
