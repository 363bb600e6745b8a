// Stand-in for iQiyi's ad request (the code id and the options asked for).
package com.mcto.sspsdk;

public class QyAdSlot {
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static Builder newQyAwardAdSlot() {
        return new Builder();
    }

    public static Builder newQyBannerAdSlot() {
        return new Builder();
    }

    public static class Builder {
        private final QyAdSlot slot = new QyAdSlot();

        public Builder codeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * These options are dropped here; only the code id reaches the slot.
         */
        public Builder rewardVideoAdOrientation(int orientation) {
            return this;
        }

        public Builder isMute(boolean mute) {
            return this;
        }

        public Builder bannerStyle(QyBannerStyle style) {
            return this;
        }

        public Builder supportNegativeFeedback(boolean support) {
            return this;
        }

        public QyAdSlot build() {
            return slot;
        }
    }
}
