/*
 * Creates its presenter in onCreate and inflates its layout in onCreateView. It tries the one-time
 * first init there as well as when the page becomes visible.
 */
package com.quavafen.stepaward.business.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A tab page built from a layout id, with the presenter that {@link #getPresenter()} makes.
 */
public abstract class BaseSimpleFragment<P> extends BaseFragment {
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    protected P mPresenter;

    protected abstract int getContentViewId();

    protected abstract P getPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getContentViewId(), container, false);
        // Runs before the view is returned, so getView() is still null if firstInit runs from
        // here; it only fires when the visible hint is already true.
        tryInit();
        return root;
    }

    protected void runInUIThread(Runnable runnable) {
        // Runs inline on the main thread; otherwise it posts to the main looper and returns before
        // the runnable has run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mUiHandler.post(runnable);
        }
    }
}
