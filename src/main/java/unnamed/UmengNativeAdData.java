/*
 * Adapts an Umeng native ad to the SDK's NativeAd: text comes from the Umeng ad, and registerView
 * binds the views and forwards Umeng's exposure, click and error callbacks to the ad listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.umeng.union.UMNativeAD;

import java.util.Collections;

/** An Umeng union self-rendered ad; Umeng reports its exposure and clicks. */
public class UmengNativeAdData extends NativeAd<UMNativeAD> {

    public UmengNativeAdData(AdLoader adLoader, UMNativeAD ad, IAdListener adListener) {
        super(ad, adListener);
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getContent();
    }

    @Override
    public void registerView(ViewGroup container, View clickView) {
        // The listener is set only here, so events before registerView reach no one, and each call
        // replaces the earlier listener.
        data.setAdEventListener(new UMNativeAD.AdEventListener() {
            @Override
            public void onExposed() {
                if (adListener != null) adListener.onAdShowed();
            }

            @Override
            public void onClicked(View view) {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onError(int code, String msg) {
                // The Umeng error code and message are not passed on.
                if (adListener != null) adListener.onAdShowFailed();
            }
        });
        // Only clickView is registered as clickable.
        data.bindView(container.getContext(), container, Collections.singletonList(clickView));
    }
}
