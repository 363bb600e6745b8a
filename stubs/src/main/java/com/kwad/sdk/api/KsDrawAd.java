// Stand-in for Kuaishou's draw (full-height video) ad: one blank view reporting show and play start once on
// screen, a tap as a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.BlankAd;

public class KsDrawAd {
    private AdInteractionListener listener;
    private View view;

    KsDrawAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    /** Price in cents; the blank ad has none. */
    public int getECPM() {
        return 0;
    }

    public void setAdInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = BlankAd.view(context, "Video ad", () -> {
                if (listener == null) return;
                listener.onAdShow();
                listener.onVideoPlayStart();
            }, () -> {
                if (listener != null) listener.onAdClicked();
            });
        }
        return view;
    }
}
