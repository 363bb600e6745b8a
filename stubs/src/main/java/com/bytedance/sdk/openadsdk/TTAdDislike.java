// Stand-in for Pangle's dislike dialog callback: the stand-in banner's "Close" button reports onSelected.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
