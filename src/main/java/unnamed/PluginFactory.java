/*
 * Builds plugin tasks: create returns a new PluginDownloadTask on every call, whatever the type
 * value.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

public class PluginFactory {


    public static PluginTask create(Context context,
                                    PluginListBean pluginListBean,
                                    @NonNull String type) {
       return new PluginDownloadTask(context,pluginListBean,type);
    }

}
