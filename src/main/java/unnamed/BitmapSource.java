package unnamed;

import android.graphics.Bitmap;

/**
 * 提供Bitmap的接口。
 */
public interface BitmapSource {

    /**
     * 获取并返回一个Bitmap。
     */
    Bitmap getBitmap();
}
