/*
 * Creates ad loaders for this source. The ad source's type must match a decoded name
 * case-insensitively, and only then is every argument handed to AdLoaderFactory.create. A
 * mismatch, or a null from the factory, makes the method return null, and each path logs under a
 * tag built from a decoded prefix plus the request id.
 */
package com.obraren.sceneadsdk.umengcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.AdLoaderFactory;

@Keep
public class UmengAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String requestId) {
        // A null source becomes an empty type, which fails the match below. A null config item is
        // logged as ad type -1, and neither null is dereferenced here.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String logTag = StringDecoder.decodeValue("") + requestId;
        LogUtils.logi(logTag, StringDecoder.decodeValue("")+ sourceType + StringDecoder.decodeValue("")+ adType);
        if (!sourceType.equalsIgnoreCase(StringDecoder.decodeValue(""))) {
            LogUtils.loge(logTag, StringDecoder.decodeValue("") + sourceType + StringDecoder.decodeValue(""));
            return null;
        }
        // The factory receives the original, possibly null, config item rather than the -1
        // fallback.
        AdLoader loader = AdLoaderFactory.create(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, requestId);

        if (loader != null) {
            LogUtils.logi(logTag, StringDecoder.decodeValue("")  + loader.getClass().getSimpleName());
        } else {
            LogUtils.logw(logTag, StringDecoder.decodeValue("") + adType + StringDecoder.decodeValue(""));
        }
        return loader;
    }
}
