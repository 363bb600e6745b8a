/*
 * Loads short-video content through an AdWorker into fl_ks_content. A progress bar shows while
 * loading and a LoadFailView shows on failure. The fail view's refresh reloads and resets the UI,
 * and onDestroy releases the worker. A page view is reported on every resume.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.view.LoadFailView;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleKuaiShouShortVideoListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsEvents;

public class KsVideoFragment extends BaseFragment {
    private ProgressBar progressBar;
    private LoadFailView loadFailView;
    private AdWorker mAdWorker;
    private ViewGroup contentLayout;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Destroys any previous worker before creating a new one, so a refresh never leaves two
     * workers alive. contentLayout is handed to the worker as its container.
     */
    private void loadVideo() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(contentLayout);
        if (mAdWorker != null) {
            mAdWorker.destroy();
        }
        mAdWorker = new AdWorker(getActivity(), new SceneAdRequest(StringDecoder.decodeValue("")), params,
                new SimpleKuaiShouShortVideoListener() {

                    // Failure swaps the progress bar for the fail view, whose refresh is the only
                    // retry.
                    @Override
                    public void onAdFailed(String errMsg) {
                        super.onAdFailed(errMsg);

                        progressBar.setVisibility(View.GONE);
                        loadFailView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onContentLoaded(Object mediaData) {
                        progressBar.setVisibility(View.GONE);
                        mAdWorker.show(getActivity());
                    }
                });
        mAdWorker.load();
    }

    /**
     * 上报页面浏览
     *
     * @param path 页面路径
     */
    private void sensorsAnalyticsPageView(String path) {
        JSONObject jsonObject = new JSONObject();
        // A null path becomes empty. A JSONException is swallowed and the event is still tracked.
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
        // A refresh reloads, then restores the progress bar and resets the fail view, undoing what
        // onAdFailed did.
        loadFailView.setOnRefreshListener(() -> {
            loadVideo();
            progressBar.setVisibility(View.VISIBLE);
            loadFailView.reset();
        });

        loadVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the worker along with the fragment and nulls the field so no destroyed worker
        // is kept.
        if (mAdWorker != null) {
            mAdWorker.destroy();
            mAdWorker = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the three views first. firstInit and loadVideo dereference loadFailView,
        // progressBar and contentLayout, so these must be set before either one runs.
        View rootView = inflater.inflate(R.layout.fragment_ks_video, container, false);
        loadFailView = rootView.findViewById(R.id.loadFailView);
        progressBar = rootView.findViewById(R.id.progressBar2);
        contentLayout = rootView.findViewById(R.id.fl_ks_content);

        tryInit();
        return rootView;
    }
}
