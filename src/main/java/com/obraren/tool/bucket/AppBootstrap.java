/*
 * Keeps the Application and ToolConfig in static fields and starts the app's libraries in a fixed
 * order: MMKV storage, ARouter routing, a channel check, web, activity lifecycle tracking,
 * networking, and last a default lifecycle listener. In debug builds it also turns on ARouter
 * logging and starts crash reporting a second later. The static getters return null until init has
 * run.
 */
package com.obraren.tool.bucket;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.xmbranch.app.StringDecoder;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.statistics.CrashReportHelper;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.ThreadUtils;
import com.obraren.tool.web.WebInitializer;

import unnamed.ActivityLifecycleTracker;
import unnamed.ChannelReader;
import unnamed.DefaultLifecycleListener;

public class AppBootstrap {

    private static Application application;
    private static ToolConfig config;

    public static Application getApplication() {
        return application;
    }

    /**
     * Both fields are stored before anything is started, so code started below can read them. A
     * second call overwrites them and runs every initializer again.
     */
    public static void init(final Application app, ToolConfig toolConfig) {
        config = toolConfig;
        application = app;
        MMKV.initialize(app); //存储工具
        // ARouter's log and debug switches have to be set before ARouter.init for them to apply.
        if (BuildUtils.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
            ARouter.printStackTrace();
        }
        //阿里路由
        ARouter.init(app);
        ChannelReader.isDefaultChannel(app);
        //web
        WebInitializer.init(app);
        //生命周期
        ActivityLifecycleTracker.registerLifecycle(app);
        NetworkInitializer.init(app);
        if (BuildUtils.isDebug()) {
            // Posted with a 1000 ms delay through ThreadUtils rather than run inside init, and
            // only in debug builds.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CrashReportHelper.start(app);
                }
            }, 1000L);
        }
        ActivityLifecycleTracker.addListener(new DefaultLifecycleListener());
    }

    public static String getChannel() {
        return StringDecoder.decodeValue("");
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static ToolConfig getConfig() {
        return config;
    }

}
