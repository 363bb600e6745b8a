/*
 * Tests two tab wrappers inside a bare FragmentActivity: the drink tab and the ks video tab. host
 * adds a fragment to the content view, commits it at once and drains the main looper, so child
 * fragments and posted work have run before assertions. The drink test clicks through the cup
 * counter and the weight form, whose saved weight changes the target. The ks tests check the
 * loaded state, the failed state, and that refresh shows progress and then fails again. Ad
 * configuration is cleared after each test, so a position set by one test does not reach the next.
 */
package com.quavafen.stepaward.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gmiles.drinkcounter.ui.DrinkFragment;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.core.AdWorkerTest;
import com.quavafen.stepaward.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServerRule;
import unnamed.BasicInfoPrefs;

@RunWith(RobolectricTestRunner.class)
public class TabWrappersTest {

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when host returns.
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
        // The DrinkFragment lives in the wrapper's child fragment manager, inside the wrapper's
        // own frame.
        Fragment drink = wrapper.getChildFragmentManager().findFragmentById(R.id.fl_fragment);
        assertTrue(drink instanceof DrinkFragment);
        ViewGroup root = (ViewGroup) drink.getView();
        // Views are found by position in the root: the progress text, then the add-cup button,
        // then the weight form.
        TextView progress = (TextView) root.getChildAt(0);
        // Before any weight is saved, the target is 1500 ml.
        assertEquals("0 / 1500 ml", progress.getText().toString());

        // One click adds one 250 ml cup.
        root.getChildAt(1).performClick();
        assertEquals("250 / 1500 ml", progress.getText().toString());

        ViewGroup form = (ViewGroup) root.getChildAt(2);
        ((EditText) form.getChildAt(0)).setText("abc");
        // A weight that is not a number is rejected, and nothing is saved.
        form.getChildAt(1).performClick();
        assertNull(BasicInfoPrefs.getInstance(activity).getBasicInfo());
        ((EditText) form.getChildAt(0)).setText("60");
        form.getChildAt(1).performClick();
        // A valid weight of 60 raises the target from 1500 to 1800 ml, keeps the 250 ml already
        // counted, and hides the form.
        assertEquals("250 / 1800 ml", progress.getText().toString());
        assertEquals(60, BasicInfoPrefs.getInstance(activity).getBasicInfo().getWeight());
        assertEquals(View.GONE, form.getVisibility());
    }

    /** No config reaches the app (its position is hidden): the local default's Kuaishou content page fills the tab. */
    @Test
    public void ksTabShowsLoadedContent() throws InterruptedException {
        KsVideoFragment fragment = new KsVideoFragment();
        host(fragment);
        View root = fragment.getView();
        ViewGroup content = root.findViewById(R.id.fl_ks_content);
        // Waits for content added off the main thread; await's result is not asserted here,
        // because the next line checks the same condition.
        AppServerRule.await(() -> content.getChildCount() > 0);
        assertTrue(content.getChildCount() > 0);
        assertEquals(View.GONE, root.findViewById(R.id.progressBar2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.loadFailView).getVisibility());
    }

    @Test
    public void ksTabFailureOffersRefresh() {
        // Sets the ad position before the fragment exists; with this value the tab's load fails.
        AdWorkerTest.position("");

        KsVideoFragment fragment = new KsVideoFragment();
        host(fragment);
        View root = fragment.getView();
        View failView = root.findViewById(R.id.loadFailView);
        assertEquals(View.VISIBLE, failView.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.progressBar2).getVisibility());

        // Refresh swaps the failure view for the progress bar immediately, before any load
        // completes.
        failView.findViewById(R.id.btn_refresh).performClick();
        assertEquals(View.GONE, failView.getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.progressBar2).getVisibility());
        // Idling lets the retried load run; it fails again and brings the failure view back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, failView.getVisibility());
    }
}
