// Stand-in for Baidu mobads' (com.baidu.mobads.sdk.api) landing-page activity: a plain page (the app only
// tells it apart from its own activities).
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
}
