/*
 * Resolves a channel string for the running app and caches it in static fields, so once a
 * non-empty value is found later calls return it directly. getChannel tries, in order, the cached
 * field, a locally stored value in debug builds, ChannelValueReader, the text after the first
 * separator in a matching APK entry name, and then the router value. getAltChannel follows the
 * same shape with its own key and prefix. isDefaultChannel caches in channelState whether channel
 * information exists before comparing the channel.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xmbranch.app.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.LogUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    /**
     * Cached result of getChannel; once non-empty it is returned at once and never recomputed.
     */
    private static String channel;

    private static String altChannel;
    private static final String channelKey = StringDecoder.decodeValue("");
    private static final String channelEntryKey = StringDecoder.decodeValue("");

    /**
     * Read from ProviderRouter during class initialization, so the router's tool config service
     * must be ready before this class is first used; it serves only as the last fallback for
     * channel.
     */
    private static String routerChannel = ProviderRouter.getInstance().getToolConfigService().getOsService();
    /**
     * Null means the APK has not been scanned yet; after a scan it holds the matching entry name
     * or an empty string, so the scan runs at most once.
     */
    private static String channelEntryName;
    private static String altChannelEntryName;
    private static int channelState = -1; // -1 unknown, 1 yes, 0 no

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // 1. 条件满足时优先使用本地保存的值
        if (BuildUtils.isDebug()) {
            // The stored value is returned without being saved into channel, so in debug builds
            // this lookup repeats on every call while it yields a value.
            String cachedChannel = LocalValueStore.getCachedValueOne();
            if (!TextUtils.isEmpty(cachedChannel)) {
                LogUtils.log(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + channel);
                return cachedChannel;
            }
        }

        // 2. 读取失败时再从 APK 条目名中解析
        channel = ChannelValueReader.getChannel(context);
        LogUtils.log(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + channel);
        if (TextUtils.isEmpty(channel)) {
            if (channelEntryName == null) {
                scanChannelEntry(context);
            }
            // channelEntryName is never null after scanChannelEntry. A limit of 2 keeps everything
            // after the first separator in parts[1]; an empty name gives one part, so channel
            // stays empty and falls back to routerChannel.
            String[] parts = channelEntryName.split(StringDecoder.decodeValue(""), 2);
            if (parts.length >= 2) {
                channel = parts[1];
            }

            if (TextUtils.isEmpty(channel)) {
                channel = routerChannel;
            }
            LogUtils.log(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + channel);
        }

        return channel;
    }

    public static String getAltChannel(Context context) {
        if (!TextUtils.isEmpty(altChannel)) {
            return altChannel;
        }

        // Unlike getChannel there is no debug or router fallback, so when neither the reader nor
        // the APK entry supplies a value altChannel can stay empty and is looked up again on the
        // next call.
        altChannel = ChannelValueReader.getValue(context, StringDecoder.decodeValue(""));
        if (TextUtils.isEmpty(altChannel)) {
            if (altChannelEntryName == null) {
                scanAltChannelEntry(context);
            }
            try {
                String[] parts = altChannelEntryName.split(StringDecoder.decodeValue(""), 2);
                if (parts.length >= 2) {
                    altChannel = parts[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
                altChannel = StringDecoder.decodeValue("");
            }
        }
        return altChannel;
    }

    public static boolean isDefaultChannel(Context context) {
        boolean result = false;

        // 1. 已有判断结果时直接使用
        if (channelState != -1) {
            if (channelState == 1) {
                result = getChannel(context).equals(StringDecoder.decodeValue(""));
            }
            return result;
        } else {
            String metaDataValue = ChannelValueReader.getValue(context, StringDecoder.decodeValue(""));
            LogUtils.log(StringDecoder.decodeValue(""), StringDecoder.decodeValue("") + channelState);
            if (TextUtils.isEmpty(metaDataValue)) {
                // Set before the scan so that a failed open or no matching entry leaves 0, and
                // later calls do not scan the APK again.
                channelState = 0;
                // 2. 尝试从zip获取渠道值
                ZipFile zipFile = null;

                try {
                    String apk = context.getApplicationInfo().sourceDir;
                    String zipEntryStarts = StringDecoder.decodeValue("");

                    zipFile = new ZipFile(apk);
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();

                    while (entries.hasMoreElements()) {
                        ZipEntry zipEntry = entries.nextElement();
                        String name = zipEntry.getName();
                        if (name.startsWith(zipEntryStarts)) {
                            channelState = 1; // 能找到渠道信息
                            LogUtils.log(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (zipFile != null) {
                        try {
                            zipFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                channelState = metaDataValue.equals(StringDecoder.decodeValue("")) ? 1 : 0;
            }
        }
        // A state of 1 alone is not enough: true also needs getChannel to equal the decoded
        // constant.
        if (channelState == 1) {
            result = getChannel(context).equals(StringDecoder.decodeValue(""));
        }

        return result;
    }

    private static synchronized void scanChannelEntry(Context context) {

        ZipFile zipFile = null;

        try {
            String apk = context.getApplicationInfo().sourceDir;
            String zipEntryStarts = StringDecoder.decodeValue("");

            zipFile = new ZipFile(apk);

            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String name = zipEntry.getName();
                // There is no break, so each matching entry overwrites the previous one and the
                // last match in the zip's entry order wins.
                if (name.startsWith(zipEntryStarts)) {
                    channelEntryName = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs even when the APK cannot be opened, turning null into an empty string so
            // callers can split it and the scan is not repeated.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    /**
     * Same scan as scanChannelEntry for the alternate prefix, but public and unsynchronized; it
     * returns the stored name.
     */
    public static String scanAltChannelEntry(Context context) {

        ZipFile zipFile = null;

        try {
            String apk = context.getApplicationInfo().sourceDir;
            String zipEntryStarts = StringDecoder.decodeValue("");

            zipFile = new ZipFile(apk);

            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String name = zipEntry.getName();
                if (name.startsWith(zipEntryStarts)) {
                    altChannelEntryName = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (altChannelEntryName == null) {
                altChannelEntryName = "";
            }
        }

        return altChannelEntryName;
    }
}
