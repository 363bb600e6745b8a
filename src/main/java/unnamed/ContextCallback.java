/*
 * Single-method callback that is handed a Context, which may be null.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

public interface ContextCallback {
    void onContextReady(@Nullable Context context);
}
