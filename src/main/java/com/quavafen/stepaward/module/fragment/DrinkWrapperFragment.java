/*
 * Wraps a DrinkFragment that firstInit creates and adds to fl_fragment. It forwards visibility
 * hints to that child and reports a page view on every resume.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.gmiles.drinkcounter.ui.DrinkFragment;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.xmbranch.app.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsEvents;

public class DrinkWrapperFragment extends BaseFragment {
    private DrinkFragment drinkFragment;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // drinkFragment is null until firstInit runs, so any hint that arrives earlier is not
        // passed on.
        if (drinkFragment!= null) {
            drinkFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 上报页面浏览
     *
     * @param path 页面路径
     */
    private void sensorsAnalyticsPageView(String path) {
        JSONObject jsonObject = new JSONObject();
        // A null path becomes empty. A JSONException is swallowed and the event is tracked anyway.
        if (path == null) {
            path = "";
        }
        try {
            jsonObject.put(StringDecoder.decodeValue(""), path);
        } catch (JSONException e) {
        }
        AnalyticsEvents.track(StringDecoder.decodeValue(""), jsonObject);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorsAnalyticsPageView(StringDecoder.decodeValue(""));
    }

    @Override
    public void firstInit() {
        // The child is created unconditionally here, so the add never skips.
        // commitAllowingStateLoss keeps a commit made after state save from throwing.
        drinkFragment = new DrinkFragment();
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fl_fragment, drinkFragment, StringDecoder.decodeValue(""))
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root holding fl_fragment is inflated before tryInit is called.
        View root = inflater.inflate(R.layout.fragment_sdk_web, container, false);
        tryInit();
        return root;
    }
}
