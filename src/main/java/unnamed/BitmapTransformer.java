/*
 * Single-method contract that maps one Bitmap to another Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 位图变换接口
 */
public interface BitmapTransformer {

    Bitmap transform(Bitmap bitmap);

}
