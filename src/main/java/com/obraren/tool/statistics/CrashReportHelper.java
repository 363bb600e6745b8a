/*
 * Turns crash reporting on or off from a boolean in the default SharedPreferences and keeps it in
 * step with later changes to that value. start creates a helper and reads the preference, which
 * defaults to true. If it is set, the helper configures the CrashReporter singleton with a report
 * URI, the notification interaction mode and a bundle of notification and dialog resources, then
 * starts it. The helper also registers itself as a preference listener, so a later change to the
 * key restarts or stops reporting.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.xmbranch.app.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportHelper implements SharedPreferences.OnSharedPreferenceChangeListener {
    /* Constants */
    public static final String LOG_TAG = StringDecoder.decodeValue("");

    // Keys for the crash notification
    public static final String NOTIFICATION_ICON_KEY = StringDecoder.decodeValue("");
    public static final String NOTIFICATION_TICKER_KEY = StringDecoder.decodeValue("");
    public static final String NOTIFICATION_TITLE_KEY = StringDecoder.decodeValue("");
    public static final String NOTIFICATION_TEXT_KEY = StringDecoder.decodeValue("");
    // Keys for the crash dialog
    public static final String DIALOG_ICON_KEY = StringDecoder.decodeValue("");
    public static final String DIALOG_TITLE_KEY = StringDecoder.decodeValue("");
    public static final String DIALOG_TEXT_KEY = StringDecoder.decodeValue("");

    public static final String EXTRA_KEY_ONE = StringDecoder.decodeValue("");
    public static final String EXTRA_KEY_TWO = StringDecoder.decodeValue("");
    public static final String EXTRA_KEY_THREE = StringDecoder.decodeValue("");

    /**
     * Read both at start and in the change listener. A missing entry counts as enabled.
     */
    private static final String PREF_KEY_CRASH_ENABLED = StringDecoder.decodeValue("");

    /* Fields */
    // SharedPreferences keeps its listeners weakly: the started helper is held here so that it keeps listening
    private static CrashReportHelper instance = null;
    /**
     * Set by initialize and read by enableCrashReport, so enabling only works after initialize has
     * run.
     */
    private Context context = null;
    SharedPreferences preferences = null;

    /* Methods */

    private void enableCrashReport() {
        CrashLog.log(LOG_TAG, StringDecoder.decodeValue("") + context.getPackageName() + StringDecoder.decodeValue(""));

        CrashReporter crashReport = CrashReporter.getInstance();
        crashReport.setReportUri(getReportUri());
        crashReport.setInteractionMode(getInteractionMode());
        crashReport.setNotificationResources(buildNotificationBundle());
        // The reporter is fully configured before it is started. It receives the application
        // context rather than the caller's context, which may be an activity.
        crashReport.attachContext(context.getApplicationContext());
        crashReport.start();
    }

    /**
     * Listens for preference changes and enables crash reporting if the preference allows it.
     *
     * @param context the Caller context
     */
    private void initialize(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The listener is registered before the first read, so a change made after this point
        // still reaches onSharedPreferenceChanged.
        this.preferences.registerOnSharedPreferenceChangeListener(this);

        Boolean crashEnabled = false;
        // A stored value of another type makes getBoolean throw. The catch then leaves
        // crashEnabled false, so reporting stays off.
        try {
            crashEnabled = preferences.getBoolean(PREF_KEY_CRASH_ENABLED, true);
        } catch (Exception e) {
        }
        if (crashEnabled) {
            enableCrashReport();
        } else {
            CrashLog.log(LOG_TAG,
                    StringDecoder.decodeValue("") + context.getPackageName() + StringDecoder.decodeValue(""));
        }
    }

    /**
     * Creates a helper and initializes crash reporting for the given context.
     *
     * @param context Application context
     */
    public static void start(Context context) {
        CrashReportHelper helper = new CrashReportHelper();
        helper.initialize(context);
        // Assigned only after initialize returns, so a later start replaces the held helper with
        // the new one.
        instance = helper;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // If the value of PREF_KEY_CRASH_ENABLED was changed enable (or disable) the crash
        // report system immediately
        if (PREF_KEY_CRASH_ENABLED.equals(key)) {
            Boolean crashEnabled = false;
            try {
                crashEnabled = this.preferences.getBoolean(PREF_KEY_CRASH_ENABLED, true);
            } catch (Exception e) {
            }
            if (crashEnabled) {
                enableCrashReport();
            } else {
                // Clearing the preference stops the reporter singleton. Setting it again reruns
                // the full setup in enableCrashReport.
                CrashReporter.getInstance().stop();
            }
        }
    }

    /**
     * Resources for the notification and dialog shown after a crash.
     */
    public Bundle buildNotificationBundle() {
        Bundle bundle = new Bundle();

        // Each key maps to a resource id: the system error and info drawables for the icons, and
        // this module's strings for the texts.
        bundle.putInt(CrashReportHelper.NOTIFICATION_ICON_KEY, android.R.drawable.stat_notify_error);
        bundle.putInt(CrashReportHelper.NOTIFICATION_TICKER_KEY, R.string.crash_notif_ticker_text);
        bundle.putInt(CrashReportHelper.NOTIFICATION_TITLE_KEY, R.string.crash_notif_title);
        bundle.putInt(CrashReportHelper.NOTIFICATION_TEXT_KEY, R.string.crash_notif_text);

        bundle.putInt(CrashReportHelper.DIALOG_ICON_KEY, android.R.drawable.ic_dialog_info);
        bundle.putInt(CrashReportHelper.DIALOG_TITLE_KEY, R.string.crash_dialog_title);
        bundle.putInt(CrashReportHelper.DIALOG_TEXT_KEY, R.string.crash_dialog_text);
        return bundle;
    }

    public String getReportUrl() {
        return StringDecoder.decodeValue("");
    }

    public Uri getReportUri() {
        // The report URI is built by placing getReportUrl's value between two other decoded parts
        // and parsing the result.
        return Uri.parse(StringDecoder.decodeValue("") + getReportUrl() + StringDecoder.decodeValue(""));
    }

    ReportingInteractionMode getInteractionMode() {
        // Interaction is always NOTIFICATION, and enableCrashReport hands this mode to the
        // reporter.
        return ReportingInteractionMode.NOTIFICATION;
    }
}
