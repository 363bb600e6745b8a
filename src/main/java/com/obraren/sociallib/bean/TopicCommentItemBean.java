/*
 * Holds one topic record in private fields, each read and written only through its getter and
 * setter; no method checks, derives or links values, and unset fields stay 0, false or null.
 */
package com.obraren.sociallib.bean;

import java.util.List;

/**
 * One topic: its author, text, likes and comments.
 */
public class TopicCommentItemBean {

    private long topicId;

    private long pubUserId;

    private int type;

    private String content;

    /**
     * Kept apart from liked; changing one leaves the other as it is.
     */
    private int likeCount;

    private boolean liked;

    private boolean followed;

    /**
     * Stored on its own, not taken from the comments list, so it can differ from comments.size().
     */
    private int commentCount;

    /**
     * Null until set.
     */
    private List<String> comments;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getPubUserId() {
        return pubUserId;
    }

    public void setPubUserId(long pubUserId) {
        this.pubUserId = pubUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public List<String> getComments() {
        return comments;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setComments(List<String> comments) {
        this.comments = comments;
    }
}
