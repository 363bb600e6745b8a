/*
 * Hosts the bottom-tab screen: a ViewPager over four fixed fragments and a tab bar of TextViews
 * built in code, kept in step by selectTab and the page listener. Routing extras are injected onto
 * the @Autowired fields in onCreate and again in onNewIntent. selectTabFromExtras turns those
 * fields into a page and can hand subTabId to that page's fragment. A name loaded by the presenter
 * can replace the home tab's label. Back goes first to the current fragment, then to an
 * exit-confirm dialog.
 */
package com.quavafen.stepaward.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.sociallib.view.MainTabNameView;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.module.fragment.ClassifyWrapperFragment;
import com.quavafen.stepaward.module.fragment.DrinkWrapperFragment;
import com.quavafen.stepaward.module.fragment.KsVideoFragment;
import com.quavafen.stepaward.module.main.dialog.DialogCallback;
import com.quavafen.stepaward.module.main.dialog.ExitConfirmDialog;
import com.quavafen.stepaward.module.mine.MineFragment;

import unnamed.MainTabNamePresenter;

/**
 * The main page: four tabs (home content, drink, video, mine). The extras tabId or tabName choose the
 * tab; subTabId is handed to the chosen tab as an argument. Back asks the exit-confirm dialog.
 */
@Route(path = "/main/MainPage")
public class MainActivity extends FragmentActivity implements MainTabNameView {
    /**
     * These are positions in mFragments and mTabViews, so the fragment array below must stay in
     * this order.
     */
    public static final int TAB_CLASSIFY = 0;
    public static final int TAB_DRINK = 1;
    public static final int TAB_VIDEO = 2;
    public static final int TAB_MINE = 3;

    /**
     * The field starts at 0, so a route without a tabId lands on TAB_CLASSIFY.
     */
    @Autowired
    public int tabId;
    @Autowired
    public String tabName;
    /**
     * It is read only when the intent actually carries a subTabId extra, so a value left over from
     * an earlier intent is never handed on.
     */
    @Autowired
    public int subTabId;

    private ViewPager mViewPager;
    private final BaseFragment[] mFragments = {new ClassifyWrapperFragment(), new DrinkWrapperFragment(),
            new KsVideoFragment(), new MineFragment()};
    private final TextView[] mTabViews = new TextView[mFragments.length];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection must come before selectTabFromExtras, which reads the injected fields.
        // initTabs must also run first, because selectTab needs the pager and the tab views.
        ARouter.getInstance().inject(this);
        initTabs();
        selectTabFromExtras();
        new MainTabNamePresenter(getApplicationContext(), this).requestMainTabName();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the injector and the hasExtra check read the new intent. tabId is reset
        // because the injector uses the field's current value as its default, so without the reset
        // a new intent lacking tabId would keep the previous tab.
        setIntent(intent);
        tabId = TAB_CLASSIFY;
        tabName = null;
        ARouter.getInstance().inject(this);
        selectTabFromExtras();
    }

    private void initTabs() {
        mViewPager = findViewById(R.id.vp_main);
        // every tab is made at start (each loads lazily once shown), so the Mine tab has its coins before it is first shown
        mViewPager.setOffscreenPageLimit(mFragments.length - 1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabViews(position);
            }
        });
        // routes_main_tabs needs at least one name per fragment, or names[i] throws.
        String[] names = getResources().getStringArray(R.array.routes_main_tabs);
        LinearLayout tabBar = findViewById(R.id.ll_main_tabs);
        for (int i = 0; i < mTabViews.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.routes_tab_text, getTheme()));
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mTabViews[i] = tab;
        }
    }

    /** tabName, when it names a tab, wins over tabId; an unknown tabId keeps the first tab. */
    private void selectTabFromExtras() {
        // Example: tabId 7 is out of range and gives 0, and a tabName equal to the third tab's
        // label then overrides it with 2. If several labels match, the last one wins. The
        // comparison uses each tab's current text, so a renamed home tab matches its new name.
        int index = tabId >= 0 && tabId < mFragments.length ? tabId : TAB_CLASSIFY;
        if (!TextUtils.isEmpty(tabName)) {
            for (int i = 0; i < mTabViews.length; i++) {
                if (tabName.contentEquals(mTabViews[i].getText())) {
                    index = i;
                }
            }
        }
        if (getIntent().hasExtra("subTabId")) {
            Bundle args = new Bundle();
            args.putInt("subTabId", subTabId);
            // setArguments throws once the fragment's state has been saved, so in that case the
            // subTabId is dropped instead.
            if (!mFragments[index].isStateSaved()) {
                mFragments[index].setArguments(args);
            }
        }
        selectTab(index);
    }

    public void selectTab(int index) {
        // The page changes without animation. The tab views are updated directly as well, because
        // onPageSelected does not fire when the page is already current.
        mViewPager.setCurrentItem(index, false);
        updateTabViews(index);
    }

    public int getCurrentTab() {
        return mViewPager.getCurrentItem();
    }

    private void updateTabViews(int selected) {
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setSelected(i == selected);
        }
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets the first chance at Back, and true means it consumed it.
        if (mFragments[getCurrentTab()].onBackPressed()) {
            return;
        }
        ExitConfirmDialog dialog = new ExitConfirmDialog(this);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onDismiss(boolean isCancelClick) {
                // the dialog's cancel button is the user's "leave anyway"
                if (isCancelClick) {
                    finish();
                }
            }

            @Override
            public void onReward() {
            }
        });
        dialog.show();
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onError() {
    }

    /** The server's name for the home tab. */
    @Override
    public void onLoadMainTabName(String name) {
        // runOnUiThread lets this callback arrive on any thread. An empty name keeps the label
        // taken from routes_main_tabs.
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(name)) {
                mTabViews[TAB_CLASSIFY].setText(name);
            }
        });
    }
}
