/*
 * Holds the exit dialog's retain offer as plain data. The outer object wraps one nested
 * RetainActivitiesConfigBean, and every field is read and written only through its getter and
 * setter, with no checks.
 */
package com.quavafen.stepaward.business.net.bean;

/** The exit dialog's retain offer: its picture, title, text and the page it opens. */
public class ExitDialogConfigBean {

    /**
     * Null until set, so readers must check it before reaching the nested fields.
     */
    private RetainActivitiesConfigBean retainActivitiesConfig;

    public RetainActivitiesConfigBean getRetainActivitiesConfig() {
        return retainActivitiesConfig;
    }

    public void setRetainActivitiesConfig(RetainActivitiesConfigBean retainActivitiesConfig) {
        this.retainActivitiesConfig = retainActivitiesConfig;
    }

    /**
     * Four strings with no defaults, so any one left unset reads back as null.
     */
    public static class RetainActivitiesConfigBean {
        private String imgUrl;
        private String jumpTitle;
        private String jumpContent;
        private String jumpUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getJumpTitle() {
            return jumpTitle;
        }

        public void setJumpTitle(String jumpTitle) {
            this.jumpTitle = jumpTitle;
        }

        public String getJumpContent() {
            return jumpContent;
        }

        public void setJumpContent(String jumpContent) {
            this.jumpContent = jumpContent;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
