package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

import java.io.File;

/** Places of the SDK's files. */
public interface IConstants {

    interface FilePath {
        /** The SDK's folder on external storage, ending with a separator. */
        String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "scenesdk" + File.separator;
    }

    interface Download {
        /** The public folder that downloaded packages go to. */
        String DIR = Environment.DIRECTORY_DOWNLOADS;
    }
}
