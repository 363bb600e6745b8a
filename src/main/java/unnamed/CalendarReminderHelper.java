package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

/** The reminders the app put in the phone's calendar, kept by title, and their removal from the calendar provider. */
public final class CalendarReminderHelper {

    public static final String STORE_ID = "calendar_reminder";
    public static final String KEY_TITLES = "event_titles";

    public interface ResultCallback {
        void onResult(boolean result);
    }

    private CalendarReminderHelper() {
    }

    public static HashSet<String> getEventTitles() {
        Set<String> titles = MMKV.mmkvWithID(STORE_ID).getStringSet(KEY_TITLES, null);
        return titles == null ? new HashSet<>() : new HashSet<>(titles);
    }

    /**
     * Asks for the calendar permission through the Activity behind context (permissionCallback gets whether it
     * is held), then removes every event with one of the titles and tells deleteCallback whether that worked.
     */
    public static void requestAndRemoveEvents(HashSet<String> titles, Context context,
                                              ResultCallback permissionCallback, ResultCallback deleteCallback) {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED;
        permissionCallback.onResult(granted);
        if (!granted) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity != null) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 0);
            }
            return;
        }
        try {
            for (String title : titles) {
                context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                        CalendarContract.Events.TITLE + "=?", new String[]{title});
            }
        } catch (RuntimeException e) {
            deleteCallback.onResult(false);
            return;
        }
        Set<String> left = getEventTitles();
        left.removeAll(titles);
        MMKV.mmkvWithID(STORE_ID).edit().putStringSet(KEY_TITLES, left).apply();
        deleteCallback.onResult(true);
    }
}
