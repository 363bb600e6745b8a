// Stand-in for iQiyi's banner styles.
package com.mcto.sspsdk;

public enum QyBannerStyle {
    QYBANNER_FULL, QYBANNER_TITLEIN, QYBANNER_TITLEOUT
}
