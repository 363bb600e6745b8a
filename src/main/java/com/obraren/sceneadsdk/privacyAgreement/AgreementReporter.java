/*
 * Sends agreement analytics events through the shared SensorsTracker instance. Each event is a
 * JSONObject of integer properties under decoded keys, tracked with a decoded event name. The
 * nested interfaces hold the integer codes callers pass in: event types, show/agree/disagree
 * actions and two source types.
 */
package com.obraren.sceneadsdk.privacyAgreement;

import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.sensorsdata.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户协议相关的数据统计
 *
 */
public class AgreementReporter {

    /**
     * Puts action first, then type. A JSONException is only printed, and the event is still
     * tracked with whatever properties were added before it.
     */
    public static void reportIntPair(int type, int action) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decodeValue(""), action);
            properties.put(StringDecoder.decodeValue(""), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track(StringDecoder.decodeValue(""), properties);
    }

    /**
     * Follows the same steps as reportIntPair: action, then type, then one track call.
     */
    public static void reportIntPairCopy(int type, int action) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decodeValue(""), action);
            properties.put(StringDecoder.decodeValue(""), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track(StringDecoder.decodeValue(""), properties);
    }

    /**
     * Single-property form, where only the action code is sent.
     */
    public static void reportInt(int action) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decodeValue(""), action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track(StringDecoder.decodeValue(""), properties);
    }

    public interface EventType {

        int EVENT_ONE = 1;
        int EVENT_TWO = 2;
        int EVENT_THREE = 3;
        int EVENT_FOUR = 4;
        int EVENT_FIVE = 5;
        int EVENT_SIX = 6;
    }

    public interface ActionType {

        int ACTION_SHOW = 1;
        int ACTION_AGREE = 2;
        int ACTION_DISAGREE = 3;
    }

    public interface SourceType {

        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
    }
}
