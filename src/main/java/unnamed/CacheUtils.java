/*
 * Clears and measures the app's internal cache directory and also its external cache directory,
 * but the external one only when external storage is mounted. Deletion and size counting both walk
 * the directory tree recursively. getTotalCacheSize turns the summed byte count into a readable
 * string through formatSize.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * 清除本应用缓存
     */
    public static void clearCache(Context context) {
        //清除缓存
        deleteRecursive(context.getCacheDir());
        //清除外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param fileOrDirectory 将要删除的文件目录
     */
    private static boolean deleteRecursive(File fileOrDirectory) {

        // Children are deleted before the directory itself because File.delete fails on a
        // non-empty directory. A null argument, such as an absent external cache dir, returns
        // false without touching anything.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            if (children != null) {
                for (String child : children) {
                    deleteRecursive(new File(fileOrDirectory, child));
                }
            }
        }
        return fileOrDirectory != null && fileOrDirectory.delete();
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or unreadable path, which leaves size at
            // 0. An exception from a null file is caught and also yields 0.
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (File aFileList : fileList) {
                    // 如果下面还有文件
                    if (aFileList.isDirectory()) {
                        size = size + getFolderSize(aFileList);
                    } else {
                        size = size + aFileList.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        // Divides by 1024 per unit and picks the first unit whose value is at least 1. For
        // example, 1536 bytes gives kiloByte 1.5, reported as 1.50KB, and anything under 1024
        // bytes returns the no-cache message.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "无缓存数据";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the double's decimal text, so HALF_UP rounds the
            // written digits; for example, 1.005 becomes 1.01.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            return result1.toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            return result2.toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            return result3.toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
