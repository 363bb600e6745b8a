package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

/** Takes a downloaded file found bad: logs it and deletes it, so that it is downloaded again. */
public final class DownloadReporter {

    private static final String TAG = "DownloadReporter";
    private static final DownloadReporter INSTANCE = new DownloadReporter();

    private DownloadReporter() {
    }

    public static DownloadReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void report(File file) {
        LogUtils.logw(TAG, "bad download " + file.getPath() + " (" + file.length() + " bytes)");
        if (file.exists()) {
            file.delete();
        }
    }
}
