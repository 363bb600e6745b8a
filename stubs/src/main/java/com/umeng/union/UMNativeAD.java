// Stand-in for Umeng union's self-rendered ad: blank texts; bindView reports the exposure once the app's
// container is on screen and taps on the given views as clicks.
package com.umeng.union;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import standin.BlankAd;

public class UMNativeAD {
    private AdEventListener listener;

    UMNativeAD() {
    }

    public interface AdEventListener {
        void onExposed();

        void onClicked(View view);

        void onError(int code, String msg);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getContent() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public void setAdEventListener(AdEventListener l) {
        listener = l;
    }

    public void bindView(Context context, ViewGroup container, List<View> clickViews) {
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(x -> {
            if (listener != null) listener.onClicked(x);
        });
        BlankAd.whenShown(container, () -> {
            if (listener != null) listener.onExposed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
