package unnamed;

import com.sdk.engine.UUIDType;

/**
 * Callback for the unique id request result.
 */
public interface UuidResultCallback {
    /**
     * The value of the callback.
     *
     * @param workMode the {@link UUIDType} of the result.
     * @param uuid     the unique id.
     */
    void onResult(@UUIDType int workMode, String uuid);
}
