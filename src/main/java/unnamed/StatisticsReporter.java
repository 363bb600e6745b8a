/*
 * Sends analytics events through StatisticsManager, each one a JSONObject of string fields whose
 * keys and event name come from StringDecoder. Every public method builds its own map and finishes
 * with one trackEvent call, and the methods share no state. Most fields are the value from
 * BuildInfoReader.invokeStaticInt and the device API level, joined by method-specific content such
 * as list text, plugin URLs, a map or a caller string. A JSONException is printed and swallowed,
 * so the event is still tracked with whatever fields were added before the failure.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {

    /**
     * Reports two string lists in one event: joinList renders each list, and both are concatenated
     * with decoded literals into a single field. For lists ["a","b"] and null, the field is the
     * first literal, then "[a, b]", then the second literal, then nothing.
     */
    public static void reportDualLists(Context context, List<String> list1, List<String> list2) {

        String listStr1 = joinList(list1);

        String listStr2 = joinList(list2);

        JSONObject mapValues = new JSONObject();
        try {

            // Every method except reportMap reads this version code from BuildInfoReader;
            // reportMap puts the caller's int first instead.
            int sdkVersionCode = BuildInfoReader.invokeStaticInt();
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(sdkVersionCode));
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));
            mapValues.put(StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue("") + listStr1 +
                    StringDecoder.decodeValue("") + listStr2);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Tracked even when a put above failed, since the catch only prints the stack trace.
        StatisticsManager.getInstance(context)
                .trackEvent(StringDecoder.decodeValue(""), mapValues);
    }

    /**
     * Returns "" for a null or empty list, otherwise Arrays.toString of the items, so ["x","y"]
     * gives "[x, y]" and a null element shows as "null" inside the brackets.
     */
    private static String joinList(List<String> items) {
        String listStr = "";
        if (items != null && items.size() > 0) {

            String[] arr = items.toArray(new String[0]);
            listStr = Arrays.toString(arr);
        }

        return listStr;
    }

    /**
     * Adds the version code, the API level, the version name from BuildInfoReader and the caller's
     * value, in that order, then tracks the event.
     */
    public static void reportEvent(Context context, String value) {

        JSONObject mapValues = new JSONObject();
        try {

            int sdkVersionCode = BuildInfoReader.invokeStaticInt();
            String sdkVersionName = BuildInfoReader.readStaticString();
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(sdkVersionCode));
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));
            mapValues.put(StringDecoder.decodeValue(""), sdkVersionName);
            mapValues.put(StringDecoder.decodeValue(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getInstance(context)
                .trackEvent(StringDecoder.decodeValue(""), mapValues);
    }

    /**
     * Reports a caller int and a map of Boolean flags; the map is converted to a JSON object and
     * stored as its string form, so {a=true} becomes {"a":true}.
     */
    public static void reportMap(Context context, int intValue, Map<String, Boolean> mapValue) {

        JSONObject mapValues = new JSONObject();
        try {

            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(intValue));
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));

            // An empty map gives "{}".
            org.json.JSONObject jsonObject = new org.json.JSONObject(mapValue);
            mapValues.put(StringDecoder.decodeValue(""), jsonObject.toString());

            // The version name goes last here, after the map, whereas reportEvent adds it before
            // the caller value.
            mapValues.put(StringDecoder.decodeValue(""), BuildInfoReader.readStaticString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getInstance(context)
                .trackEvent(StringDecoder.decodeValue(""), mapValues);
    }

    /**
     * Apart from the two version values, every field here is a decoded constant, so the event
     * carries no caller data.
     */
    public static void reportBasic(Context context) {

        JSONObject mapValues = new JSONObject();
        try {

            int sdkVersionCode = BuildInfoReader.invokeStaticInt();
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(sdkVersionCode));
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));
            mapValues.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            mapValues.put(StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getInstance(context)
                .trackEvent(StringDecoder.decodeValue(""), mapValues);
    }

    /**
     * Same shape as reportBasic with one constant field fewer.
     */
    public static void reportSimple(Context context) {

        JSONObject mapValues = new JSONObject();
        try {

            int sdkVersionCode = BuildInfoReader.invokeStaticInt();
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(sdkVersionCode));
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));
            mapValues.put(StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getInstance(context)
                .trackEvent(StringDecoder.decodeValue(""), mapValues);
    }

    /**
     * Makes the same sequence of calls as reportEvent, with the caller's string last.
     */
    public static void reportEventWithExtra(Context context, String stringValue) {

        JSONObject mapValues = new JSONObject();
        try {

            int sdkVersionCode = BuildInfoReader.invokeStaticInt();
            String sdkVersionName = BuildInfoReader.readStaticString();
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(sdkVersionCode));
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));
            mapValues.put(StringDecoder.decodeValue(""), sdkVersionName);
            mapValues.put(StringDecoder.decodeValue(""), stringValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getInstance(context)
                .trackEvent(StringDecoder.decodeValue(""), mapValues);
    }

    /**
     * items must not be null, because the loop reads it before any check. Each item is followed by
     * a decoded separator, the last one included.
     */
    public static void reportListFlag(Context context, List<String> items, boolean isEmpty) {

        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            builder.append(item).append(StringDecoder.decodeValue(""));
        }

        String flagValue = "";
        // The flag field gets a decoded value only when isEmpty is false and the list has items;
        // otherwise it stays the empty string.
        if (!isEmpty && items.size() > 0) {
            flagValue = StringDecoder.decodeValue("");
        }

        JSONObject mapValues = new JSONObject();
        try {

            int sdkVersionCode = BuildInfoReader.invokeStaticInt();
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(sdkVersionCode));
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));
            mapValues.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            mapValues.put(StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue(""));
            mapValues.put(StringDecoder.decodeValue(""), builder.toString());
            mapValues.put(StringDecoder.decodeValue(""), flagValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getInstance(context)
                .trackEvent(StringDecoder.decodeValue(""), mapValues);
    }

    /**
     * Adds the two version values, two decoded constant fields, and the caller's string as the
     * last field.
     */
    public static void reportStringValue(Context context, String stringValue) {

        JSONObject mapValues = new JSONObject();
        try {

            int sdkVersionCode = BuildInfoReader.invokeStaticInt();
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(sdkVersionCode));
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));
            mapValues.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            mapValues.put(StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue(""));
            mapValues.put(StringDecoder.decodeValue(""), stringValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getInstance(context)
                .trackEvent(StringDecoder.decodeValue(""), mapValues);
    }

    /**
     * plugins must not be null; each plugin's URL is appended with a decoded separator after it,
     * and the joined text becomes one field.
     */
    public static void reportPluginUrls(Context context, List<PluginListBean> plugins) {

        StringBuilder builder = new StringBuilder();
        for (PluginListBean plugin : plugins) {
            // getUrl is called on every element, so each list entry must be non-null.
            builder.append(plugin.getUrl()).append(StringDecoder.decodeValue(""));
        }

        JSONObject mapValues = new JSONObject();
        try {

            int sdkVersionCode = BuildInfoReader.invokeStaticInt();
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(sdkVersionCode));
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));
            mapValues.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            mapValues.put(StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue(""));
            mapValues.put(StringDecoder.decodeValue(""), builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getInstance(context)
                .trackEvent(StringDecoder.decodeValue(""), mapValues);
    }

    /**
     * Sends the two version values and three decoded constant fields, one more constant than
     * reportBasic.
     */
    public static void reportExtended(Context context) {

        JSONObject mapValues = new JSONObject();
        try {

            int sdkVersionCode = BuildInfoReader.invokeStaticInt();
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(sdkVersionCode));
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));
            mapValues.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            mapValues.put(StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue(""));
            mapValues.put(StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getInstance(context)
                .trackEvent(StringDecoder.decodeValue(""), mapValues);
    }

    /**
     * Like reportPluginUrls but without the constant fields; the joined URLs are stored in one
     * field behind a decoded prefix.
     */
    public static void reportPluginUrlsPrefixed(Context context, List<PluginListBean> plugins) {

        StringBuilder builder = new StringBuilder();
        for (PluginListBean plugin : plugins) {
            builder.append(plugin.getUrl()).append(StringDecoder.decodeValue(""));
        }

        JSONObject mapValues = new JSONObject();
        try {

            int sdkVersionCode = BuildInfoReader.invokeStaticInt();
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(sdkVersionCode));
            mapValues.put(StringDecoder.decodeValue(""), String.valueOf(Build.VERSION.SDK_INT));

            mapValues.put(StringDecoder.decodeValue(""),
                    StringDecoder.decodeValue("") + builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatisticsManager.getInstance(context)
                .trackEvent(StringDecoder.decodeValue(""), mapValues);
    }
}
