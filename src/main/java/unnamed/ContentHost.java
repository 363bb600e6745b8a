/*
 * Supplies a Context and a container ViewGroup for hosting content, plus a release hook.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface ContentHost {
    public Context getContext();

    public ViewGroup getContainer();

    public void release();
}
