/*
 * From Android P on, each secondary process gets its own WebView data-directory suffix; the main
 * process, whose name equals the package name, and an empty name keep the default directory.
 */
package com.obraren.tool.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import unnamed.ProcessNameUtils;

/**
 * WebView 初始化：非主进程使用各自的数据目录（Android P 起同一目录不能被多个进程共用）
 */
public class WebInitializer {

    public static void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ProcessNameUtils.getProcessName(context);
            if (!TextUtils.isEmpty(processName) && !context.getPackageName().equals(processName)) {
                // Must run before any WebView is created in this process, or the platform throws
                // IllegalStateException.
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
