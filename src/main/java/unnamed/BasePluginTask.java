/*
 * Base for plugin download tasks. download counts an attempt and passes the bean's URL and the
 * target path to the subclass's doDownload. Once a subclass has written the file, it calls
 * verifyOrRetry. That method compares the file's MD5 with the bean's expected MD5, deletes a bad
 * file and downloads again while attempts remain. It finally reports success or failure to the
 * DownloadCallback set through setCallback.
 */
package unnamed;

import android.content.Context;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

/**
 * description ：基础下载任务
 */
public abstract class BasePluginTask implements PluginTask {

    private static final String LOG_TAG = StringDecoder.decodeValue("");
    static final int MAX_RETRY = 3;

    private PluginListBean pluginBean;
    private DownloadCallback callback;
    private String filePath;
    /**
     * Attempts made so far; set to 0 only in the constructor and raised by 1 on every download
     * call, including retries.
     */
    private int retryCount;

    protected Context context;

    BasePluginTask(Context context, PluginListBean pluginBean, String filePath) {
        this.filePath = filePath;
        this.pluginBean = pluginBean;
        this.context = context;
        this.retryCount = 0;
    }

    @Override
    public void download() {
        retryCount += 1;
        doDownload(getUrl(), filePath);
    }

    protected int getRetryCount() {
        return retryCount;
    }

    @Override
    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    void fail(String msg) {
        logWarn(StringDecoder.decodeValue("") + getUrl());
        if (callback != null) {
            callback.onFail(msg);
        }
    }

    void logInfo(String msg) {
        LogUtils.logi(StringDecoder.decodeValue(""), msg);
    }

    protected String getUrl() {
        return pluginBean.getUrl();
    }

    void deleteFile() {
        File file = new File(filePath);
        if (file.exists() && file.canWrite()) {
            file.delete();
        }
    }

    abstract void doDownload(String pluginUrl, String filePath);

    /**
     * With MAX_RETRY at 3, the checks after attempts 1, 2 and 3 allow a retry, so a file that
     * keeps failing the MD5 check is fetched at most four times before fail is reported.
     */
    protected boolean canRetry() {
        return retryCount <= MAX_RETRY;
    }

    /**
     * 检测文件MD5是否正确
     */
    void verifyOrRetry() {
        boolean canRetry = canRetry();
        boolean valid = isFileValid();
        if (!valid) {
            deleteFile();
            if (canRetry) {
                retryDownload();
                return;
            }
        }
        if (valid) {
            if (callback != null) {
                callback.onSuccess(getId(), filePath);
            }
            return;
        }

        fail(StringDecoder.decodeValue(""));
    }

    boolean isFileValid() {
        File file = new File(filePath);
        if (file.exists() && file.canRead()) {
            String fileMd5 = Md5Utils.calculateMd5(file);
            // The comparison ignores case, so an expected hex digest in either letter case matches
            // the computed one.
            return getMd5().equalsIgnoreCase(fileMd5);
        }
        return false;
    }

    String getId() {
        return pluginBean.getId();
    }

    void logWarn(String message) {
        LogUtils.logw(StringDecoder.decodeValue(""), message);
    }

    String getMd5() {
        return pluginBean.getMd5();
    }

    /**
     * 重新下载
     */
    protected void retryDownload() {
        download();
    }
}
