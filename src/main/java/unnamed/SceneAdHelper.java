/*
 * Static helpers around preference-backed values: an int counter, a long timestamp and a string,
 * each read or written through a PreferenceHelper opened with a name and key from StringDecoder.
 * The class also has string, file and context utilities. incrementCounter and resetIfNotSameDay
 * together form a daily counter: the first bumps the stored int, and the second zeroes it when the
 * stored timestamp falls on a different day from now.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.business.utils.PreferenceHelper;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.TimeUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;

public final class SceneAdHelper {

    static void putString(Context context, String value) {
        PreferenceHelper helper = new PreferenceHelper(context, StringDecoder.decodeValue(""));
        helper.putString(StringDecoder.decodeValue(""), value);
    }

    public static Context getContext() {
        return ServiceLocator.getService(IModuleSceneAdService.class).getApplicationContext();
    }

    static int getInt(Context context) {
        PreferenceHelper helper = new PreferenceHelper(context, StringDecoder.decodeValue(""));
        return helper.getInt(StringDecoder.decodeValue(""));
    }

    /**
     * Returns EncodeUtils.encode of the whole input plus an optional suffix. The suffix is found
     * by cutting the input at its first split piece and at the last marker, then keeping the final
     * piece of a further split. Empty input or any exception yields "".
     */
    static String buildEncodedKey(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            try {
                String[] parts;
                String base;
                // String.split takes a regular expression, so the decoded separators act as
                // patterns. The length check covers a split that leaves no pieces.
                if (value.contains(StringDecoder.decodeValue(""))
                        && (parts = value.split(StringDecoder.decodeValue(""))).length > 0) {
                    base = parts[0];
                } else {
                    base = value;
                }

                int lastIndex = base.lastIndexOf(StringDecoder.decodeValue(""));
                if (lastIndex != -1) {
                    base = base.substring(lastIndex);
                }

                String[] segments = base.split(StringDecoder.decodeValue(""));
                String suffix = "";
                // With a single segment there is no separator after the marker, so no suffix is
                // added.
                if (segments.length > 1) {
                    suffix = StringDecoder.decodeValue("") + segments[segments.length - 1];
                }

                return EncodeUtils.encode(value) + suffix;
            } catch (Exception e) {
                LogUtils.loge(SceneAdHelper.class.getSimpleName(), e);
                return "";
            }
        }
    }

    public static String getString(Context context) {
        return (new PreferenceHelper(context, StringDecoder.decodeValue(""))).getString(StringDecoder.decodeValue(""));
    }

    /**
     * True only for a non-blank path that names an existing regular file; a directory gives false.
     */
    static boolean isExistingFile(String path) {
        boolean exists = false;
        if (path == null) {
            return false;
        } else if (path.trim().equals("")) {
            return false;
        } else {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                exists = true;
            }

            return exists;
        }
    }

    static void putLong(Context context, long value) {
        PreferenceHelper helper = new PreferenceHelper(context, StringDecoder.decodeValue(""));
        helper.putLong(StringDecoder.decodeValue(""), value);
    }

    static void incrementCounter(Context context) {
        int count = getInt(context);
        int newCount;
        // A negative stored value is treated as absent, so counting restarts at 1.
        if (count < 0) {
            newCount = 1;
        } else {
            newCount = count + 1;
        }

        putInt(context, newCount);
    }

    private static void putInt(Context context, int value) {
        PreferenceHelper helper = new PreferenceHelper(context, StringDecoder.decodeValue(""));
        helper.putInt(StringDecoder.decodeValue(""), value);
    }

    static long getLong(Context context) {
        PreferenceHelper helper = new PreferenceHelper(context, StringDecoder.decodeValue(""));
        long value = helper.getLong(StringDecoder.decodeValue(""));
        // Non-positive stored times are clamped to 0, which resetIfNotSameDay treats as no time
        // saved.
        return value <= 0L ? 0L : value;
    }

    static void resetIfNotSameDay(Context context) {
        long lastTime = getLong(context);
        boolean sameDay;
        // With no saved time, both arguments are the current time, so the counter normally stays
        // as it is. Otherwise it is zeroed when the saved time and now fall on different days.
        if (lastTime <= 0L) {
            sameDay = TimeUtils.isSameDay(System.currentTimeMillis(), System.currentTimeMillis());
        } else {
            sameDay = TimeUtils.isSameDay(lastTime, System.currentTimeMillis());
        }

        if (!sameDay) {
            putInt(context, 0);
        }

    }

    /**
     * Whitespace-only strings count as blank, unlike the TextUtils.isEmpty check in
     * buildEncodedKey.
     */
    static boolean isBlank(@Nullable String value) {
        return value == null || value.length() == 0 || value.trim().length() == 0;
    }
}
