/*
 * Connects a TopicView to TopicApi. loadTopics fetches a page of topics and routes the result to
 * onLoadTopicList, onEmpty or onError. followUser and likeTopic each send one request and report
 * only success or failure to the view. A loading flag blocks overlapping list loads; both
 * callbacks clear it, so the next load can start only after a response arrives. Only onLoading
 * checks view for null, and the callbacks call it directly.
 */
package unnamed;

import android.util.Log;

import com.obraren.sociallib.bean.TopicRecordListBean;
import com.obraren.sociallib.view.TopicView;
import com.obraren.tool.network.response.IResponse;

/**
 * 话题presenter
 *
 */
public class TopicPresenter {

    private TopicView view;

    private boolean loading = false;

    public TopicPresenter(TopicView view) {
        this.view = view;
    }

    /**
     * 获取话题列表
     * @param pageIndex 页数
     */
    public void loadTopics(int pageIndex) {
        // A call made while a request is pending is dropped, not queued. For example,
        // loadTopics(2) during loadTopics(1) has no effect.
        if (loading) {
            return;
        }
        loading = true;
        if (view != null) {
            view.onLoading();
        }
        TopicApi.getTopicList(pageIndex, new IResponse<TopicRecordListBean>() {
            @Override
            public void onSuccess(TopicRecordListBean topicList) {
                loading = false;
                // A null bean, a null list and an empty list all lead to onEmpty.
                if (topicList != null && topicList.getTopicRecordList() != null && topicList.getTopicRecordList().size() > 0) {
                    view.onLoadTopicList(topicList.getTopicRecordList());
                } else {
                    view.onEmpty();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                loading = false;
                view.onError();
            }

        });
    }

    /**
     * 关注
     * @param followedId 被关注人的userId
     * @param follow 加关注：true，取消关注：false
     */
    public void followUser(final long followedId, final boolean follow) {
        TopicApi.followUser(followedId, follow, new IResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                Log.d("devtag", "关注成功! followedId = " + followedId + ", follow = " + follow);
                // True only means the request succeeded, for a follow or an unfollow alike, so the
                // view must track which action it sent.
                view.onFollow(true);
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.d("devtag", "关注失败! followedId = " + followedId + ", follow = " + follow);
                view.onFollow(false);
            }
        });
    }

    /**
     * 点赞
     * @param topicId 话题id
     * @param pubUserId 被点赞人的userId
     * @param like 点赞：true，取消点赞：false
     */
    public void likeTopic(final long topicId, final long pubUserId, final boolean like) {
        TopicApi.likeTopic(topicId, pubUserId, like, new IResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                Log.d("devtag", "点赞成功! topicId = " + topicId + ", pubUserId = " + pubUserId + ", like = " + like);
                // As with following, the flag reports request success, not whether the topic is
                // now liked.
                view.onLike(true);
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.d("devtag", "点赞失败! topicId = " + topicId + ", pubUserId = " + pubUserId + ", like = " + like);
                view.onLike(false);
            }
        });
    }
}
