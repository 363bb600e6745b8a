/*
 * Finds the current process name and caches it in ApplicationDataIsland. A cached name is used as
 * is. Otherwise the ActivityManager list of running processes is searched for this pid, and if
 * that list cannot be obtained, /proc/self/cmdline is read instead. The result is always read back
 * from the cache, so it can be null.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.util.List;

import net.app.ApplicationDataIsland;

public class ProcessNameUtils {

    private static final String TAG = "utils.internal";

    @Nullable
    public static String getProcessName(Context pContext) {
        String targetName = ApplicationDataIsland.getProcessName();
        if (targetName == null) {
            ActivityManager manager = (ActivityManager) pContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = null;
            try {
                // Any exception here leaves processes null, which sends the lookup to the cmdline
                // file.
                processes = manager.getRunningAppProcesses();
            } catch (Throwable pE) {
            }

            //进程为空，用文件的方式解析
            if (processes == null) {
                String processNameFromCmdLine = readProcessNameFromCmdline(pContext);
                ApplicationDataIsland.setProcessName(processNameFromCmdLine);
            } else {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == android.os.Process.myPid()) {
                        targetName = process.processName;
                        ApplicationDataIsland.setProcessName(targetName);
                    }
                }
            }
        }

        targetName = ApplicationDataIsland.getProcessName();
        return targetName;
    }

    private static String readProcessNameFromCmdline(Context pCtx) {
        // read from /proc/self/cmdline
        String result = null;
        FileInputStream in = null;

        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // Stops at the first NUL byte, which ends the first argument, at end of file, or once
            // 256 bytes are stored, so longer names are cut to 256 bytes.
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            // If nothing was read, the result stays null.
            if (len > 0) {
                result = new String(buffer, 0, len, "UTF-8");
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Throwable e) {
            }
        }

        return result;
    }

}
