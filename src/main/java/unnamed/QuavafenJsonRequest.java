/*
 * Sends a JSON POST through OkHttp while keeping the Volley listener interface of BaseNetRequest.
 * startRequest builds the request from url, a body from transformJson and an Authorization header
 * from transformHeader, then enqueues it. The OkHttp callback passes failures and responses
 * through dispatchError and dispatchResponse to deliverError and parseResponse, which call the
 * error or success listener. cancelRequest cancels the call and clears both listeners, so anything
 * that arrives later is dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.obraren.content.ContentLog;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.QuavafenServerError;
import com.obraren.sceneadsdk.base.utils.ByteUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuavafenJsonRequest extends BaseNetRequest {

    /**
     * Holds the builder passed to the base class and an optional map of extra header entries.
     */
    private ContentRequestBuilder config;
    /**
     * The last enqueued call, replaced on each startRequest and cleared by cancelRequest.
     */
    private Call currentCall;


    public QuavafenJsonRequest(ContentRequestBuilder config) {
        super(config.builder);
        this.config= config;
    }



    /**
     * Runs on OkHttp's callback thread, so the listeners are also called on that thread.
     */
    private void parseResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            deliverError( new NullPointerException("无响应体") );
            return;
        }
        String bodyText = ByteUtils.bytesToString(body.bytes());
        try {
            JSONObject json = new JSONObject(bodyText);
            int code = json.optInt("code");
            // optInt gives 0 when "code" is missing, and only SUCCESS_CODE counts as success.
            // optJSONObject gives null when "data" is missing, and that null is passed on to the
            // listener.
            if (code == SUCCESS_CODE){
                JSONObject data = json.optJSONObject("data");
                // Copying the field to a local first means that a cancelRequest clearing it after
                // the null check cannot cause a NullPointerException.
                com.android.volley.Response.Listener<JSONObject> listener = successListener;
                if (listener != null) {
                    listener.onResponse(data);
                }
            } else {
                String message = json.optString("msg");
                // A non-success code and its "msg" text are packed into a QuavafenServerError for
                // the error listener.
                QuavafenServerError error = new QuavafenServerError();
                error.setErrorCode(code);
                error.setMessage(message);
                deliverError(error);
            }

        } catch (JSONException e) {
            // A body that is not valid JSON is also reported through the error listener.
            deliverError(e);
        }


    }

    private Request buildRequest() {
        return new Request.Builder()
                .url(url)
                .post(buildBody())
                .headers(buildHeaders())
                .build();
    }

    /**
     * 以下两个方法用于监听
     */
    public static void dispatchError(QuavafenJsonRequest request, Exception e) {
        request.deliverError(e);
    }

    public static void dispatchResponse(QuavafenJsonRequest request, Response response)
            throws IOException{
        request.parseResponse(response);
    }



    private RequestBody buildBody() {

        return RequestBody.create(
                MediaType.parse("application/json"),
                transformJson().toString());
    }


    private void deliverError(Exception e) {
        // After cancelRequest the listener is null, so errors are silently dropped.
        com.android.volley.Response.ErrorListener listener = errorListener;
        if (listener == null) {
            return;
        }

        // If the converter returns null, no error is delivered.
        VolleyError error = VolleyErrorConverter.convert(e);
        if (error != null) {
            listener.onErrorResponse(error);
        }
    }

    private Headers buildHeaders() {
        String headers = null;
        try {
            // A failure while building the header is only logged, and the request is then sent
            // without an Authorization header.
            headers = transformHeader(false);
        } catch (JSONException e) {
            ContentLog.e("NetRequest_OkHttp", e);
        }
        if (headers == null || headers.isEmpty()) {
            return Headers.of();
        }

        // The whole merged JSON header string is sent as a single Authorization value.
        return new Headers.Builder()
                .add("Authorization", headers)
                .build();
    }



    @Override
    public String transformHeader(boolean isNew) throws JSONException {

        String header = super.transformHeader(isNew);

        // An empty base header is returned unchanged, so the config entries are merged only when a
        // base header exists.
        if (TextUtils.isEmpty(header)) {
            return header;
        }
        Map<String, String> headers = config.headers;
        if (headers == null) {
            return header;
        }
        JSONObject headerJson = new JSONObject(header);
        for(String key : headers.keySet()){
            // Base entries win and config only fills in missing keys: base {"a":1} with config
            // {a:2, b:3} gives {"a":1,"b":"3"}.
            if (!headerJson.has(key)){
                headerJson.put(key, headers.get(key));
            }
        }
        return headerJson.toString();
    }




    @Override
    public JSONObject transformJson() {

        return super.transformJson();
    }

    public final void startRequest() {
        OkHttpClient httpClient = HttpClientProvider.getHttpClient();
        Request request = buildRequest();

        currentCall = httpClient.newCall(request);
        currentCall.enqueue( new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dispatchError(QuavafenJsonRequest.this,e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response of a cancelled call is closed to release the connection, and it is
                // never parsed or delivered.
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                dispatchResponse(QuavafenJsonRequest.this,response);
            }
        } );
    }

    public final void cancelRequest() {
        // The call is cleared only if it was not already cancelled. The listeners are cleared in
        // every case.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
            currentCall = null;
        }
        errorListener = null;
        successListener = null;
    }

    public void setSuccessListener(com.android.volley.Response.Listener<JSONObject> successListener) {
        this.successListener = successListener;
    }

    public void setErrorListener(com.android.volley.Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

}
