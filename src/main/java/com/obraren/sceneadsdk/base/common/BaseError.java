package com.obraren.sceneadsdk.base.common;

/** An error of the SDK with a numeric code. */
public class BaseError extends Exception {

    private final int code;

    public BaseError() {
        this(0, null);
    }

    public BaseError(int code) {
        this(code, null);
    }

    public BaseError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
