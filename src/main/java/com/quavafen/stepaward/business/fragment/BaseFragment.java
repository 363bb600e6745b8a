package com.quavafen.stepaward.business.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab pages: {@link #firstInit()} runs once, the first time the page is both created and shown.
 */
public abstract class BaseFragment extends Fragment {
    private boolean mInited;

    /** @return true when the page handled the back press itself */
    public boolean onBackPressed() {
        return false;
    }

    public abstract void firstInit();

    protected void tryInit() {
        if (!mInited && getUserVisibleHint()) {
            mInited = true;
            firstInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            tryInit();
        }
    }
}
