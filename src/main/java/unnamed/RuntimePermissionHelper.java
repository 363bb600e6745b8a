/*
 * Asks for a fixed set of three runtime permissions, and keeps each one from being asked again
 * within a day of its last answer. Callers request through requestAllPermissions or
 * requestMissingPermissions, which skip permissions already granted or recently answered. The
 * Activity's result must be forwarded to onRequestPermissionsResult, which stamps the time of each
 * answer through PreferenceUtils and reports the answer to the callback. isRecentlyRecorded reads
 * those stamps back; a permission matching none of its branches is never treated as recent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavafen.stepaward.business.utils.PreferenceUtils;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RuntimePermissionHelper {

    /**
     * onRequestPermissionsResult ignores results with any other request code, so another request
     * in the same Activity needs a different code.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * 24 × 60 × 60 × 1000 ms, the window in which an answered permission is not asked for again.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;

    private static final String[] PERMISSIONS = new String[]{
            StringDecoder.decodeValue(""),
            StringDecoder.decodeValue(""),
            StringDecoder.decodeValue("")};

    public interface PermissionKeys {
        String KEY_FIRST = StringDecoder.decodeValue("");
        String KEY_SECOND = StringDecoder.decodeValue("");
        String KEY_THIRD = StringDecoder.decodeValue("");
        String KEY_FOURTH = StringDecoder.decodeValue("");
    }

    public static boolean isPermissionDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when at least one permission not answered within the last day is still denied. A
     * recently answered permission is not pending even if denied, so this can be false while
     * hasAllPermissions is also false.
     */
    public static boolean hasPendingPermission(Context context) {
        for (String permission : PERMISSIONS) {
            if (isRecentlyRecorded(permission)) {
                continue;
            }
            if (isPermissionDenied(context, permission)) {
                return true;
            }
        }

        return false;
    }

    public static void requestAllPermissions(Activity activity) {
        requestMissingPermissions(activity, PERMISSIONS);
    }

    /**
     * Requests only permissions that are neither granted nor recently answered, and shows no
     * system dialog when none remain. Any exception is printed and swallowed, so the caller gets
     * no failure signal.
     */
    public static void requestMissingPermissions(Activity activity, String[] permissions) {
        try {
            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; ++i) {
                int permissionCheck = ContextCompat.checkSelfPermission(activity, permissions[i]);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED && !isRecentlyRecorded(permissions[i])) {
                    permissionList.add(permissions[i]);
                }
            }

            if (permissionList.size() < 1) {
                return;
            }

            String[] requestPermissions = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(activity, requestPermissions, REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onRequestPermissionsResult(Activity activity,
                                                  int requestCode,
                                                  String[] permissions,
                                                  int[] grantResults,
                                                  PermissionCallback callback) {
        if (REQUEST_CODE != requestCode) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];

            // Every answered permission is stamped, whether granted or denied, and that stamp is
            // what skips it for the next day. grantResults is read at the same index, so it must
            // be at least as long as permissions.
            recordPermissionTime(permission);

            if (callback != null) {
                callback.onPermissionResult(permission, grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    /**
     * Tracks one statistics event whose properties are the permission and the result string passed
     * in. Errors while building or sending it are printed and dropped.
     */
    public static void reportPermissionEvent(Context context, String permission, String permissionGranted) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decodeValue(""), permission);
            map.put(StringDecoder.decodeValue(""), permissionGranted);
            StatisticsManager.getInstance(context).trackEvent(StringDecoder.decodeValue(""), new JSONObject(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A permission asked for within the last day is not asked for again
    public static boolean isRecentlyRecorded(String permission) {
        // Each branch compares the time since that permission's stored stamp with ONE_DAY_MILLIS.
        // A stamp 23 hours old gives 82,800,000 ms, which is under 86,400,000, so the permission
        // is skipped; at 25 hours it is asked again.
        long timeNow = System.currentTimeMillis();
        if (permission.equals(StringDecoder.decodeValue(""))) {
            return timeNow - PreferenceUtils.getRecordedTime(StringDecoder.decodeValue("")) < ONE_DAY_MILLIS;
        }
        if (permission.equals(StringDecoder.decodeValue(""))
                || permission.equals(StringDecoder.decodeValue(""))) {
            return timeNow - PreferenceUtils.getRecordedTime(StringDecoder.decodeValue("")) < ONE_DAY_MILLIS;
        }
        if (permission.equals(StringDecoder.decodeValue(""))) {
            return timeNow - PreferenceUtils.getRecordedTime(StringDecoder.decodeValue("")) < ONE_DAY_MILLIS;
        }

        return false;
    }

    public static void recordPermissionTime(String permission) {
        // The branches must map permissions to the same keys isRecentlyRecorded reads, or a stamp
        // written here is never seen. An unmatched permission stores nothing.
        long timeNow = System.currentTimeMillis();
        if (permission.equals(StringDecoder.decodeValue(""))) {
            PreferenceUtils.putRecordedTime(StringDecoder.decodeValue(""), timeNow);
        } else if (permission.equals(StringDecoder.decodeValue(""))
                || permission.equals(StringDecoder.decodeValue(""))) {
            PreferenceUtils.putRecordedTime(StringDecoder.decodeValue(""), timeNow);
        } else if (permission.equals(StringDecoder.decodeValue(""))) {
            PreferenceUtils.putRecordedTime(StringDecoder.decodeValue(""), timeNow);
        }
    }

    public static boolean hasAllPermissions(Context context) {
        // Unlike hasPendingPermission, this ignores the stamps and returns true only when every
        // listed permission is granted.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public interface PermissionCallback {
        /**
         * Called once for each permission in the result, in the order the system returned them.
         */
        void onPermissionResult(String permission, boolean permissionGranted);
    }
}
