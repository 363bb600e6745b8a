/*
 * Stores a plugin as a file named by its type inside the app's private plugin directory,
 * downloading on a background thread. If the download fails, the partial file is deleted and the
 * base class either retries or reports failure. A completed download goes on to verifyOrRetry.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a plugin of the given type into the app's plugin folder on a background thread, then checks it.
 */
public class PluginDownloadTask extends BasePluginTask {

    /**
     * One static single-thread executor, so the downloads of all tasks run one at a time in
     * submission order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    PluginDownloadTask(Context context, PluginListBean pluginBean, String type) {
        super(context, pluginBean, new File(context.getDir("plugin", Context.MODE_PRIVATE), type).getPath());
    }

    @Override
    void doDownload(String pluginUrl, String filePath) {
        EXECUTOR.execute(() -> {
            try {
                FileCacheUtils.save(pluginUrl, new File(filePath));
            } catch (IOException e) {
                logWarn(e.toString());
                deleteFile();
                if (canRetry()) {
                    retryDownload();
                } else {
                    fail(e.toString());
                }
                return;
            }
            verifyOrRetry();
        });
    }
}
