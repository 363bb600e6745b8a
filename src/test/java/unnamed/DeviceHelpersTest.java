/*
 * Exercises the app's small device helpers under Robolectric against one shared Application: cache
 * sizing and clearing, the clipboard, the soft keyboard, market and launch intents, the
 * notification switch and the runtime-permission flow. Each test calls a helper and then checks
 * the platform through Robolectric shadows (input method, notification manager, application)
 * rather than trusting the helper's return value alone. Tests that start activities read the next
 * started intent right after the call that starts it, since that queue is shared across the
 * application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The device helpers. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {

    /**
     * Robolectric's application for the current test; tests that need a window build their own
     * activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cacheSizeIsMeasuredAndCleared() throws Exception {
        // The file goes into a subfolder of the cache directory, so the expected size shows that
        // nested files are counted.
        File dir = new File(app.getCacheDir(), "images");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            // 2048 zero bytes are 2048 / 1024 = 2 KB, which the helper prints with two decimals as
            // "2.00KB".
            out.write(new byte[2048]);
        }
        assertEquals("2.00KB", CacheUtils.getTotalCacheSize(app));
        CacheUtils.clearCache(app);
        // Once the cache is cleared, the size call returns its fixed empty-cache text instead of a
        // zero size.
        assertEquals("无缓存数据", CacheUtils.getTotalCacheSize(app));
        // 1.5 * 1024 * 1024 = 1572864 bytes, divided by 1024 twice, gives 1.5, printed as
        // "1.50MB".
        assertEquals("1.50MB", CacheUtils.formatSize(1.5 * 1024 * 1024));
    }

    @Test
    public void clipboardKeepsWhatWasCopied() {
        // A clipboard that holds nothing yields the empty string, not null.
        assertEquals("", ClipboardUtils.getClipboardText(app));
        ClipboardUtils.copyToClipboard(app, "code", "INVITE42");
        assertEquals("INVITE42", ClipboardUtils.getClipboardText(app).toString());
    }

    @Test
    public void keyboardIsShownAndHidden() {
        // setup() takes the activity through create, start and resume, so it has a window the
        // keyboard can attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        KeyboardUtils.showSoftInput(activity, field);
        // Visibility is read from the input method manager's shadow, which records show and hide
        // requests.
        assertTrue(shadowOf(imm).isSoftInputVisible());
        KeyboardUtils.hideSoftInput(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void intentsOpenTheMarketAndFailForMissingApps() {
        // True means an activity was started, and the application shadow's next started intent is
        // the one the helper built.
        assertTrue(IntentLauncher.openMarket(app, "com.example.app"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.example.app", started.getDataString());
        // An empty package id is refused with false, and so is launching a package the Robolectric
        // package manager does not know.
        assertFalse(IntentLauncher.openMarket(app, ""));
        assertFalse(IntentLauncher.launchApp(app, "com.example.missing"));
    }

    @Test
    public void notificationSwitchIsReadAndItsSettingsOpened() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow flips the system notification switch so the helper's read is checked both
        // ways.
        shadowOf(nm).setNotificationsEnabled(false);
        assertFalse(PermissionHelper.isNotificationEnabled(app));
        shadowOf(nm).setNotificationsEnabled(true);
        assertTrue(PermissionHelper.isNotificationEnabled(app));

        PermissionHelper.openNotificationSettings(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The fallback -1 makes the check fail if the settings intent lacks the uid extra.
        assertEquals(app.getApplicationInfo().uid, started.getIntExtra("", -1));
    }

    @Test
    public void permissionAskedOnceADayAndItsResultReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        // Each result is recorded as the permission name followed by the granted flag, so a denied
        // empty name records "false".
        RuntimePermissionHelper.PermissionCallback callback = (permission, granted) -> results.add(permission + granted);

        assertTrue(RuntimePermissionHelper.hasPendingPermission(activity));
        // Request code 99 is not the helper's code, so the callback must not fire.
        RuntimePermissionHelper.onRequestPermissionsResult(activity, 99, new String[]{""},
                new int[]{PackageManager.PERMISSION_DENIED}, callback);
        assertTrue(results.isEmpty());

        RuntimePermissionHelper.onRequestPermissionsResult(activity, RuntimePermissionHelper.REQUEST_CODE, new String[]{""},
                new int[]{PackageManager.PERMISSION_DENIED}, callback);
        assertEquals("false", results.get(0));
        // After one answered request with the helper's code, nothing is reported as pending any
        // more.
        assertFalse(RuntimePermissionHelper.hasPendingPermission(activity));
    }
}
