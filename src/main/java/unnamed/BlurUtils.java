package unnamed;

import android.graphics.Bitmap;

import com.enrique.stackblur.NativeBlurProcess;

public class BlurUtils {

    /**
     * 高斯模糊工具
     *
     * @param bitmap 原图bitmap
     * @param radius 模糊半径
     * @return 模糊后的bitmap
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        NativeBlurProcess process = new NativeBlurProcess();
        return process.blur(bitmap, radius);
    }

}
