/*
 * Static helpers that save bitmaps, bytes and text to file paths and read text back from files,
 * assets or byte arrays that may be gzipped. Each write calls createFile first, so missing parent
 * directories are made before a stream opens. Failures never throw to the caller: writers return
 * false, file readers return null or the text read so far, and createFile returns null. Streams
 * are always closed through closeQuietly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.GZIPInputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    public FileUtils() {
    }

    /**
     * 保存bitmap到本地
     */
    public static boolean saveBitmap(Bitmap bitmap,
                                     String path, Bitmap.CompressFormat format) {
        // Invalid input (a null or recycled bitmap, an empty path, a null format) returns false
        // before any file is touched.
        boolean isSaveSuccess = false;
        if (bitmap == null || bitmap.isRecycled()
                || TextUtils.isEmpty(path) || format ==null) {
            return false;
        }

        FileOutputStream fos = null;
        try {
            createFile(path);
            fos = new FileOutputStream(path);
            // Quality 100 is the best setting for lossy formats. Lossless formats such as PNG
            // ignore it. The result is true only if compress reports that it wrote the image.
            isSaveSuccess = bitmap.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return isSaveSuccess;
    }

    /**
     * Accepts null, so finally blocks can pass a stream that never opened. Errors from close are
     * printed and not thrown.
     */
    private static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 写入字节数据到文件
     *
     * @param append 是否追加写
     */
    public static boolean writeBytes(byte[] bytes, String path, boolean append) {
        if (bytes == null || TextUtils.isEmpty(path)) {
            return false;
        }

        boolean isSaveSuccess = false;
        FileOutputStream fos = null;
        try {
            // If createFile returns null, the FileOutputStream constructor throws, the exception
            // is caught, and the method returns false.
            File file = createFile(path);
            // With append false, an existing file is truncated. With append true, the bytes are
            // added to its end.
            fos = new FileOutputStream(file, append);
            fos.write(bytes);
            fos.flush();
            isSaveSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return isSaveSuccess;
    }

    /**
     * 根据完整path创建文件。
     * 若文件夹不存在，创建文件夹；若文件已经存在，不重新创建
     *
     * @param filePath 完整路径。
     */
    public static File createFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        try {
            // 首先创建目录
            File file = new File(filePath);
            File dir = file.getParentFile();
            // A path with no parent directory makes getParentFile return null. The exception that
            // follows is caught, and the method returns null.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // 然后创建文件
            if (!file.exists()) {
                // Skipped when the file already exists, so its contents stay as they were.
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取文本内容（不保留换行）
     */
    public static String readFileText(String path) {
        // A missing path or file returns null. An empty file returns an empty string.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            isr = new InputStreamReader(new FileInputStream(file));
            reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, so a file holding "a\nb" reads as "ab". If
                // a read fails midway, the text read so far is returned.
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
            closeQuietly(reader);
        }
        return sb.toString();
    }

    /**
     * 读取字节数据中的文本，以gzip头部识别是否需要解压，以utf-8解码
     */
    public static String readTextMaybeGzipped(byte[] bytes) {
        boolean isGzipped = true;
        // Input shorter than two bytes leaves head as two zero bytes. Magic is then 0, and the
        // input is read as plain text.
        byte[] head = bytes.length > 1 ? new byte[]{bytes[0], bytes[1]} : new byte[2];

        // 前两个字节按大端组合，与gzip头部 1f 8b 比较
        int magic = 0;
        magic = head[1] & 0xff;
        // For a gzip stream starting with 1f 8b: head[1] & 0xff gives 0x8b, head[0] << 8 gives
        // 0x1f00, and OR gives 0x1f8b. A first byte of 0x80 or above sign-extends to a negative
        // value, which can never match.
        magic |= (head[0] << 8);

        if (magic != 0x1f8b) {
            isGzipped = false;
        }

        InputStream in = null;
        StringBuilder s = new StringBuilder();
        try {
            in = new ByteArrayInputStream(bytes);

            if (isGzipped) {
                in = new GZIPInputStream(in);
            }

            //init stream
            Reader rd = new InputStreamReader(in, "utf-8");
            // Lines are joined without separators, and the buffer holds 1000 chars. A failure in
            // decompression or decoding returns whatever text was built before it.
            BufferedReader br = new BufferedReader(rd, 1000);

            String line;
            while ((line = br.readLine()) != null) {
                s.append(line);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return s.toString();
    }

    /**
     * 读取asset下的文本内容（不保留换行）
     */
    public static String readAssetText(Context context, String path) {
        // A null context or empty path returns null. An asset that cannot be opened gives an empty
        // string, because the exception is caught.
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            isr = new InputStreamReader(context.getResources().getAssets().open(path));
            reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
            closeQuietly(reader);
        }
        return sb.toString();
    }

    /**
     * 写文本文件
     *
     * @param append 是否追加写
     */
    public static boolean writeText(String path, String text, boolean append) {
        // Empty text is refused with false, so this method can never create an empty file.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(text)) {
            return false;
        }

        FileWriter writer = null;
        boolean isSuccess = false;
        try {
            createFile(path);
            // With append false, FileWriter truncates the file that createFile may have just made.
            writer = new FileWriter(path, append);
            writer.write(text);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
        return isSuccess;
    }
}
