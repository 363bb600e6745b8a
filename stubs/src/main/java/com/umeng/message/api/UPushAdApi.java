// Stand-in for Umeng push's ad API (types and callbacks; UMUnionSdk answers the loads).
package com.umeng.message.api;

import android.app.Activity;

import standin.BlankAd;

public interface UPushAdApi {

    void loadInterstitialAd(Activity activity, AdLoadListener<AdDisplay> listener);

    enum AdType {
        BANNER, NATIVE_BANNER, FEED, INTERSTITIAL
    }

    interface AdLoadListener<T> {
        void onSuccess(AdType type, T ad);

        void onFailure(AdType type, String msg);
    }

    interface AdCloseListener {
        void onClosed(AdType type);
    }

    /** Callbacks of the ad being shown; each does nothing unless overridden. */
    class AdCallback {
        public void onShow(AdType type) {
        }

        public void onClicked(AdType type) {
        }

        public void onFailure(AdType type, String msg) {
        }
    }

    /** A loaded full-screen ad: show() puts up a blank page, reports it to the callback and, when closed, to the close listener. */
    class AdDisplay {
        private final AdType type;
        private final AdCallback[] callback;
        private AdCloseListener closeListener;

        public AdDisplay(AdType type, AdCallback[] callback) {
            this.type = type;
            this.callback = callback;
        }

        public void setAdCloseListener(AdCloseListener l) {
            closeListener = l;
        }

        public void show(Activity activity) {
            AdCallback cb = callback[0];
            if (activity == null) {
                if (cb != null) cb.onFailure(type, "no activity");
                return;
            }
            BlankAd.page(activity, "Ad", () -> {
                if (cb != null) cb.onShow(type);
            }, null, () -> {
                if (closeListener != null) closeListener.onClosed(type);
            });
        }

        public void destroy() {
            closeListener = null;
        }
    }
}
