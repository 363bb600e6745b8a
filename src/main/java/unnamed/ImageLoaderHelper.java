/*
 * Sets up the shared Universal Image Loader instance with an unlimited disk cache in a fixed
 * directory, and holds the default display options. A custom file-name generator builds each cache
 * file name from the MD5 name plus either the URI's last path segment or a fixed suffix. The
 * downloader turns network IO errors into a null stream. After init, the cache directory path is
 * passed to ByteUtils.deleteDir.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.common.Constants;
import com.obraren.sceneadsdk.base.utils.ByteUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {

    /**
     * One shared immutable options object that caches images both in memory and on disk.
     */
    static private final DisplayImageOptions defaultImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefaultImageOptions() {
        return defaultImageOptions;
    }

    /**
     * checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, when a permission is
     * granted, so both permissions must be held.
     */
    private static boolean hasStoragePermissions() {
        int readPer = ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), StringDecoder.decodeValue(""));
        int writePer = ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), StringDecoder.decodeValue(""));
        return readPer == 0 && writePer == 0;
    }


    public static void initImageLoader(Context context) {
        String cacheDir;
        // ImageLoader.getInstance() must be initialised this way before any image is displayed
        // through it.
        ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(context)
                        .diskCache(new UnlimitedDiskCache(
                                new File(cacheDir = Constants.ImageCacheDirs.cacheDir),
                                null,
                                new Md5FileNameGenerator() {
                                    @Override
                                    public String generate(String imageUri) {
                                        // Every null or empty URI maps to one fixed decoded name.
                                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                            return StringDecoder.decodeValue("");
                                        }
                                        // getLastPathSegment returns null for a URI without a
                                        // path, and that case falls through to the suffix form.
                                        String fileName = Uri.parse(imageUri).getLastPathSegment();
                                        if (fileName != null) {
                                            String encoded = ByteUtils.encode(fileName);
                                            // The original segment is appended only when
                                            // ByteUtils.encode returns a non-null value that
                                            // differs from it; otherwise only the MD5 name and the
                                            // fixed suffix are used.
                                            if (encoded != null && !encoded.equals(fileName)) {
                                                fileName = super.generate(imageUri) + StringDecoder.decodeValue("") + fileName;
                                                return fileName;
                                            }
                                        }
                                        return super.generate(imageUri) + StringDecoder.decodeValue("");
                                    }
                                }
                        ))
                        .imageDownloader(new BaseImageDownloader(context) {
                            @Override
                            protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                                // An IOException from the network becomes a null stream instead of
                                // an exception. Other exception types still propagate.
                                try {
                                    return super.getStreamFromNetwork(imageUri, extra);
                                } catch (IOException e) {
                                    return null;
                                }
                            }
                        })
                        .build()

        );
        ByteUtils.deleteDir(cacheDir);
    }
}
