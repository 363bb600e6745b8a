/*
 * Sends one bid request per requestBid call. It resolves the bid server address, serializes a
 * BidRequest built from the app id, ad source, position and buyer id to JSON, and posts it through
 * the Volley queue behind BaseNetRequest. The answer is parsed into a BidResponse. Each outcome
 * reaches the callback either through onSuccess with a non-null response or through onFail with a
 * text reason.
 */
package com.obraren.sceneadsdk.mobvistacore;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.net.RequestCallback;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import standin.MintegralBidServer;

import unnamed.BidRequest;
import unnamed.BidResponse;

/**
 * Asks Mintegral's bid server (here its stand-in, standin.MintegralBidServer) for a bid on one ad code: posts an
 * OpenRTB BidRequest and hands on the parsed BidResponse or the failure.
 */
public class MobvistaBidController {
    /**
     * Created eagerly; the controller keeps no per-request state, so one instance serves every
     * caller.
     */
    private static final MobvistaBidController INSTANCE = new MobvistaBidController();

    public static MobvistaBidController getInstance() {
        return INSTANCE;
    }

    public void requestBid(String appId, AdWorkerParams params, AdSourceType adSourceType, String positionId,
                           String buyerUid, RequestCallback<BidResponse> callback) {
        String bidUrl;
        try {
            // An address failure is reported synchronously, before anything is queued, and ends
            // the call.
            bidUrl = MintegralBidServer.bidUrl();
        } catch (IOException e) {
            callback.onFail("no bid server: " + e.getMessage());
            return;
        }
        // The body is serialized once here, so getBody returns the same bytes if Volley asks for
        // them more than once.
        String body = JSON.toJSONString(buildRequest(appId, adSourceType, positionId, buyerUid));
        StringRequest request = new StringRequest(Request.Method.POST, bidUrl, response -> {
            BidResponse bid;
            try {
                // An empty answer parses to null and takes the empty-answer branch; malformed JSON
                // throws and is reported with the parser's message.
                bid = JSON.parseObject(response, BidResponse.class);
            } catch (Exception e) {
                callback.onFail("bad bid answer: " + e.getMessage());
                return;
            }
            if (bid == null) {
                callback.onFail("empty bid answer");
            } else {
                callback.onSuccess(bid);
            }
        }, error -> callback.onFail(String.valueOf(error))) {
            @Override
            public byte[] getBody() {
                // Overriding getBody and getBodyContentType makes this StringRequest send the JSON
                // text as a UTF-8 body with a JSON content type instead of form parameters.
                return body.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // 5000 ms timeout, zero retries and backoff multiplier 1, so a slow or failed bid is
        // reported once rather than sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        BaseNetRequest.enqueue(request);
    }

    private static BidRequest buildRequest(String appId, AdSourceType adSourceType, String positionId, String buyerUid) {
        BidRequest request = new BidRequest();
        // A fresh random UUID per call, so no two requests share an id.
        request.id = UUID.randomUUID().toString();
        request.auction = 1;
        BidRequest.Impression impression = new BidRequest.Impression();
        // The single impression gets id 1, and positionId fills both its tagId and its
        // placementId.
        impression.id = "1";
        impression.tagId = positionId;
        impression.placementId = positionId;
        // String.valueOf turns a null ad source into the text null rather than throwing.
        impression.displayManager = String.valueOf(adSourceType);
        request.impressions = Collections.singletonList(impression);
        request.user = new BidRequest.User();
        request.user.buyerId = buyerUid;
        request.device = new BidRequest.Device();
        // Make, model and OS version come from android.os.Build at call time.
        request.device.make = Build.MANUFACTURER;
        request.device.model = Build.MODEL;
        request.device.osVersion = Build.VERSION.RELEASE;
        request.app = new BidRequest.App();
        request.app.appId = appId;
        return request;
    }
}
