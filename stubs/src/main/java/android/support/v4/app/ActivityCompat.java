// Stand-in for the support library's ActivityCompat, through which ARouter 1.5.2 starts pages. The
// served support-compat AAR repeats androidx core's resources, which the build's aapt refuses, so
// these two calls hand on to androidx's ActivityCompat, which does the same work.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
