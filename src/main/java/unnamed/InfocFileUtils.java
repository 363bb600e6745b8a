package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * InfocFileUtils file utility class.
 */
public final class InfocFileUtils {
    /**
     * Get the directory for a specified type.
     *
     * @param context the context
     * @param type    the type
     * @return the File object for the directory
     */
    public static File getInfocDir(Context context, String type) {
        return new File(context.getFilesDir() + File.separator + "infoc_sdk" + File.separator + type);
    }

    /**
     * Save data from src to file.
     *
     * @param context the context
     * @param type    the type, used as sub directory
     * @param id      the file name prefix
     * @param src     the data to save
     * @return true if the data was written
     */
    public static boolean saveToFile(Context context, String type, String id, byte[] src) {
        if (context == null || src == null) {
            return false;
        }
        boolean written = false;
        File parent = new File(context.getFilesDir(), "infoc_sdk");
        if (!parent.exists()) {
            parent.mkdir();
        }
        parent = new File(parent, type);
        if (!parent.exists()) {
            parent.mkdir();
        }
        String filename = id + "_" + UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
                + "_0.ich";
        File file = new File(parent, filename);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            FileLock lock = stream.getChannel().tryLock();
            boolean locked = false;
            if (lock != null) {
                // 文件未被锁住
                stream.write(src);
                lock.release();
                locked = true;
            }
            stream.close();
            written = locked;
        } catch (IOException e) {
            InfocLog.error(e);
        }
        return written;
    }

    /**
     * 递增文件名末尾的重命名序号
     */
    public static void renameWithIncrement(File file) {
        try {
            String filename = file.getName();
            Pattern pattern = Pattern.compile(".*_(\\d+).ich");
            Matcher m = pattern.matcher(filename);
            int nextStamp;
            if (m.matches()) {
                nextStamp = Integer.parseInt(m.group(1));
            } else {
                nextStamp = 0;
            }
            nextStamp++;
            String newName = filename.replaceAll("_(\\d+).ich", "_" + nextStamp + ".ich");
            if (file.renameTo(new File(file.getParent() + File.separator + newName))) {
                InfocLog.info("重命名：" + filename + "  --> " + newName);
            }
        } catch (Exception e) {
            InfocLog.error(e);
        }
    }

    /**
     * Should discard file.
     *
     * @param file        the file
     * @param maxDays     the max days
     * @param maxRenameNo the max rename no
     * @return true if the file is too old, renamed too often or its name cannot be parsed
     */
    public static boolean shouldDiscardFile(File file, int maxDays, int maxRenameNo) {
        long timeMillis = 0;
        int renameNo = 0;
        try {
            String fileName = file.getName();
            // 获取文件时间戳及重命名号
            Pattern pattern = Pattern.compile(".*_(\\d+)_(\\d+).ich");
            Matcher matcher = pattern.matcher(fileName);
            if (matcher.matches()) {
                timeMillis = Long.parseLong(matcher.group(1));
                try {
                    renameNo = Integer.parseInt(matcher.group(2));
                    matcher.reset(String.valueOf(renameNo + 1));
                } catch (Exception e) {
                    InfocLog.error(e);
                }
            }
        } catch (Exception e) {
            InfocLog.error(e);
        }
        //如果解析结果不对，直接过滤掉
        if (timeMillis <= 0) {
            return true;
        }
        //超过时间或者重命名次数则应丢弃
        long days = (long) ((System.currentTimeMillis() - timeMillis) / (1000 * 60 * 60 * 24) + .5);
        return days >= maxDays || renameNo >= maxRenameNo;
    }

    /**
     * 读取文件全部数据(每次最多读取1k)
     *
     * @param file the file
     * @return byte [ ]
     * @throws IOException the io exception
     */
    public static byte[] readFileBytes(File file) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        // 单次读取的最大字节数
        int max = 1024;
        // 缓冲区大小
        int n = fis.available();
        if (n > max) {
            n = max;
        }
        if (n <= 0) {
            fis.close();
            return null;
        }
        byte[] buffer = new byte[n];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int len;
        while ((len = fis.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        fis.close();
        return bos.toByteArray();
    }

}
