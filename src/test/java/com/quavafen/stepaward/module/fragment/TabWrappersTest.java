package com.quavafen.stepaward.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gmiles.drinkcounter.ui.DrinkFragment;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleKuaiShouShortVideoLIstener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.quavafen.stepaward.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.BasicInfoPrefs;

@RunWith(RobolectricTestRunner.class)
public class TabWrappersTest {

    /** A Kuaishou content position that delivers its content page into the banner container. */
    static class ContentLoader extends AdLoader {
        ContentLoader(Context c, AdSource s, PositionConfigBean.PositionConfigItem i, IAdListener l, AdWorkerParams p, String id) {
            super(c, s, i, l, p, id);
        }

        @Override
        protected void loadAfterInit() {
            adListener.onAdLoaded();
            ((SimpleKuaiShouShortVideoLIstener) ((IAdListenerProxy) adListener).getSourceListener()).onContentLoaded(null);
        }

        @Override
        protected void doShow(Activity activity) {
            TextView content = new TextView(activity);
            content.setText("ks content");
            params.getBannerContainer().addView(content);
        }
    }

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void tearDown() {
        AdConfigManager.getInstance().clear();
    }

    @Test
    public void drinkTabCountsCupsAndTargetFollowsWeight() {
        DrinkWrapperFragment wrapper = new DrinkWrapperFragment();
        FragmentActivity activity = host(wrapper);
        Fragment drink = wrapper.getChildFragmentManager().findFragmentById(R.id.fl_fragment);
        assertTrue(drink instanceof DrinkFragment);
        ViewGroup root = (ViewGroup) drink.getView();
        TextView progress = (TextView) root.getChildAt(0);
        assertEquals("0 / 1500 ml", progress.getText().toString());

        root.getChildAt(1).performClick();
        assertEquals("250 / 1500 ml", progress.getText().toString());

        ViewGroup form = (ViewGroup) root.getChildAt(2);
        ((EditText) form.getChildAt(0)).setText("abc");
        form.getChildAt(1).performClick();
        assertNull(BasicInfoPrefs.getInstance(activity).getBasicInfo());
        ((EditText) form.getChildAt(0)).setText("60");
        form.getChildAt(1).performClick();
        assertEquals("250 / 1800 ml", progress.getText().toString());
        assertEquals(60, BasicInfoPrefs.getInstance(activity).getBasicInfo().getWeight());
        assertEquals(View.GONE, form.getVisibility());
    }

    @Test
    public void ksTabShowsLoadedContent() {
        SceneAdSdk.registerAdSource("kscontent", new AdSource("kscontent"), ContentLoader::new);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("kscontent");
        item.setAdId("ks-content");
        item.setPriority(1);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(Collections.singletonList(item));
        AdConfigManager.getInstance().putPositionConfig("", config);

        KsVideoFragment fragment = new KsVideoFragment();
        host(fragment);
        View root = fragment.getView();
        ViewGroup content = root.findViewById(R.id.fl_ks_content);
        assertEquals("ks content", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.progressBar2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.loadFailView).getVisibility());
    }

    @Test
    public void ksTabFailureOffersRefresh() {
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(Collections.emptyList());
        AdConfigManager.getInstance().putPositionConfig("", config);

        KsVideoFragment fragment = new KsVideoFragment();
        host(fragment);
        View root = fragment.getView();
        View failView = root.findViewById(R.id.loadFailView);
        assertEquals(View.VISIBLE, failView.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.progressBar2).getVisibility());

        ((Button) failView.findViewById(R.id.btn_refresh)).performClick();
        assertEquals(View.GONE, failView.getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.progressBar2).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, failView.getVisibility());
    }
}
