/*
 * Wraps the list of topic records for one page, with a getter and a setter.
 */
package com.obraren.sociallib.bean;

import java.util.List;

/**
 * A page of topics.
 */
public class TopicRecordListBean {

    private List<TopicCommentItemBean> topicRecordList;

    public List<TopicCommentItemBean> getTopicRecordList() {
        // Null until set; the stored list itself is returned.
        return topicRecordList;
    }

    public void setTopicRecordList(List<TopicCommentItemBean> topicRecordList) {
        this.topicRecordList = topicRecordList;
    }
}
