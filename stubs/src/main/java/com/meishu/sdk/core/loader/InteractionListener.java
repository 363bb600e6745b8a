// Stand-in for Meishu's click callback.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
