package com.quavafen.stepaward;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.bucket.AppBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.obraren.tool.network.AccountManager;
import com.obraren.tool.statistics.SensorsDataHelper;
import com.quavafen.stepaward.business.utils.PreferenceHelper;
import com.quavafen.stepaward.module.lauch.LaunchActivity;

import unnamed.InMemoryDownloadStore;
import unnamed.ProtocolDialog;
import unnamed.RandomAccessFileWriter;
import unnamed.WeChatAccountManager;

/**
 * The app's start: builds the tool layer's config from the app's settings and starts the tool layer.
 * Settings live in res/values/tool_settings.xml; the server address can be pointed elsewhere for a run
 * with the system property "stepaward.server".
 */
public class StepAwardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToolConfig config = ToolConfig.ConfigBuilder.newBuilder()
                .withName(getString(R.string.app_name))
                .withTag(getString(R.string.setting_product_id))
                .withChannel(getString(R.string.setting_channel))
                .withServer(System.getProperty("stepaward.server", getString(R.string.setting_server)))
                .withActivityClass(LaunchActivity.class)
                .withDebug(false)
                .build();
        AccountManager.setBaseUrl(config.getServer());
        // the token of the last WeChat login is kept by WeChatAccountManager; the network layer only holds it in memory
        WeChatAccountManager.initialize(this);
        AccountManager.setToken(WeChatAccountManager.getWechatToken());
        RouteTables.handToRouter(this);
        AppBootstrap.init(this, config);
        Utils.init(this);
        FileDownloader.setupOnApplicationOnCreate(this).database(InMemoryDownloadStore.createFactory())
                .outputStreamCreator(new RandomAccessFileWriter.RandomAccessFileWriterFactory()).commit();
        SceneAdParams adParams = new SceneAdParams();
        adParams.setPrdid(config.getProductId());
        adParams.setChannel(config.getChannel());
        adParams.setAppPackageName(getPackageName());
        SceneAdSdk.init(this, adParams);
        // analytics collect only once the user has agreed (LaunchActivity starts it on consent)
        SensorsDataHelper.initSdk(this, PreferenceHelper.getInstance(this).getBooleanWithDefault(ProtocolDialog.PRIVACY_KEY, false),
                config.isDebug());
    }
}
