/*
 * Keeps one process-wide loader that fetches game lists from the SDK server, holds the latest
 * parsed reply in memory, and stores a flag, a cache key and a last-update time in private
 * SharedPreferences. Each public request method builds a URL from the server base plus two decoded
 * path parts and posts it through NetRequest. The JSON reply goes to a handler that parses it into
 * a BaoQuGameResponse, stores it in the shared response field and reports it to the caller's
 * listener. Every successful reply, whichever list it came from, replaces that one field, so
 * getResponse returns whatever arrived last.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.ResponseDispatcher;
import com.obraren.sceneadsdk.base.net.ResponseListener;
import com.obraren.sceneadsdk.base.net.ServerUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoQuGameLoader {

    /**
     * Application context, taken once when the singleton is built and used for every preference
     * read and write and every request.
     */
    private Context context;
    /**
     * Last successfully parsed reply from any request method, null until the first success;
     * volatile so a value stored in a network callback is seen by other threads.
     */
    private volatile BaoQuGameResponse response;
    private volatile float progress;

    /**
     * Reads a boolean from a private preference file under a decoded name and key; false until
     * markFlagSet has stored true.
     */
    public boolean isFlagSet() {
        return context.getSharedPreferences(StringDecoder.decode(""),Context.MODE_PRIVATE)
                .getBoolean(StringDecoder.decode(""),false);
    }

    private static volatile BaoQuGameLoader instance;
    private BaoQuGameLoader(){
        context = SceneAdSdk.getApplication();
    }

    /**
     * Double-checked locking: the outer check keeps later calls lock-free, the inner check stops
     * two threads that both saw null from building two loaders, and the volatile field publishes
     * the fully built object.
     */
    public static BaoQuGameLoader getInstance(){
        if(instance == null){
            synchronized (BaoQuGameLoader.class){
                if(instance == null){
                    instance = new BaoQuGameLoader();
                }
            }
        }
        return instance;
    }

    public void markFlagSet() {
        context.getSharedPreferences(StringDecoder.decode(""),Context.MODE_PRIVATE)
                .edit().putBoolean(StringDecoder.decode(""),true).apply();
    }

    /**
     * Returns the stored millisecond timestamp, or 0 when saveLastUpdateTime has never been
     * called.
     */
    public long getLastUpdateTime() {
        return context.getSharedPreferences(StringDecoder.decode(""),Context.MODE_PRIVATE)
                .getLong(StringDecoder.decode(""),0);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * apply writes to disk asynchronously, but the in-memory preferences update at once, so an
     * immediate getCacheKey already returns the new key.
     */
    public void saveCacheKey(String key) {
        context.getSharedPreferences(StringDecoder.decode(""),Context.MODE_PRIVATE)
                .edit().putString(StringDecoder.decode(""),key).apply();
    }

    /**
     * Stores wall-clock milliseconds, so the value moves if the device clock is changed.
     */
    public void saveLastUpdateTime() {
        context.getSharedPreferences(StringDecoder.decode(""),Context.MODE_PRIVATE)
                .edit().putLong(StringDecoder.decode(""),System.currentTimeMillis()).apply();
    }

    public BaoQuGameResponse getResponse() {
        return response;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Returns null when no key has been saved.
     */
    public String getCacheKey(){
        return context.getSharedPreferences(StringDecoder.decode(""),Context.MODE_PRIVATE)
                .getString(StringDecoder.decode(""),null);
    }

    /**
     * A null parse result is reported as a failure with an empty message and leaves the cached
     * response as it was; otherwise the result replaces the cached response and goes to the
     * listener.
     */
    private void onNewGameResponse(ResponseListener<BaoQuGameResponse> successListener, JSONObject object){
        BaoQuGameResponse results = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if(results == null){
            ResponseDispatcher.dispatchFailure(successListener,"");
            return;
        }
        // Stored before dispatch so a listener that calls getResponse from its success callback
        // sees this same result.
        response = results;
        ResponseDispatcher.dispatchSuccess(successListener,results);
    }

    /**
     * Same parse, store and dispatch steps as onNewGameResponse, for the special games request.
     */
    private void onSpecialGameResponse(ResponseListener<BaoQuGameResponse> successListener, JSONObject object){
        BaoQuGameResponse results = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if(results == null){
            ResponseDispatcher.dispatchFailure(successListener,"");
            return;
        }
        response = results;
        ResponseDispatcher.dispatchSuccess(successListener,results);
    }

    /**
     * Handles the reply to submitGameRequest; on success it, too, overwrites the cached game
     * response.
     */
    private void onSubmitGameResponse(ResponseListener<BaoQuGameResponse> successListener, JSONObject object){
        BaoQuGameResponse results = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if(results == null){
            ResponseDispatcher.dispatchFailure(successListener,"");
            return;
        }
        response = results;
        ResponseDispatcher.dispatchSuccess(successListener,results);
    }

    private void onGameListResponse(ResponseListener<BaoQuGameResponse> successListener, JSONObject object){
        BaoQuGameResponse results = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if(results == null){
            ResponseDispatcher.dispatchFailure(successListener,"");
            return;
        }
        response = results;
        ResponseDispatcher.dispatchSuccess(successListener,results);
    }

    /**
     * Posts with no body; a network failure forwards the throwable's message to the listener and
     * leaves the cached response untouched.
     */
    public void requestRecommendGames(ResponseListener<BaoQuGameResponse> successListener){
        String apiPath = ServerUrls.getBaseUrl() + StringDecoder.decode("") + StringDecoder.decode("");
        NetRequest.requestBuilder(context)
                    .setUrl(apiPath)
                    .setMethod(Request.Method.POST)
                    .setSuccessListener(object -> onGameListResponse(successListener, object))
                    .setFailListener(throwable -> ResponseDispatcher.dispatchFailure(successListener,throwable.getMessage()))
                    .build()
                    .request();
    }

    private void onDefaultResponse(ResponseListener<BaoQuGameResponse> successListener, JSONObject object){
        BaoQuGameResponse results = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if(results == null){
            ResponseDispatcher.dispatchFailure(successListener,"");
            return;
        }
        response = results;
        ResponseDispatcher.dispatchSuccess(successListener,results);
    }

    /**
     * With a cached reply and a listener, the listener is called at once with the cached data and
     * again when the fresh request succeeds, so it can get two success calls. With nothing cached
     * it hears only from the network; a null listener skips the cached call but the request is
     * still sent.
     */
    public void loadGameList(ResponseListener<BaoQuGameResponse> successListener) {
        if(response != null && successListener != null){
            ResponseDispatcher.dispatchSuccess(successListener,response);
        }
        requestGameList(successListener);
    }

    private void onHotGameResponse(ResponseListener<BaoQuGameResponse> successListener, JSONObject object){
        BaoQuGameResponse results = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if(results == null){
            ResponseDispatcher.dispatchFailure(successListener,"");
            return;
        }
        response = results;
        ResponseDispatcher.dispatchSuccess(successListener,results);
    }

    /**
     * Same request pattern as requestRecommendGames, routed to onHotGameResponse.
     */
    public void requestHotGames(ResponseListener<BaoQuGameResponse> successListener){
        String apiPath = ServerUrls.getBaseUrl() + StringDecoder.decode("") + StringDecoder.decode("");
        NetRequest.requestBuilder(context)
                .setUrl(apiPath)
                .setMethod(Request.Method.POST)
                .setSuccessListener(object -> onHotGameResponse(successListener, object))
                .setFailListener(throwable -> ResponseDispatcher.dispatchFailure(successListener,throwable.getMessage()))
                .build()
                .request();
    }
    /**
     * The request loadGameList uses after any cached delivery; its reply goes to
     * onDefaultResponse.
     */
    public void requestGameList(ResponseListener<BaoQuGameResponse> successListener){
        String apiPath = ServerUrls.getBaseUrl() + StringDecoder.decode("") + StringDecoder.decode("");
        NetRequest.requestBuilder(context)
                .setUrl(apiPath)
                .setMethod(Request.Method.POST)
                .setSuccessListener(object -> onDefaultResponse(successListener, object))
                .setFailListener(throwable -> ResponseDispatcher.dispatchFailure(successListener,throwable.getMessage()))
                .build()
                .request();
    }

    /**
     * Same pattern, routed to onSpecialGameResponse.
     */
    public void requestSpecialGames(ResponseListener<BaoQuGameResponse> successListener){
        String apiPath = ServerUrls.getBaseUrl() + StringDecoder.decode("") + StringDecoder.decode("");
        NetRequest.requestBuilder(context)
                .setUrl(apiPath)
                .setMethod(Request.Method.POST)
                .setSuccessListener(object -> onSpecialGameResponse(successListener, object))
                .setFailListener(throwable -> ResponseDispatcher.dispatchFailure(successListener,throwable.getMessage()))
                .build()
                .request();
    }
    /**
     * Same pattern, routed to onNewGameResponse.
     */
    public void requestNewGames(ResponseListener<BaoQuGameResponse> successListener){
        String apiPath = ServerUrls.getBaseUrl() + StringDecoder.decode("") + StringDecoder.decode("");
        NetRequest.requestBuilder(context)
                .setUrl(apiPath)
                .setMethod(Request.Method.POST)
                .setSuccessListener(object -> onNewGameResponse(successListener, object))
                .setFailListener(throwable -> ResponseDispatcher.dispatchFailure(successListener,throwable.getMessage()))
                .build()
                .request();
    }
    /**
     * Sends the two values as a JSON body under two decoded keys. Passing null for either value
     * makes put drop that key. A JSONException from put is swallowed, so the request is still sent
     * with whatever fields were added.
     */
    public void submitGameRequest(String contentTerm, String email, ResponseListener<BaoQuGameResponse> successListener){
        String apiPath = ServerUrls.getBaseUrl() + StringDecoder.decode("") + StringDecoder.decode("");
        JSONObject param = new JSONObject();
        try {
            param.put(StringDecoder.decode(""),contentTerm);
            param.put(StringDecoder.decode(""),email);
        } catch (JSONException e) {
            // skip
        }
        NetRequest.requestBuilder(context)
                .setJsonBody(param)
                .setUrl(apiPath)
                .setMethod(Request.Method.POST)
                .setSuccessListener(object -> onSubmitGameResponse(successListener, object))
                .setFailListener(throwable -> ResponseDispatcher.dispatchFailure(successListener,throwable.getMessage()))
                .build()
                .request();
    }
}
