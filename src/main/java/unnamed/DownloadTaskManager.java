/*
 * Starts FileDownloader tasks identified by a string key and keeps them in a Hashtable so they can
 * be paused one at a time or all together. Every started key is added to an insertion-ordered set.
 * The whole set is then written as a JSON array to a file under ROOT_DIR, under an exclusive file
 * lock. loadNames reads a JSON array of strings back from the file named by fileName. stopAll
 * drops the task map and clears the in-memory set, and a later startDownload creates a new map.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.ByteUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 下载任务多线程下载管理
 */
public class DownloadTaskManager {
    /**
     * File name under ROOT_DIR that loadNames reads.
     */
    private static final String fileName = StringDecoder.decodeValue("");

    // key：下载 key, value: 下载任务
    private Map<String, BaseDownloadTask> tasks;

    /**
     * Insertion order and uniqueness of started keys. The full set is serialized on every save,
     * not just the new key.
     */
    private Set<String> names = new LinkedHashSet<>();

    /**
     * 存储adId到本地
     *
     * @param adId 广告id
     */
    private void saveNames(String adId) {
        //存入内存
        names.add(adId);
        //存于本地
        MainThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(IConstants.FilePath.ROOT_DIR, StringDecoder.decodeValue(""));
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringDecoder.decodeValue(""))) {
                    FileChannel fileChannel = randomAccessFile.getChannel();
                    // tryLock returns null while another process holds the lock. That case and any
                    // IOException from tryLock are handled alike: log, sleep 500 ms and retry,
                    // with no limit on attempts.
                    while (true) {
                        FileLock fileLock;
                        try {
                            fileLock = fileChannel.tryLock();
                            if (fileLock == null) {
                                throw new IOException("locked by another process");
                            }
                        } catch (IOException e) {
                            LogUtils.loge(StringDecoder.decodeValue(""), e);
                            try {
                                //如果获取不到锁，等500ms重新获取
                                Thread.sleep(500);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            continue;
                        }
                        synchronized (this) {
                            // Serializes the whole current set as UTF-8 JSON, starting at the
                            // file's beginning, since a new RandomAccessFile is positioned at
                            // offset 0.
                            randomAccessFile.write(new JSONArray(names).toString().getBytes(StandardCharsets.UTF_8.name()));
                        }
                        // The lock is released before the channel and file are closed, then the
                        // loop exits after a single successful write.
                        fileLock.release();
                        fileChannel.close();

                        randomAccessFile.close();
                        break;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    LogUtils.loge(StringDecoder.decodeValue(""), e);
                }

            }
        });
    }

    /**
     * 停止 key 的下载
     */
    public void pauseTask(String key) {
        // Does nothing when no download has been started since the last stopAll, or when the key
        // is empty.
        if (tasks == null || TextUtils.isEmpty(key)) {
            return;
        }
        BaseDownloadTask task = tasks.get(key);
        if (task == null) {
            return;
        }
        // The task stays in the map after pausing.
        task.pause();
    }

    /**
     * 停掉所有下载任务
     */
    public void stopAll() {
        // Pauses each task, then discards the map. Saved keys are cleared from memory only, and
        // the file on disk keeps them.
        if (tasks != null) {
            for (BaseDownloadTask task : tasks.values()) {
                if (task != null) {
                    task.pause();
                }
            }
            tasks.clear();
            tasks = null;
        }
        if (names != null) {
            names.clear();
        }
    }

    /**
     * 根据 key 开启一个新的下载任务
     */
    public void startDownload(String url, String path, String key, FileDownloadListener listener) {
        // Missing arguments are ignored silently, so the listener never receives a callback for
        // that call.
        if (TextUtils.isEmpty(url)
                || TextUtils.isEmpty(path)
                || TextUtils.isEmpty(key)) {
            return;
        }
        // Limits progress callbacks to at most 100 and lets the library retry a failed download up
        // to 5 times automatically.
        BaseDownloadTask task = FileDownloader.getImpl()
                .create(url)
                .setPath(path)
                .setTag(key)
                .setCallbackProgressTimes(100)
                .setAutoRetryTimes(5)
                .setListener(listener);
        if (tasks == null) {
            tasks = new Hashtable<>();
        }
        // A key already present is replaced in the map by the new task.
        tasks.put(key, task);
        task.start();
        // A repeated key adds nothing to the set but still triggers a full rewrite of the file.
        saveNames(key);
    }

    /**
     * Returns null without a context or the checked permission, and an empty set when the file is
     * missing. If the JSON fails to parse, the error is logged and the set holds only what was
     * added before the failure.
     */
    public Set<String> loadNames(Context context) {
        if (context == null ||
                ContextCompat.checkSelfPermission(context, StringDecoder.decodeValue("")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // This local set shadows the field, so loaded keys are returned but not merged into the
        // in-memory names.
        Set<String> names = new LinkedHashSet<>();
        File file = new File(IConstants.FilePath.ROOT_DIR, fileName);
        if (file.exists() && file.isFile()) {
            String json = ByteUtils.readFileAsString(file.getPath());
            try {
                JSONArray jsonArray = new JSONArray(json.trim());
                for (int i = 0; i < jsonArray.length(); i++) {
                    names.add(jsonArray.optString(i));
                }
            } catch (JSONException e) {
                LogUtils.loge(StringDecoder.decodeValue(""), e);
            }
        }
        return names;
    }
}
