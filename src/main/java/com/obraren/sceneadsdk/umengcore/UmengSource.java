/*
 * Initializes Umeng analytics and push when the ad framework starts this source, and reports the
 * source's type and version.
 */
package com.obraren.sceneadsdk.umengcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.common.impl.JUTrack;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 友盟的sdk初始化等操作管理类
 * 1、 公共数据统计初始化事件
 * 2、 公共推送相关初始化
 */
@Keep
public class UmengSource extends AdSource {

    /**
     * Configures UMConfigure with the app key, no channel, the phone device type and the push
     * secret. It then mirrors the app's log flag into Umeng and its push tracker and sets the push
     * agent's resource package. Only after all of that does it call initSucceed, so if any step
     * throws, initSucceed is not reached.
     */
    @Override
    public void init(Context context, SceneAdParams adParams) {
        // 友盟统计和消息推送初始化
        UMConfigure.init(context, adParams.getUmAppKey(), null, UMConfigure.DEVICE_TYPE_PHONE, adParams.getUmAppSecret());
        boolean logEnable = LogUtils.isLogEnable();
        UMConfigure.setLogEnabled(logEnable);
        JUTrack.DEBUG = logEnable;
        PushAgent.getInstance(context).setResourcePackageName(adParams.getAppPackageName());
        initSucceed();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decodeValue("");
    }

    @Override
    public int getVersionCode() {
        // The version code comes from this module's BuildConfig.
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public String getVersionName() {
        return StringDecoder.decodeValue("");
    }

}
