// Stand-in for Baidu mobads' content feed view: requestData() shows one blank content item and one blank ad,
// reporting their impressions, and their taps as clicks (a tapped content item opens the SDK's landing page,
// AppActivity); without an app id it reports loadDataError.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import standin.BlankAd;

public class CpuAdView extends LinearLayout {
    private final String appsid;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appsid, int channelId, String slotId, CpuAdViewInternalStatusListener listener) {
        super(context);
        setOrientation(VERTICAL);
        this.appsid = appsid;
        this.listener = listener;
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String msg);

        void onAdClick();

        void onAdImpression(String count);

        void onContentClick();

        void onContentImpression(String count);
    }

    public void requestData() {
        BlankAd.post(() -> {
            if (TextUtils.isEmpty(appsid)) {
                listener.loadDataError(BlankAd.NO_UNIT_MSG);
                return;
            }
            removeAllViews();
            addView(BlankAd.view(getContext(), "Content", () -> listener.onContentImpression("1"), () -> {
                listener.onContentClick();
                getContext().startActivity(new Intent(getContext(), AppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }));
            addView(BlankAd.view(getContext(), "Ad", () -> listener.onAdImpression("1"), listener::onAdClick));
        });
    }

    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
