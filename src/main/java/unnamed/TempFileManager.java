/*
 * Holds a singleton for the whole process. It keeps the absolute paths of tracked files in a
 * concurrent set and a list of paths waiting to be deleted. trackFile adds the path of an existing
 * file. untrackFile removes that path and then runs deletePending, which deletes each pending path
 * that exists and is writable. removeBadFile hands files whose names end in either of two suffixes
 * to DownloadReporter and logs a warning.
 */
package unnamed;

import static com.xmbranch.app.StringDecoder.decodeValue;

import android.os.Build;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告资源文件清理类
 */
public class TempFileManager {
    private static final String TAG = "";

    /**
     * volatile makes double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TempFileManager instance;

    private Set<String> pathSet;

    private List<String> pendingFiles;

    private TempFileManager() {
        // ConcurrentHashMap.newKeySet needs API 24. Older devices get an equivalent thread-safe
        // set built through newSetFromMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pathSet = ConcurrentHashMap.newKeySet();
        } else {
            pathSet = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        }

        pendingFiles = new Vector<>();
    }

    public static TempFileManager getInstance() {
        if (instance == null) {
            synchronized (TempFileManager.class) {
                if (instance == null) {
                    instance = new TempFileManager();
                }
            }
        }
        return instance;
    }

    /**
     * 删除等待清理的垃圾文件
     */
    public void deletePending() {
        if (pendingFiles.size() == 0) {
            return ;
        }

        // Works on a snapshot so the loop never iterates the shared Vector. removeAll then drops
        // only the snapshot's paths, whether or not each delete succeeded, while paths added
        // meanwhile stay.
        List<String> deletedFiles = new ArrayList<>(pendingFiles);
        for (String path : deletedFiles) {
            File file = new File(path);
            if (file.exists() && file.canWrite()) {
                file.delete();
            }
        }

        LogUtils.logi(decodeValue(""), decodeValue("") + deletedFiles.size());

        pendingFiles.removeAll(deletedFiles);
    }

    /**
     * 上报指定后缀的广告文件
     * @param file 广告文件
     */
    public void removeBadFile(File file) {
        String fileName = file.getName();

        if (fileName.endsWith(decodeValue("")) || fileName.endsWith(decodeValue(""))) {
            DownloadReporter.getInstance(SceneAdSdk.getApplication()).report(file);
            LogUtils.logw(decodeValue(""), decodeValue("") + file.getName() + decodeValue(""));
        }
    }

    /**
     * 跟踪文件
     * @param file 被跟踪的文件
     */
    public void trackFile(File file) {
        // Null or missing files are ignored, so only paths of files that exist when tracking
        // starts are recorded.
        if (file == null || !file.exists()) {
            return ;
        }

        pathSet.add(file.getAbsolutePath());

        LogUtils.logi(decodeValue(""), decodeValue("") + file.getName());
    }

    /**
     * 取消跟踪文件，这些文件跟踪表中剔除
     * @param file 取消跟踪的文件
     */
    public void untrackFile(File file) {
        // A null or missing file only logs a warning. Its path stays in the set, and deletePending
        // is not run.
        if (file == null || !file.exists()) {
            LogUtils.logw(decodeValue(""), decodeValue("") + (file != null ? file.getName() : decodeValue(""))
                    + decodeValue(""));

            return ;
        }

        LogUtils.logi(decodeValue(""), decodeValue("") + file.getName());

        pathSet.remove(file.getAbsolutePath());

        // Untracking a file also triggers a pass over the pending list.
        deletePending();
    }
}
