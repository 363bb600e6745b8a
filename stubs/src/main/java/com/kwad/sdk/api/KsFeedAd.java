// Stand-in for Kuaishou's feed ad: one blank view with a "Close" button; on screen it reports the show,
// a tap a click, "Close" the dislike.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.BlankAd;

public class KsFeedAd {
    private AdInteractionListener listener;
    private View feedView;
    private int bidEcpm;

    KsFeedAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    /** Price in cents; the blank ad has none. */
    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public void setAdInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            View ad = BlankAd.view(context, "Ad", () -> {
                if (listener != null) listener.onAdShow();
            }, () -> {
                if (listener != null) listener.onAdClicked();
            });
            feedView = BlankAd.closable(context, ad, () -> {
                if (listener != null) listener.onDislikeClicked();
            });
        }
        return feedView;
    }
}
