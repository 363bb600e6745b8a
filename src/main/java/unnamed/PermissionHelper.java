/*
 * Checks whether the app may post notifications and opens the system screen for changing that. The
 * check takes a different path depending on the API level. On KitKat up to but not including N it
 * reads AppOpsManager through reflection. On N and later it uses NotificationManagerCompat. Below
 * KitKat it always reports true. Opening the settings chooses an intent action and extras by
 * device model first, then by API level.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.xmbranch.app.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PermissionHelper {
    /**
     * Compares Build.MODEL with a single decoded model name; that device gets its own settings
     * intent in openNotificationSettings.
     */
    public static boolean isSpecificModel() {
        String model = Build.MODEL;
        return StringDecoder.decodeValue("").equals(model);
    }
    /**
     * The reflected method name and static field name used by isNotificationEnabled.
     */
    private static final String opMethodName = StringDecoder.decodeValue("");
    private static final String opFieldName = StringDecoder.decodeValue("");
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                AppOpsManager mAppOps = (AppOpsManager)context.getSystemService(StringDecoder.decodeValue(""));
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                try {
                    // The method is looked up with an (int, int, String) signature: op code, uid,
                    // package. The field is static, so the Integer.class argument to get is
                    // ignored. The invoke result is compared with MODE_ALLOWED.
                    Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod(opMethodName,
                            int.class, int.class, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField(opFieldName);

                    int value = (int) opPostNotificationValue.get(Integer.class);
                    return ((int)checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                } catch (Exception e) {
                    // Any reflection failure is printed and falls through to return false, so the
                    // answer is "not enabled".
                    e.printStackTrace();
                }
            } else {
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Builds one intent per branch and starts it. Only the first matching branch applies, so the
     * model check takes precedence over the API level.
     */
    public static void openNotificationSettings(final Context context) {
        Intent intent = new Intent();
        // NEW_TASK is required because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isSpecificModel()) {
            intent.setAction(StringDecoder.decodeValue(""));
            intent.setData(Uri.fromParts(StringDecoder.decodeValue("") , context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0及以上
            intent.setAction(StringDecoder.decodeValue(""));
            intent.putExtra(StringDecoder.decodeValue(""), context.getPackageName());
            intent.putExtra(StringDecoder.decodeValue(""), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {//5.0以上到8.0以下
            intent.setAction(StringDecoder.decodeValue(""));
            intent.putExtra(StringDecoder.decodeValue(""), context.getPackageName());
            intent.putExtra(StringDecoder.decodeValue(""), context.getApplicationInfo().uid);
        } else {//5.0及以下
            intent.setAction(StringDecoder.decodeValue(""));
            intent.setData(Uri.fromParts(StringDecoder.decodeValue(""), context.getPackageName(), null));
        }
        context.startActivity(intent);
    }

}
