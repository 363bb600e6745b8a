/*
 * Checks permissions and, when any is missing, stores the callback in a static map under a fresh
 * id and starts this activity with the permissions and that id. The activity asks the system,
 * combines the answers, takes the callback out by id, calls it and finishes, so each callback is
 * answered once.
 */
package com.obraren.sceneadsdk.adcore.web.appOffer.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks the user for permissions from anywhere: an invisible page asks, answers the callback and closes.
 */
public class PermissionRequestActivity extends Activity {

    public interface PermissionCallback {
        void onResult(Boolean granted, Boolean neverAskAgain);
    }

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_ID = "callback_id";
    /**
     * Callbacks cannot travel in an Intent, so only their id does; ids start at 1, so the default
     * 0 from getIntExtra finds no callback.
     */
    private static final SparseArray<PermissionCallback> CALLBACKS = new SparseArray<>();
    private static int nextId;

    /** Answers at once when all are granted, else opens the page that asks. */
    public static void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        // An empty permission array leaves this true and answers granted at once, without opening
        // the page.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true, false);
            return;
        }
        int id;
        synchronized (CALLBACKS) {
            id = ++nextId;
            CALLBACKS.put(id, callback);
        }
        context.startActivity(new Intent(context, PermissionRequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions).putExtra(EXTRA_ID, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is interrupted, counts as not granted.
        boolean granted = grantResults.length > 0;
        boolean neverAskAgain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // Example: one permission granted and one denied with further asking blocked gives
                // granted false and neverAskAgain true.
                neverAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        PermissionCallback callback;
        synchronized (CALLBACKS) {
            int id = getIntent().getIntExtra(EXTRA_ID, 0);
            callback = CALLBACKS.get(id);
            CALLBACKS.remove(id);
        }
        if (callback != null) {
            callback.onResult(granted, neverAskAgain);
        }
        finish();
    }
}
