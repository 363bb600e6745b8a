/*
 * Queues file downloads with the system DownloadManager and tracks them by package name until they
 * are finished with. downloadAsync starts a new thread that calls enqueueDownload, which builds
 * the request, stores the returned id against the package name and may mark that package for
 * removal. Two receivers registered on the application context do the cleanup. One takes a
 * download id from its intent, deletes that download's file and drops the name from the pending
 * list. The other takes a package name from the intent data and removes the install package for
 * marked names. When both lists are empty, the helper unregisters its receivers and clears the
 * singleton.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    private volatile static DownloadHelper instance;
    private BroadcastReceiver installReceiver, downloadReceiver;
    private Context appContext;
    private DownloadManager downloadManager;
    /**
     * Package names of queued downloads that have not yet been reported back. Together with
     * deleteOnComplete, it decides when releaseIfIdle tears the helper down, and it is
     * synchronized because enqueue threads add to it while receivers remove from it.
     */
    private List<String> pendingNames;
    private List<String> deleteOnComplete;
    /**
     * Maps DownloadManager ids to package names, so that a broadcast carrying only the id can find
     * which name to drop.
     */
    private ConcurrentHashMap<Long, String> idToName;

    private DownloadHelper(Context context) {
        appContext = context.getApplicationContext();
        pendingNames = Collections.synchronizedList(new ArrayList<String>());
        deleteOnComplete = Collections.synchronizedList(new ArrayList<String>());
        idToName = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * 注册广播
     */
    private void registerReceivers() {
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
                if (intent.getAction().equals(StringDecoder.decodeValue(""))) {
                    // The scheme-specific part of the intent data URI is taken as the package
                    // name. Only packages queued with customIsDeleteFile are acted on.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (deleteOnComplete.contains(packageName)) {
                        DeviceUtils.removeInstallPackage(context, packageName);
                        deleteOnComplete.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(StringDecoder.decodeValue(""));
        installFilter.addDataScheme(StringDecoder.decodeValue(""));
        appContext.registerReceiver(installReceiver, installFilter);

        downloadReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
                if (intent.getAction().equals(StringDecoder.decodeValue(""))) {
                    // 通过Intent获取下载任务的id
                    long downloadId = intent.getLongExtra(StringDecoder.decodeValue(""), -1);
                    // 通过ID查询任务的信息
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String path = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Which column is read depends on the API level. Above M, the column
                            // holds a URI that is parsed into a file path; otherwise, the column
                            // is used directly as the path.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                String uri = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeValue("")));
                                if (uri != null) {
                                    path = Uri.parse(uri).getPath();
                                }
                            } else {
                                path = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeValue("")));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (path != null) {
                        DeviceUtils.deleteDownloadedFile(appContext, new File(path));
                    }
                    // 获取这个任务的名称
                    String name = idToName.get(downloadId);
                    pendingNames.remove(name);
                    releaseIfIdle();
                }
            }
        };

        appContext.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decodeValue("")));
    }

    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void enqueueDownload(final String name, String url, String packageName, boolean customIsDeleteFile) {
        // Fetched on the first enqueue and reused by later enqueues and by the download receiver's
        // query.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decodeValue(""));
        }
        //插入下载链接
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            //设置下载后文件存放的位置
            String fileName = name == null ? String.valueOf(System.currentTimeMillis()) : name;
            //文件名称设置默认后缀
            fileName = fileName.endsWith(StringDecoder.decodeValue("")) ? fileName : fileName + StringDecoder.decodeValue("");
            request.setDestinationInExternalPublicDir(IConstants.Download.DIR, fileName);
            request.setDescription((name != null ? name : "") + StringDecoder.decodeValue(""));

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decodeValue(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            //添加请求 下载
            long id = downloadManager.enqueue(request);
            // 将下载请求的id 和 包名保存起来
            if (!TextUtils.isEmpty(packageName)) {
                idToName.put(id, packageName);
                pendingNames.add(packageName);
                if (customIsDeleteFile) {
                    deleteOnComplete.add(packageName);
                }
            }
        } catch (Exception e) {
            // The enqueue runs on a worker thread, so the failure toast is posted to the main
            // looper to be shown there.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.makeToast(appContext, name + StringDecoder.decodeValue(""), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void release() {
        if (instance != null) {
            instance.destroy();
        }
    }

    private void destroy() {
        appContext.unregisterReceiver(installReceiver);
        appContext.unregisterReceiver(downloadReceiver);
        pendingNames.clear();
        deleteOnComplete.clear();
        idToName.clear();
        // Clearing the static reference makes the next getInstance build a new helper and register
        // fresh receivers.
        instance = null;
    }

    private void releaseIfIdle() {
        if (pendingNames.isEmpty() && deleteOnComplete.isEmpty()) {
            destroy();
        }
    }

    public void downloadAsync(final String name, final String url, final String packageName, final boolean customIsDeleteFile) {
        // Each call starts its own thread, so several enqueues can run at once; this is why the
        // lists are synchronized and the map is concurrent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(name, url, packageName, customIsDeleteFile);
            }
        }).start();
    }
}
