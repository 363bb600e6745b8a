// Stand-in for Pangle's self-rendered ad: blank texts and a blank media view; registering the app's views
// reports the show once they are on screen, and their taps as clicks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.BlankAd;

public class TTNativeAd {
    protected final Context context;
    private View adView;

    TTNativeAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /**
     * The title is always "Ad" and the description always empty in this stub, whereas the SDK
     * returns the texts of the served creative.
     */
    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "";
    }

    public View getAdView() {
        if (adView == null) adView = BlankAd.view(context, "Ad", null, null);
        return adView;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener l) {
        if (l == null) return;
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(x -> l.onAdClicked(x, this));
        if (creativeViews != null) for (View v : creativeViews) v.setOnClickListener(x -> l.onAdCreativeClick(x, this));
        BlankAd.whenShown(container, () -> l.onAdShow(this));
    }

    public void destroy() {
    }
}
