package com.obraren.sceneadsdk.base.utils.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.obraren.sceneadsdk.base.common.IConstants;

import java.io.File;

/**
 * Clean-up of the install packages the SDK downloaded.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Deletes the downloaded install packages (in the public download folder) of the app that was installed. */
    public static void removeInstallPackage(Context context, String packageName) {
        File[] files = Environment.getExternalStoragePublicDirectory(IConstants.Download.DIR).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(files[i].getPath(), 0);
            if (info != null && packageName.equals(info.packageName)) {
                deleteDownloadedFile(context, files[i]);
            }
        }
    }

    public static void deleteDownloadedFile(Context context, File file) {
        if (file != null && file.isFile()) {
            file.delete();
        }
    }
}
