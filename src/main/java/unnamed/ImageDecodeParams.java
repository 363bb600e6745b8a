/*
 * Bundles what a decoder needs to turn one image URI into a bitmap: the URI with its cache and
 * view keys, the target size, both scale types, the downloader with its extra data, the EXIF flag,
 * and a private set of decoding options. The constructor reads the scale type, the extra data, the
 * EXIF flag and the decoding options out of DisplayImageOptions once, so the values are fixed when
 * the instance is built. The decoding options are copied field by field into a new
 * BitmapFactory.Options. Fields that only exist on newer Android versions are copied only when the
 * running API level has them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageDecodeParams {
    private final String imageUri;
    private final String cacheKey;
    private final String viewKey;
    private final ImageSize targetSize;
    private final ImageScaleType scaleType;
    private final ViewScaleType viewScaleType;
    /**
     * This is a separate Options object owned by this instance, so a decoder can change fields
     * such as inSampleSize here without altering the Options held by DisplayImageOptions.
     */
    private final BitmapFactory.Options decodeOptions;
    private final ImageDownloader downloader;
    private final boolean considerExifParams;
    private final Object extraData;

    public ImageDecodeParams(String imageUri, String cacheKey, String viewKey, ImageSize targetImageSize, ViewScaleType viewScaleType, ImageDownloader downloader, DisplayImageOptions options) {
        this.imageUri = imageUri;
        this.cacheKey = cacheKey;
        this.viewKey = viewKey;
        this.targetSize = targetImageSize;
        // options must not be null; every read from it would throw a NullPointerException.
        this.scaleType = options.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extraData = options.getExtraForDownloader();
        this.considerExifParams = options.isConsiderExifParams();
        this.decodeOptions = new BitmapFactory.Options();
        // This has to run after decodeOptions is created, because the copy writes into that
        // object.
        this.copyCommonOptions(options.getDecodingOptions(), this.decodeOptions);
    }

    /**
     * Copies the fields present on every API level first, then the version-gated ones. Output
     * fields such as outWidth are not copied and keep their defaults. inTempStorage is copied as a
     * reference, so both Options share the same buffer.
     */
    private void copyCommonOptions(BitmapFactory.Options original, BitmapFactory.Options decodeOptions) {
        decodeOptions.inDensity = original.inDensity;
        decodeOptions.inDither = original.inDither;
        decodeOptions.inInputShareable = original.inInputShareable;
        decodeOptions.inJustDecodeBounds = original.inJustDecodeBounds;
        decodeOptions.inPreferredConfig = original.inPreferredConfig;
        decodeOptions.inPurgeable = original.inPurgeable;
        decodeOptions.inSampleSize = original.inSampleSize;
        decodeOptions.inScaled = original.inScaled;
        decodeOptions.inScreenDensity = original.inScreenDensity;
        decodeOptions.inTargetDensity = original.inTargetDensity;
        decodeOptions.inTempStorage = original.inTempStorage;
        // GINGERBREAD_MR1 is API 10, matching the @TargetApi(10) helper. Reading
        // inPreferQualityOverSpeed on an older runtime would throw NoSuchFieldError, so the access
        // is kept in its own method behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            this.copyPreferQualityOption(original, decodeOptions);
        }

        // HONEYCOMB is API 11, the level at which inBitmap and inMutable exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.copyBitmapReuseOptions(original, decodeOptions);
        }

    }

    @TargetApi(10)
    private void copyPreferQualityOption(BitmapFactory.Options original, BitmapFactory.Options decodeOptions) {
        decodeOptions.inPreferQualityOverSpeed = original.inPreferQualityOverSpeed;
    }

    @TargetApi(11)
    private void copyBitmapReuseOptions(BitmapFactory.Options original, BitmapFactory.Options decodeOptions) {
        // Only the reference is copied, so any bitmap offered for reuse is shared with the
        // original options.
        decodeOptions.inBitmap = original.inBitmap;
        decodeOptions.inMutable = original.inMutable;
    }

    public Object getExtraData() {
        return this.extraData;
    }

    public String getImageUri() {
        return this.imageUri;
    }

    public boolean isConsiderExifParams() {
        return this.considerExifParams;
    }

    public ImageSize getTargetSize() {
        return this.targetSize;
    }

    public String getViewKey() {
        return this.viewKey;
    }

    public ImageDownloader getDownloader() {
        return this.downloader;
    }

    /**
     * Returns the internal Options itself rather than a copy, so changes made by the caller
     * persist in this instance.
     */
    public BitmapFactory.Options getDecodeOptions() {
        return this.decodeOptions;
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    public ViewScaleType getViewScaleType() {
        return this.viewScaleType;
    }

    public ImageScaleType getScaleType() {
        return this.scaleType;
    }
}
