/*
 * Static helpers that each build one request with NetworkInitializer.newRequest against a URL from
 * AccountManager.buildUrl, add the caller's values as parameters and send it, handing the result
 * to the supplied IResponse. Nothing is returned and no state is kept between calls, so the
 * methods can be called in any order.
 */
package unnamed;

import com.obraren.sociallib.bean.TopicCommentItemBean;
import com.obraren.sociallib.bean.TopicRecordListBean;
import com.obraren.tool.network.AccountManager;
import com.obraren.tool.network.NetworkInitializer;
import com.obraren.tool.network.response.IResponse;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicApi {


    /**
     * 把关注和取消关注放到一起
     *
     * @param followedId 被关注人ID
     * @param funFollow  关注状态
     * @param response   请求回调
     */
    public static void followUser(long followedId, boolean funFollow, IResponse<Object> response) {
        // The boolean is inverted into the sent value: funFollow true sends funFollow=0 and false
        // sends 1, so both follow and unfollow share this one endpoint.
        NetworkInitializer.newRequest(AccountManager.buildUrl(
                "currency-service-api/api/userTopic/follow"
        ))
                .addParam("followedId", followedId)
                .addParam("funFollow", funFollow ? 0 : 1)
                .send(response);
    }


    /**
     * @param topicId   主题ID
     * @param pubUserId 发布用户Id
     * @param likeState like与unlike
     * @param response  请求回调
     */
    public static void likeTopic(long topicId, long pubUserId, boolean likeState, IResponse<Object> response) {
        // Same inversion as followUser: likeState true sends likeUnLike=0, false sends 1.
        NetworkInitializer.newRequest(AccountManager.buildUrl(
                "currency-service-api/api/userTopic/likeOrUnlike"
        ))
                .addParam("topicId", topicId)
                .addParam("pubUserId", pubUserId)
                .addParam("likeUnLike", likeState ? 0 : 1)
                .send(response);
    }


    /**
     * @param topicId       主题ID
     * @param pubUserId     发布用户Id
     * @param topicComment  评论内容
     * @param callbackResult 请求回调
     */
    public static void commentTopic(long topicId, long pubUserId, String topicComment, IResponse<Object> callbackResult) {
        // topicComment is added as given, with no check here for null or empty text.
        NetworkInitializer.newRequest(AccountManager.buildUrl(
                "currency-service-api/api/userTopic/commentTopic"
        ))
                .addParam("topicId", topicId)
                .addParam("pubUserId", pubUserId)
                .addParam("topicComment", topicComment)
                .send(callbackResult);
    }


    /**
     * 发布一个主题
     *
     * @param publishRequest  各种可选参数列表
     * @param response 请求回调
     */
    public static void publishTopic(JSONObject publishRequest, IResponse<Object> response) {

        // The endpoint takes a varying set of fields, so every key of publishRequest becomes a
        // parameter with the value JSONObject.get returns, nested objects and arrays included.
        HttpRequestBuilder requestBuilder = NetworkInitializer.newRequest(AccountManager.buildUrl(
                "currency-service-api/api/userTopic/pubTopic"
        ));

        Iterator<String> iterator = publishRequest.keys();
        // The try wraps the whole loop, so a JSONException stops copying the remaining keys, yet
        // the request below is still sent with whatever was already added.
        try {
            while (iterator.hasNext()) {
                String next = iterator.next();
                requestBuilder.addParam(next, publishRequest.get(next));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestBuilder.send(response);
    }


    /**
     * 获取一个主题的详情
     *
     * @param topicId  主题ID
     * @param response 请求回调
     */
    public static void getTopicDetails(long topicId, IResponse<TopicCommentItemBean> response){
        // Only the topic ID is sent; the callback is typed to TopicCommentItemBean rather than
        // Object as in the write calls.
        NetworkInitializer.newRequest(AccountManager.buildUrl(
                "currency-service-api/api/userTopic/topicDetails"
        ))
                .addParam("topicId", topicId)
                .send(response);
    }

    /**
     * 获取主题列表
     *
     * @param type     主题类型
     * @param callback 请求回调
     */
    public static void getTopicList(int type, IResponse<TopicRecordListBean> callback) {
        // type is passed through unchanged, with no range check here.
        NetworkInitializer.newRequest(AccountManager.buildUrl(
                "currency-service-api/api/userTopic/getTopicList"
        ))
                .addParam("type", type)
                .send(callback);
    }
}
