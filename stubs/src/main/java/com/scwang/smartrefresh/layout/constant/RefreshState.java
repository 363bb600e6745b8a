// Stand-in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh 1.x, not served): the states of a
// pull-to-refresh layout that the app's listeners are told about.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}
