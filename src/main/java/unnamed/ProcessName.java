/*
 * Gets the current process name by reading /proc/self/cmdline and caches it in a static field, so
 * the file is read at most once after a successful read.
 */
package unnamed;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

public final class ProcessName {

    public static String cachedName;

    public static ProcessName INSTANCE = new ProcessName();

    @NotNull
    public final String getProcessName() {
        String name = "";
        if (cachedName != null) {
            return cachedName;
        }
        FileInputStream input;
        try {
            input = new FileInputStream("/proc/self/cmdline");
        } catch (Throwable t) {
            // If the file cannot be opened, an empty name is cached, so later calls return it
            // without trying again.
            cachedName = "";
            return "";
        }
        try {
            byte[] bytes = new byte[256];
            int read;
            int byteRead = 0;
            // Reading stops at the first zero byte, which ends the name in cmdline, at end of
            // stream (-1), or once 256 bytes are stored, so longer names are cut.
            while ((read = input.read()) > 0 && byteRead < 256) {
                bytes[byteRead] = (byte) read;
                byteRead++;
            }
            // An empty read returns an empty name without caching it, so the next call reads
            // again.
            if (byteRead <= 0) {
                input.close();
                return "";
            }
            name = new String(bytes, 0, byteRead, StandardCharsets.UTF_8);
            cachedName = name;
        } catch (Throwable th) {
            // 读取失败时不缓存，返回空结果
        } finally {
            try {
                input.close();
            } catch (Throwable ignored) {
            }
        }
        return name;
    }
}
