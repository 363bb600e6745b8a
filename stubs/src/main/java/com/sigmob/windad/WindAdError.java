// Stand-in for Sigmob's (com.sigmob.windad) error.
package com.sigmob.windad;

public class WindAdError {
    public static final WindAdError ERROR_SIGMOB_PLACEMENTID_EMPTY = new WindAdError(600101, "placement id is empty");
    public static final WindAdError ERROR_SIGMOB_NOT_READY = new WindAdError(600102, "ad is not ready");

    private final int code;
    private final String message;

    WindAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
