// Stand-in for the CMGame SDK's app version helper: the app's version code.
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class u2d57 {
    public static int ஊ(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
