/*
 * Hosts a child fragment obtained from a router path inside fl_fragment. It forwards visibility
 * hints to that child and reports a page view on every resume. firstInit creates and adds the
 * child; until then the forwarding is skipped.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.router.ProviderRouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.xmbranch.app.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsEvents;

public class ClassifyWrapperFragment extends BaseFragment {
    private Fragment mClassifyFragment;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The child is null before firstInit, or when the router returned nothing, and in either
        // case the hint stops here.
        if (mClassifyFragment != null) {
            mClassifyFragment.setUserVisibleHint(isVisibleToUser);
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
        // A null path is sent as empty. A JSONException is swallowed, so the event is still
        // tracked, possibly without the path.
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
        Object object = ProviderRouter.build(StringDecoder.decodeValue("")).navigation();

        // A null navigation result leaves the container empty. commitAllowingStateLoss avoids the
        // exception that a plain commit throws after state is saved, at the cost that the add may
        // be lost on restore.
        if (object != null) {
            mClassifyFragment = (Fragment) object;
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment, mClassifyFragment, StringDecoder.decodeValue(""))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout supplies fl_fragment, which is the container that the child
        // transaction in firstInit targets.
        View root = inflater.inflate(R.layout.fragment_sdk_web, container, false);
        tryInit();
        return root;
    }
}
