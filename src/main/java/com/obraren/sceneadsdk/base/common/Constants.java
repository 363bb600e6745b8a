package com.obraren.sceneadsdk.base.common;

import java.io.File;

/** Constants of the SDK. */
public final class Constants {

    private Constants() {
    }

    public static final class ImageCacheDirs {
        /** The disk cache of downloaded images. */
        public static final String cacheDir = IConstants.FilePath.ROOT_DIR + "image_cache" + File.separator;

        private ImageCacheDirs() {
        }
    }
}
