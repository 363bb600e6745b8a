// Stand-in for iQiyi's banner: a blank image view with a "Close" button; on screen it reports start and
// show, a tap a click, "Close" closed.
package com.mcto.sspsdk;

import android.content.Context;
import android.view.View;

import standin.BlankAd;

public class IQyBanner {
    private final View view;
    private IAdInteractionListener listener;

    IQyBanner(Context context) {
        View ad = BlankAd.view(context, "Ad", () -> {
            if (listener == null) return;
            listener.onRenderSuccess();
            listener.onAdStart();
            listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onAdClick();
        });
        view = BlankAd.closable(context, ad, () -> {
            if (listener != null) listener.onAdClose();
        });
    }

    public interface IAdInteractionListener {
        void onAdStart();

        void onAdStop();

        void onAdShow();

        void onAdComplete();

        void onAdClick();

        void onAdClose();

        void onAdPlayError();

        void onRenderSuccess();
    }

    public View getBannerView() {
        return view;
    }

    /** "image" for the blank banner (no video). */
    public String getRenderType() {
        return "image";
    }

    public void setBannerInteractionListener(IAdInteractionListener l) {
        listener = l;
    }

    public void destroy() {
        listener = null;
    }
}
