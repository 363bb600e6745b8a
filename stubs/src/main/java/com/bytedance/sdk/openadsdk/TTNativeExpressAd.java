// Stand-in for Pangle's template (express) ad: a blank view with a "Close" button; render() reports
// success, the view on screen reports the show, a tap a click, and "Close" the dislike callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import standin.BlankAd;

public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context) {
        View ad = BlankAd.view(context, "Ad", () -> {
            if (listener != null) listener.onAdShow(getExpressAdView(), 1);
        }, () -> {
            if (listener != null) listener.onAdClicked(getExpressAdView(), 1);
        });
        view = BlankAd.closable(context, ad, () -> {
            if (dislike != null) dislike.onSelected(0, "close", false);
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public View getExpressAdView() {
        return view;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /**
     * The interval is ignored in this stub, while the SDK uses it to time how often a carousel
     * banner turns.
     */
    public void setSlideIntervalTime(int ms) {
    }

    public void setDownloadListener(TTAppDownloadListener l) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    /**
     * This stub always reports success with the fixed sizes -1 and -2 and never calls
     * onRenderFail, while the SDK reports the rendered size or a failure.
     */
    public void render() {
        BlankAd.post(() -> {
            if (listener != null) listener.onRenderSuccess(view, -1, -2);
        });
    }

    public void destroy() {
        listener = null;
        dislike = null;
    }
}
