package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a plugin of the given type into the app's plugin folder on a background thread, then checks it.
 */
public class PluginDownloadTask extends BasePluginTask {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    PluginDownloadTask(Context context, PluginListBean pluginBean, String type) {
        super(context, pluginBean, new File(context.getDir("plugin", Context.MODE_PRIVATE), type).getPath());
    }

    @Override
    void doDownload(String pluginUrl, String filePath) {
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(pluginUrl).openStream();
                 OutputStream out = new FileOutputStream(filePath)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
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
