package unnamed;

import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;

/** The "new-user guide finished" flag, kept by GuideRewardUtils. */
public final class GuideStateManager {

    private GuideStateManager() {
    }

    public static void setFinishGuide(boolean finished) {
        GuideRewardUtils.setIsFinishGuide(finished);
    }
}
