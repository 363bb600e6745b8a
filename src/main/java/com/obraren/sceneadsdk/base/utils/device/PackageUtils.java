/*
 * Checks for other installed packages, launches them and starts activities, turning lookup and
 * start failures into a false result instead of an exception; launchApp resolves the launcher
 * intent and hands it to startActivity.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Installed-app helpers.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** The package is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks only for basic package info; reaching the next line means the lookup
            // succeeded, while an unknown package or a runtime failure from the package manager
            // gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /** Opens the package's launcher page. */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package without a launcher activity has a null intent and returns false without trying
        // to start anything.
        return intent != null && startActivity(context, intent);
    }

    /** Starts the activity, from any context. */
    public static boolean startActivity(Context context, Intent intent) {
        try {
            // The flag lets a non-activity context such as the application start the page; it is
            // added to the caller's intent object itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.loge("device", "cannot start " + intent + ": " + e);
            return false;
        }
    }
}
