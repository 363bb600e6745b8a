package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * An in-house self-rendered ad, made of its material: it reports its show once its views are on screen, and a
 * click, which starts the material's launch from the activity it is attached to (else from the ad's views).
 */
public class NativeAdData extends NativeAd<MaterialDto> {
    private Activity activity;

    public NativeAdData(MaterialDto material, IAdListener adListener) {
        super(material, adListener);
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getDescription() {
        return data.getDescription();
    }

    @Override
    public void registerView(ViewGroup container, View clickView) {
        if (adListener != null) {
            adListener.onAdShowed();
        }
        clickView.setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdClicked();
            }
            Context context = activity != null ? activity : container.getContext();
            if (!TextUtils.isEmpty(data.getLaunch())) {
                SceneAdSdk.launch(context, data.getLaunch());
            }
        });
    }
}
