/*
 * Watches the media store for changes to external images and calls trigger() on each change. The
 * task counts as eligible only while the app is in the foreground. attach must come first to
 * register the observer, and release unregisters it.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

/**
 * 图片触发：应用在前台时媒体库里新增了图片（例如截屏）
 */
final class ImageModule extends TriggerTask {

    private Context context;
    /**
     * Change callbacks are delivered on the main looper, so trigger() runs on the main thread.
     */
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            trigger();
        }
    };

    ImageModule(@NonNull Toggleable callback) {
        super(callback);
    }

    @Override
    public void attach(Context context) {
        // The application context is kept, so the registration does not hold on to an activity.
        this.context = context.getApplicationContext();
        // Passing true also reports changes to rows under the images URI, such as a single new
        // picture.
        this.context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    @Override
    public void release() {
        super.release();
        // The null check lets release run safely before attach or a second time, and clearing the
        // field keeps a later release from unregistering twice.
        if (context != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            context = null;
        }
    }

    @Override
    protected boolean isEligible(DeviceStatus status) {
        return status.isForeground();
    }

    @Override
    protected String getTaskName() {
        return "image";
    }
}
