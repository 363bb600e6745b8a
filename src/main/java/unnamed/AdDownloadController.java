/*
 * Runs a page's download tasks through the system DownloadManager and answers each request through
 * the callback. A concurrent map ties each task id to the manager id of its download: download
 * fills it, cancel removes from it, and reportFileStatus queries the manager with it. A
 * lock-guarded list of task items, replaced by setTasks, only supplies notification titles.
 * verifyFile looks only at the file on disk. release empties both collections without removing
 * downloads already queued.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download tasks of a web page, run by the system DownloadManager. Each answer goes back to the page
 * through the callback as (taskId, state): "start", "cancel", a DownloadManager status, "exists" or "missing".
 */
public class AdDownloadController {

    private final Context context;
    private final VarargsCallback callback;
    private final Map<String, Long> downloads = new ConcurrentHashMap<>();
    private final List<ItemBean> tasks = new ArrayList<>();

    public AdDownloadController(Context context, VarargsCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    private DownloadManager manager() {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Where a task's file is kept. */
    File fileOf(String taskId) {
        // Example: task id a1 gives downloads/a1.apk under the app's external files directory, the
        // path that both download and verifyFile use.
        return new File(context.getExternalFilesDir("downloads"), taskId + ".apk");
    }

    public void download(String url, String taskId) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setDestinationUri(Uri.fromFile(fileOf(taskId)))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        synchronized (tasks) {
            // Every item whose URL matches sets the title, so the last match wins.
            for (ItemBean task : tasks) {
                if (url.equals(task.getUrl())) {
                    request.setTitle(task.getTitle());
                }
            }
        }
        // enqueue returns the manager's id. A second download under the same task id replaces the
        // stored id, so cancel then reaches only the newest download.
        downloads.put(taskId, manager().enqueue(request));
        callback.invoke(taskId, "start");
    }

    public void cancel(String taskId) {
        Long id = downloads.remove(taskId);
        if (id != null) {
            manager().remove(id);
        }
        callback.invoke(taskId, "cancel");
    }

    public void reportFileStatus(String taskId) {
        Long id = downloads.get(taskId);
        // The status stays 0 when the task is unknown or the manager has no row for it; otherwise
        // the row's DownloadManager status is sent.
        int status = 0;
        if (id != null) {
            try (Cursor cursor = manager().query(new DownloadManager.Query().setFilterById(id))) {
                if (cursor != null && cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            }
        }
        callback.invoke(taskId, status);
    }

    public void verifyFile(String taskId) {
        callback.invoke(taskId, fileOf(taskId).isFile() ? "exists" : "missing");
    }

    public void setTasks(List<ItemBean> items) {
        synchronized (tasks) {
            tasks.clear();
            tasks.addAll(items);
        }
    }

    public void openAppSettings() {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void release() {
        downloads.clear();
        synchronized (tasks) {
            tasks.clear();
        }
    }
}
