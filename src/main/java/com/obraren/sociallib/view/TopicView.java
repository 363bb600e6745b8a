package com.obraren.sociallib.view;

import com.obraren.sociallib.bean.TopicCommentItemBean;

import java.util.List;

/**
 * What the topic feed shows: loading, a page of topics, nothing, an error, and the result of a follow or like.
 */
public interface TopicView {

    void onLoading();

    void onLoadTopicList(List<TopicCommentItemBean> topics);

    void onEmpty();

    void onError();

    void onFollow(boolean success);

    void onLike(boolean success);
}
