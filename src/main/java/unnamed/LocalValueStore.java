/*
 * Keeps a few string values in small text files and in static fields. It only works when
 * BuildUtils.isDebug() was true at class load; otherwise the getters return empty strings and the
 * savers do nothing. Three keyed values live in separate files under AppStorage.Paths.rootDir, and
 * one more value lives in a file on external storage. Each line has the form prdId, separator,
 * value. A read takes the second field of the last line that starts with the current prdId. A
 * write drops every line with that prefix and appends one fresh line. Getters load from disk on
 * first use, and reloadAll refreshes all four values.
 */
package unnamed;

import static com.xmbranch.app.StringDecoder.decodeValue;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.DeviceUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 缓存一些值到本地的缓存文件
 */

public class LocalValueStore {

    private static final String KEY_ONE = decodeValue("");
    private static final String KEY_TWO = decodeValue("");
    private static final String KEY_THREE = decodeValue("");
    private static final String STORE_PATH = Environment.getExternalStorageDirectory().toString() + decodeValue("");
    private static final String SEPARATOR = decodeValue("");// 分割字符

    private static String cachedValueOne;
    private static String cachedValueTwo;
    private static String cachedValueThree;
    private static String prdValue;

    /**
     * Read once at class load. Later changes to the build flag are not seen.
     */
    private static boolean enabled = BuildUtils.isDebug();


    public static void saveCachedValueTwo(Context context, String value) {

        if (!enabled) {
            return;
        }
        saveToFile(context, KEY_TWO, value);
        cachedValueTwo = value;
    }

    public static String getCachedValueThree() {
        if (!enabled) {
            return "";
        }
        if (TextUtils.isEmpty(cachedValueThree)) {
            cachedValueThree = loadValue(KEY_THREE);
        }

        return cachedValueThree;
    }

    public static String getPrdValue() {
        if (!enabled) {
            return "";
        }

        if (TextUtils.isEmpty(prdValue)) {
            // The store file is searched with the current prdId as the line prefix.
            prdValue = readStoreValue(ProviderRouter.getInstance().getToolConfigService().getPrdId());
        }
        return prdValue;
    }

    public static String getCachedValueTwo() {
        if (!enabled) {
            return "";
        }

        // Unlike the other getters, this one reloads only when the field is null. An empty string
        // loaded once stays cached until it is saved or reloaded.
        if (cachedValueTwo == null) {
            cachedValueTwo = loadValue(KEY_TWO);
        }

        return cachedValueTwo;
    }

    public static String getCachedValueOne() {
        if (!enabled) {
            return "";
        }

        if (TextUtils.isEmpty(cachedValueOne)) {
            cachedValueOne = loadValue(KEY_ONE);
        }

        return cachedValueOne;
    }

    /**
     * 清除值
     *
     * @param context 上下文
     */
    public static void clearCache(Context context) {
        // The KEY_ONE file is deleted without checking enabled. The device id is then written to
        // the store, which saveToStore does only when enabled.
        File file = new File(AppStorage.Paths.rootDir + KEY_ONE);
        file.delete();
        String deviceId = DeviceUtils.getDeviceId(context);
        saveToStore(deviceId);
        // Clearing both fields makes the next getter reload. Example, when enabled:
        // getCachedValueOne finds no file and returns "", while getPrdValue reads back the device
        // id that was just written, if that id was non-empty.
        prdValue = "";
        cachedValueOne = "";
    }

    public static void reloadAll() {
        if (!enabled) {
            return;
        }
        cachedValueOne = loadValue(KEY_ONE);
        cachedValueTwo = loadValue(KEY_TWO);
        cachedValueThree = loadValue(KEY_THREE);
        prdValue = readStoreValue(ProviderRouter.getInstance().getToolConfigService().getPrdId());
    }

    private static String loadValue(String key) {
        File known = new File(AppStorage.Paths.rootDir + key);
        String defaultValue = "";
        // A missing file returns "" here, before readValue would create it.
        if (!known.exists()) {
            return defaultValue;
        }
        return readValue(known, ProviderRouter.getInstance().getToolConfigService().getPrdId());
    }

    private static String readStoreValue(String key) {
        File known = new File(STORE_PATH);
        String defaultValue = "";
        if (!known.exists()) {
            // If creating the file fails, the IOException is ignored. FileReader then throws, the
            // outer catch logs it, and the method returns "".
            known.getParentFile().mkdirs();
            try {
                known.createNewFile();
            } catch (IOException ignored) {
            }
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(known))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Matching is by prefix, so any line that begins with the key counts. Because
                // every line is scanned, the last matching line wins.
                if (line.startsWith(key)) {
                    // String.split treats the separator as a regular expression. Only the second
                    // field is used, and a line with fewer than two fields is skipped.
                    String[] args = line.split(SEPARATOR);
                    if (args.length >= 2) {
                        defaultValue = args[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    private static String readValue(File file, String key) {
        String defaultValue = "";
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException ignored) {
            }
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(key)) {
                    String[] args = line.split(SEPARATOR);
                    if (args.length >= 2) {
                        defaultValue = args[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * The line prefix is always the current prdId, not the file's key. Each file therefore holds
     * one entry per prdId.
     */
    private static void writeEntry(File file, String appVersion) {
        if (!enabled) {
            return;
        }

        if (TextUtils.isEmpty(appVersion)) {
            return;
        }

        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException ignored) {
            }
        }

        String fileContent = "";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith(ProviderRouter.getInstance().getToolConfigService().getPrdId())) {
                    // Kept lines are rebuilt, each ending in a newline. The new entry is written
                    // last without one, so the next rewrite still reads it as a full line.
                    fileContent += line + "\n";
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // FileWriter with append false truncates the file, which is why the surviving lines
            // were collected first.
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
            writer.write(fileContent);
            writer.write(ProviderRouter.getInstance().getToolConfigService().getPrdId() + SEPARATOR + appVersion);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveToStore(String appVersion) {
        if (!enabled) {
            return;
        }

        // An empty value is never written, so an empty device id leaves the store unchanged.
        if (TextUtils.isEmpty(appVersion)) {
            return;
        }

        File file = new File(STORE_PATH);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException ignored) {

            }
        }
        String fileContent = "";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                // Every existing line for this prdId is dropped, so repeated saves replace the
                // entry instead of adding duplicates.
                if (!line.startsWith(ProviderRouter.getInstance().getToolConfigService().getPrdId())) {
                    fileContent += line + "\n";
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
            writer.write(fileContent);
            writer.write(ProviderRouter.getInstance().getToolConfigService().getPrdId() + SEPARATOR + appVersion);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void saveCachedValueOne(Context context, String value) {

        if (!enabled) {
            return;
        }
        saveToFile(context, KEY_ONE, value);
        cachedValueOne = value;
    }

    public static void saveCachedValueThree(Context context, String value) {

        if (!enabled) {
            return;
        }
        saveToFile(context, KEY_THREE, value);
        cachedValueThree = value;
    }

    private static File fileFor(String root, String key) {
        File dir = new File(root);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(root, key);
    }

    private static void saveToFile(Context context, String key, String value) {
        // Empty values and a null context are ignored, and the cached field is still set by the
        // caller afterwards.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (context == null) {
            return;
        }
        File toSave = new File(AppStorage.Paths.rootDir + key);
        if (!toSave.exists()) {
            // Only ensures that the root directory exists. The returned File is not used, and
            // writeEntry creates the file itself.
            fileFor(AppStorage.Paths.rootDir, key);
        }
        writeEntry(toSave, value);
    }
}
