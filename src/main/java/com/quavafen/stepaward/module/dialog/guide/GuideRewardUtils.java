package com.quavafen.stepaward.module.dialog.guide;

import com.obraren.tool.utils.PreferenceUtils;

/** The new-user guide's state: whether it is finished, and the withdraw-guide progress. */
public final class GuideRewardUtils {

    public static final String KEY_FINISH_GUIDE = "guide_reward_finish_guide";
    private static int sProgressCount;

    private GuideRewardUtils() {
    }

    public static void setIsFinishGuide(boolean finished) {
        PreferenceUtils.putBoolean(KEY_FINISH_GUIDE, finished);
    }

    public static int getProgressCount() {
        return sProgressCount;
    }
}
