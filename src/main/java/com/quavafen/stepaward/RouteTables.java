package com.quavafen.stepaward;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The route tables, provider indexes and interceptor indexes the app carries. ARouter finds them by
 * scanning the APK's dex on a device; where there is none to scan, they are handed to it through the
 * router map it keeps between starts of the same version, which its init reads.
 */
final class RouteTables {

    private static final String[] CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$push",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$push",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$toolbucket",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$toolbucket",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$main",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$main",
    };

    private RouteTables() {
    }

    static void handToRouter(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(CLASSES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .apply();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
