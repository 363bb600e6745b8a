// Not the in-house ("zhike") ad server, which can't be had: like BlankAd for the networks, it answers a
// material request on the main thread with one blank material, or with an error when the ad id is empty.
package standin;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;

import java.util.function.Consumer;

public final class ZhikeAdServer {

    private ZhikeAdServer() {
    }

    public static void requestMaterial(String adId, Consumer<MaterialDto> onMaterial, Consumer<String> onError) {
        BlankAd.load(adId, () -> {
            MaterialDto material = new MaterialDto();
            material.setTitle("Ad");
            material.setDescription("");
            onMaterial.accept(material);
        }, () -> onError.accept(BlankAd.NO_UNIT + "-" + BlankAd.NO_UNIT_MSG));
    }
}
