package com.quavafen.stepaward.module;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.dialog.coinAward.CoinAwardDialogActivity;

@RunWith(RobolectricTestRunner.class)
public class RouteTargetsTest {
    @Before
    public void init() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putStringSet("ROUTER_MAP", new java.util.HashSet<>(java.util.Arrays.asList(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                .putString("LAST_VERSION_NAME", "3.2.8").putInt("LAST_VERSION_CODE", 328).commit();
        ARouter.init(app);
    }

    @Test
    public void opens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinAwardDialogActivity.class);
        intent.putExtra("config", "{\"coin\":30}");
        CoinAwardDialogActivity a = Robolectric.buildActivity(CoinAwardDialogActivity.class, intent).setup().get();
        assertEquals("+30金币", ((TextView) a.findViewById(R.id.tv_coin)).getText().toString());
    }
}
