/*
 * Builds the ad SDK's analytics events. Each static report method fills a JSONObject from a
 * StatisticsAdBean, mostly through the shared helpers putAdPositionInfo and putAdBaseInfo, then
 * passes it with an event name to the singleton's uploadEvent. uploadEvent runs it through
 * buildEventParams, which layers the common device and app fields built once in the constructor,
 * the network, city and time, and the caller's params, and then tracks the result with the SDK's
 * statistics manager. Two event names also go to a third-party uploader. saveEvent tracks without
 * that step. reportAdRequestResult filters some results into debug logging only.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.blankj.utilcode.util.JsonUtils;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdConfigManager;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.sensorsdata.StatisticsDataAUtils;
import com.obraren.sceneadsdk.statistics.third_party.StatisticsManager;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计上报
 */
public class AdStatisticsReporter {


    // 用于打印日志
    public static String TAG = StringDecoder.decodeValue("");

    /**
     * The device and app fields, built once in the constructor and unmodifiable. buildEventParams
     * copies them into each event, so no event can change them.
     */
    private final Map<String, Object> commonParams;

    /**
     * 错误码对应的错误信息，多个信息以分隔符拼接
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        // The table read by isIgnoredError. Each error code maps to one message, or to several
        // joined by a separator. An entry whose message is empty makes any message for that code
        // count as ignored.
        errorMessages.put(310001, StringDecoder.decodeValue(""));
        errorMessages.put(40021, StringDecoder.decodeValue(""));
        errorMessages.put(40006, StringDecoder.decodeValue(""));
        errorMessages.put(40004, StringDecoder.decodeValue(""));
        errorMessages.put(40003, StringDecoder.decodeValue(""));
        errorMessages.put(20001, StringDecoder.decodeValue(""));
        errorMessages.put(6000, StringDecoder.decodeValue(""));
        errorMessages.put(5004, StringDecoder.decodeValue(""));
        errorMessages.put(200, "");
    }

    /**
     * Reads device, package and screen data once, when the holder class first loads.
     * SceneAdSdk.getApplication must already be set by then, and every later event reuses this
     * snapshot.
     */
    private AdStatisticsReporter() {
        commonParams = buildCommonParams();
    }

    private static AdStatisticsReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is made lazily and
     * only once, without explicit locking.
     */
    private static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE =
                new AdStatisticsReporter();
    }

    public static String getSdkVersion() {
        return BuildInfoReader.readStaticString();
    }

    /**
     * This path goes through saveEvent, so the event is only tracked and never passed to the
     * third-party uploader.
     */
    public static void reportEvent(String eventName, JSONObject eventParams) {
        getInstance().saveEvent(eventName, eventParams);
    }

    public static void reportBeanJson(StatisticsBean statisticsBean) {
        // The bean is serialized with fastjson, using a property filter built from its class, and
        // the string is then parsed into an org.json object. If that parse fails, the stack trace
        // is printed and nothing is uploaded.
        String jsonString = JSON.toJSONString(statisticsBean, new SimplePropertyPreFilter(statisticsBean.getClass()),
                new SerializerFeature[0]
        );
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
            getInstance().uploadEvent(StringDecoder.decodeValue(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告策略配置统计
     */
    public static void reportStrategyConfig(StatisticsAdBean statisticsData) {
        // Position info goes in first, then the strategy fields and timings. There is no null
        // guard, so the bean must not be null.
        JSONObject eventParams = new JSONObject();
        try {
            putAdPositionInfo(statisticsData, eventParams);
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStgType());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStgId());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStgName());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getCrowdId());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdModule());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdModuleName());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getConfigResultCode());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getConfigResultMessage());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStartRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getFinishRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdRequestTake());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The upload sits outside the try, so after a JSONException the event is still sent with
        // whatever fields were already set.
        getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
    }

    /**
     * 广告基础数据统计
     * 广告业务公共参数
     */
    public static void reportAdBasic(StatisticsAdBean statisticsData) {
        // A null bean is skipped here and in the other reports that guard. putAdBaseInfo catches
        // its own JSONException, so no try is needed.
        if (statisticsData == null) {
            return;
        }
        JSONObject eventParams = new JSONObject();
        putAdBaseInfo(statisticsData, eventParams);
        getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
    }

    /**
     * 广告加载缓存统计
     */
    public static void reportAdCache(StatisticsAdBean statisticsAdBean, long cacheUsableCount) {
        JSONObject eventParams = new JSONObject();

        try {
            // Unlike reportStrategyConfig, the upload sits inside this try, so a JSONException
            // while filling drops the whole event. There is no null guard, so the bean must not be
            // null.
            putAdPositionInfo(statisticsAdBean, eventParams);

            // Source, placement and strategy fields are put one by one here instead of through
            // putAdBaseInfo.
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getSourceId());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getPlacementId());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getStgId());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getStgName());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getCrowdId());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getAdModule());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getAdModuleName());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getStgType());

            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getAdEcpm());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getAdEcpmReveal());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getFillCount());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getUnitRequestNum());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getUnitRequestType());

            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getPriority());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getWeight());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getStratifyBestWaiting());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getStartRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getFinishRequestTime());
            // The caller's count of usable cached ads, not a bean field.
            eventParams.put(StringDecoder.decodeValue(""), cacheUsableCount);
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getSessionId());

            // The cached placement's fields come first and the current placement's follow, each
            // ecpm under the same -1 rule.
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getCachePlacementId());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getCacheSourceId());
            // -1 is treated as absent, so the field is left out rather than sent as -1.
            if (statisticsAdBean.getCachePlacementEcpm() != -1) {
                eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getCachePlacementEcpm());
            }
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getCachePlacementPriority());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getCurrentPlacementId());
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getCurrentSourceId());

            if (statisticsAdBean.getCurrentPlacementEcpm() != -1) {
                eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getCurrentPlacementEcpm());
            }
            eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getCurrentPlacementPriority());
            // The cache time is sent only when it is positive, so 0 and negative values are left
            // out.
            if (statisticsAdBean.getCacheTake() > 0) {
                eventParams.put(StringDecoder.decodeValue(""), statisticsAdBean.getCacheTake());
            }

            getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告点击统计
     */
    public static void reportAdClick(StatisticsAdBean statisticsData) {
        if (statisticsData == null) {
            return;
        }
        JSONObject eventParams = new JSONObject();
        try {
            putAdBaseInfo(statisticsData, eventParams);
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getUnitRequestNum());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getUnitRequestType());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStartRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getFinishRequestTime());
            // The field is left out when the bean has no ad-pool position.
            if (statisticsData.getAdpoolAdposId() != null) {
                // 广告池相关字段
                eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdpoolAdposId());
            }
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdClickTake());

            // The upload is inside the try, so a failed put drops the click event.
            getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频奖励
     */
    public static void reportAdReward(StatisticsAdBean statisticsData) {
        // Same layout as reportAdClick without the ad-pool field, ending with the reward time.
        if (statisticsData == null) {
            return;
        }
        JSONObject eventParams = new JSONObject();
        try {
            putAdBaseInfo(statisticsData, eventParams);
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getUnitRequestNum());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getUnitRequestType());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStartRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getFinishRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdRewardTake());

            getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频关闭
     */
    public static void reportAdRewardClose(StatisticsAdBean statisticsData) {
        // Same as reportAdReward, with the close time last.
        if (statisticsData == null) {
            return;
        }
        JSONObject eventParams = new JSONObject();
        try {
            putAdBaseInfo(statisticsData, eventParams);
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getUnitRequestNum());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getUnitRequestType());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStartRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getFinishRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdRewardCloseTake());

            getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告请求统计
     */
    public static void reportAdRequestCode(StatisticsAdBean statisticsData, int code) {
        // The request code comes from the caller and is sent beside the request timings.
        if (statisticsData == null) {
            return;
        }
        JSONObject eventParams = new JSONObject();
        try {
            putAdBaseInfo(statisticsData, eventParams);
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStartRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getFinishRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdRequestTake());
            eventParams.put(StringDecoder.decodeValue(""), code);

            getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告配置拉取结果统计
     */
    public static void reportConfigResult(StatisticsAdBean statisticsData) {
        // Carries no position or ad fields: only timings, the config result code and the two
        // global flags. The bean must not be null, and because the upload is outside the try, a
        // JSONException still lets the partial event go out.
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStartRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getFinishRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdRequestTake());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getConfigResultCode());

            // Both flags are read from the live config and SDK params at report time, not from the
            // bean.
            eventParams.put(StringDecoder.decodeValue(""), AdConfigManager.getInstance().getConfigFlag());
            eventParams.put(StringDecoder.decodeValue(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
    }

    /**
     * 广告请求结果统计
     */
    public static void reportAdRequestResult(StatisticsAdBean statisticsData, int code, String msg) {
        // There are three outcomes. A bean not marked for source upload is never sent. A result
        // whose strategy type matches one value and whose code and message are not ignored is not
        // sent either. Everything else is uploaded. The first two outcomes only log, and only when
        // SceneAdSdk.isDebug() is true.
        if (statisticsData == null) return;

        if (!statisticsData.isSourceRequestUpload()) {
            if (SceneAdSdk.isDebug()) {
                try {
                    // 调试模式下只打印，不上报
                    JSONObject eventParams = new JSONObject();
                    putAdBaseInfo(statisticsData, eventParams);
                    eventParams.put(StringDecoder.decodeValue(""), code);
                    eventParams.put(StringDecoder.decodeValue(""), msg);
                    eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStartRequestTime());
                    eventParams.put(StringDecoder.decodeValue(""), statisticsData.getFinishRequestTime());
                    eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdRequestTake());

                    // The log line wraps the params under a fixed label and pretty-prints the
                    // whole object with JsonUtils.
                    JSONObject adapterLoggerParams = new JSONObject();
                    adapterLoggerParams.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
                    adapterLoggerParams.put(StringDecoder.decodeValue(""), eventParams);

                    // Nothing is tracked on this path; the log is the only trace of the result.
                    LogUtils.logd(TAG, JsonUtils.formatJson(adapterLoggerParams.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The method returns whether or not debug is on, so a bean not marked for source
            // upload always stops here.
            return;
        }

        // getStgType must not be null here. Example: for the matching strategy type, a code absent
        // from errorMessages is not ignored, so the result is only logged. A code whose listed
        // message matches falls through and is uploaded.
        if (statisticsData.getStgType().equals(StringDecoder.decodeValue("")) && !isIgnoredError(code, msg)) {
            if (SceneAdSdk.isDebug()) {
                try {
                    // 调试模式下只打印，不上报
                    JSONObject eventParams = new JSONObject();
                    putAdBaseInfo(statisticsData, eventParams);
                    eventParams.put(StringDecoder.decodeValue(""), code);
                    eventParams.put(StringDecoder.decodeValue(""), msg);
                    eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStartRequestTime());
                    eventParams.put(StringDecoder.decodeValue(""), statisticsData.getFinishRequestTime());
                    eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdRequestTake());

                    JSONObject adapterLoggerParams = new JSONObject();
                    adapterLoggerParams.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
                    adapterLoggerParams.put(StringDecoder.decodeValue(""), eventParams);

                    LogUtils.logd(TAG, JsonUtils.formatJson(adapterLoggerParams.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // Reached for other strategy types, or for an ignored error of the matching type.
        JSONObject eventParams = new JSONObject();
        try {
            putAdBaseInfo(statisticsData, eventParams);
            // The same fields as the debug logs above, this time uploaded.
            eventParams.put(StringDecoder.decodeValue(""), code);
            eventParams.put(StringDecoder.decodeValue(""), msg);
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStartRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getFinishRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdRequestTake());

            getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告展示统计
     */
    public static void reportAdImpression(StatisticsAdBean statisticsData) {
        if (statisticsData == null) {
            return;
        }
        JSONObject eventParams = new JSONObject();
        try {
            putAdBaseInfo(statisticsData, eventParams);
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getImpressionType());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getImpressionOrder());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStartRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getFinishRequestTime());
            if (statisticsData.getAdpoolAdposId() != null) {
                // 广告池专有业务数据
                eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdpoolAdposId());
            }
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdImpressionTake());
            // 广告池专用指标
            if (statisticsData.getWinAdPoolCachePlacementEcpm() != -1) {
                eventParams.put(StringDecoder.decodeValue(""), statisticsData.getWinAdPoolCachePlacementEcpm());
            }

            getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告展示返回结果
     */
    public static void reportAdImpressionResult(StatisticsAdBean statisticsData, int code, String errorReq) {
        if (statisticsData == null) {
            return;
        }
        JSONObject eventParams = new JSONObject();
        try {
            putAdBaseInfo(statisticsData, eventParams);
            eventParams.put(StringDecoder.decodeValue(""), code);
            eventParams.put(StringDecoder.decodeValue(""), errorReq);
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getImpressionType());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getImpressionOrder());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStartRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getFinishRequestTime());
            if (statisticsData.getAdpoolAdposId() != null) {
                // 广告池专有业务数据
                eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdpoolAdposId());
            }
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdImpressionTake());

            // -1 again means the cached ad-pool ecpm is left out.
            if (statisticsData.getAdPoolCachePlacementEcpm() != -1) {
                eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdPoolCachePlacementEcpm());
            }
            // The bean's today and total impression counts are sent with every result, success or
            // not.
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getTodayImpTimes());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getTotalImpTimes());

            // Code 200 takes the first branch and any other code the second; the params are the
            // same on both.
            if (code == 200) {
                //展示成功上报
                getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
            } else {
                //展示失败上报
                getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告位会话Id统计
     */
    public static void reportAdPositionSession(StatisticsAdBean statisticsData) {
        // Only the position id and session id go in, plus the two global flags. There is no null
        // guard, so the bean must not be null.
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdPosId());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getSessionId());

            eventParams.put(StringDecoder.decodeValue(""), AdConfigManager.getInstance().getConfigFlag());
            eventParams.put(StringDecoder.decodeValue(""), SceneAdSdk.getParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
    }

    /**
     * 广告曝光
     * 只上报广告业务公共参数
     */
    public static void reportAdExposure(StatisticsAdBean statisticsData) {
        // reportAdExposure, reportAdSourceInfo and reportAdCommonEvent each build the same
        // base-info event with nothing added.
        if (statisticsData == null) {
            return;
        }
        JSONObject eventParams = new JSONObject();
        putAdBaseInfo(statisticsData, eventParams);
        getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
    }

    /**
     * 广告源信息
     * 只上报广告业务公共参数
     */
    public static void reportAdSourceInfo(StatisticsAdBean statisticsData) {
        if (statisticsData == null) {
            return;
        }
        JSONObject eventParams = new JSONObject();
        putAdBaseInfo(statisticsData, eventParams);
        getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
    }

    /**
     * 只上报广告业务公共参数的事件
     */
    public static void reportAdCommonEvent(StatisticsAdBean statisticsData) {
        if (statisticsData == null) {
            return;
        }
        JSONObject eventParams = new JSONObject();
        putAdBaseInfo(statisticsData, eventParams);
        getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
    }


    /**
     * 广告关闭
     * 1.广告业务公共参数
     * 2.广告关闭上报
     */
    public static void reportAdClose(StatisticsAdBean statisticsData) {
        if (statisticsData == null) {
            return;
        }
        JSONObject eventParams = new JSONObject();
        try {
            putAdBaseInfo(statisticsData, eventParams);
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getUnitRequestNum());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getUnitRequestType());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getStartRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getFinishRequestTime());
            eventParams.put(StringDecoder.decodeValue(""), statisticsData.getAdCloseTake());

            getInstance().uploadEvent(StringDecoder.decodeValue(""), eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录事件，特定事件同时交给第三方统计上传
     */
    public void uploadEvent(String eventName, JSONObject params) {
        // Builds the full params and tracks them with the SDK's own StatisticsManager. Its fully
        // qualified name keeps it apart from the imported third-party StatisticsManager. A
        // JSONException while building drops the event silently.
        try {
            JSONObject eventParams = buildEventParams(eventName, params);
            com.obraren.sceneadsdk.statistics.StatisticsManager.getInstance(SceneAdSdk.getApplication()).trackEvent(eventName, eventParams);
            // Only these two names reach execUpload; every other event is tracked only.
            if (eventName.equals(StringDecoder.decodeValue("")) || eventName.equals(StringDecoder.decodeValue(""))) {
                StatisticsManager.getInstance().execUpload(SceneAdSdk.getApplication(), eventName, eventParams);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 记录事件
     */
    public void saveEvent(String eventName, JSONObject params) {
        // Same as uploadEvent without the third-party step.
        try {
            JSONObject eventParams = buildEventParams(eventName, params);
            com.obraren.sceneadsdk.statistics.StatisticsManager.getInstance(SceneAdSdk.getApplication()).trackEvent(eventName, eventParams);
        } catch (JSONException e) {
        }
    }

    /**
     * 构建事件参数：公共参数、网络、城市、时间，并合并传入的参数
     */
    private JSONObject buildEventParams(String eventName, JSONObject params) throws JSONException {
        // The common map is copied into a fresh object, so later puts touch only this event.
        JSONObject eventParams = new JSONObject(commonParams);
        String networkName = NetworkTypeHelper.getNetworkName(SceneAdSdk.getApplication());
        eventParams.put(StringDecoder.decodeValue(""), networkName);
        eventParams.put(StringDecoder.decodeValue(""), ServiceLocator.getService(ISdkConfigService.class).getCity());
        // java.sql.Timestamp.toString gives the local date and time in the yyyy-mm-dd hh:mm:ss.f
        // form.
        eventParams.put(StringDecoder.decodeValue(""), new Timestamp(System.currentTimeMillis()).toString());
        // Network, city and time are put before the merge and the last three fields after it.
        // Because put replaces, those three always hold the values set here, whatever the merge
        // brought in.
        StatisticsDataAUtils.mergeParams(params, eventParams);

        // A boolean from comparing the network name with one fixed value.
        eventParams.put(StringDecoder.decodeValue(""), networkName.equals(StringDecoder.decodeValue("")));
        eventParams.put(StringDecoder.decodeValue(""), networkName);
        // This is true for every event built here.
        eventParams.put(StringDecoder.decodeValue(""), true);
        if (SceneAdSdk.isDebug()) {
            JSONObject all = new JSONObject();
            // In debug, events whose name starts with one prefix log only the caller's params; all
            // others log the full merged params.
            if (eventName.startsWith(StringDecoder.decodeValue(""))) {
                all.put(eventName, params);
            } else {
                all.put(eventName, eventParams);
            }
            LogUtils.logd(TAG, JsonUtils.formatJson(all.toString()));
        }
        return eventParams;
    }

    /**
     * 构建事件公共参数
     *
     * @return 返回参数
     */
    private Map<String, Object> buildCommonParams() {
        Map<String, Object> commonParams = new HashMap<>();

        commonParams.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
        commonParams.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
        String osKey = StringDecoder.decodeValue("");
        String release = Build.VERSION.RELEASE;
        // A null release falls back to a fixed value.
        commonParams.put(osKey, release == null ? StringDecoder.decodeValue("") : release);

        // 操作系统信息
        commonParams.put(StringDecoder.decodeValue(""), release == null ? StringDecoder.decodeValue("") : release);

        // 设备信息
        commonParams.put(StringDecoder.decodeValue(""), StatisticsDataAUtils.getDeviceId());
        commonParams.put(StringDecoder.decodeValue(""), StatisticsDataAUtils.getDeviceId());
        commonParams.put(StringDecoder.decodeValue(""), Build.BRAND);
        String deviceModel = Build.MODEL;
        // An empty model falls back to fixed values; otherwise the model is trimmed.
        if (TextUtils.isEmpty(deviceModel)) {
            commonParams.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            commonParams.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
        } else {
            commonParams.put(StringDecoder.decodeValue(""), deviceModel.trim());
            commonParams.put(StringDecoder.decodeValue(""), deviceModel.trim());
        }

        try {
            // Flag 0 asks only for basic package info. If the lookup fails, the version fields are
            // left out entirely.
            PackageInfo packageInfo = SceneAdSdk.getApplication().getPackageManager().getPackageInfo(SceneAdSdk.getApplication().getPackageName(), 0);
            commonParams.put(StringDecoder.decodeValue(""), packageInfo.versionName);
            commonParams.put(StringDecoder.decodeValue(""), packageInfo.versionCode);
            commonParams.put(StringDecoder.decodeValue(""), packageInfo.versionName);
        } catch (Exception e) {
            // 这里不做处理
        }

        // 屏幕相关信息
        DisplayMetrics dm = SceneAdSdk.getApplication().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            Display display = ((WindowManager) SceneAdSdk.getApplication().getSystemService(StringDecoder.decodeValue(""))).getDefaultDisplay();
            int screenOrientation = display.getRotation();
            // On API 17 and later, the real display size replaces the metrics size, since the
            // metrics can leave out parts of the screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);

                width = point.x;
                height = point.y;
            }
            // The rotation goes to the helpers together with both sizes.
            commonParams.put(StringDecoder.decodeValue(""), StatisticsDataAUtils.getScreenWidth(screenOrientation, width, height));
            commonParams.put(StringDecoder.decodeValue(""), StatisticsDataAUtils.getScreenHeight(screenOrientation, width, height));
            commonParams.put(StringDecoder.decodeValue(""), StatisticsDataAUtils.getScreenWidth(screenOrientation, width, height));
            commonParams.put(StringDecoder.decodeValue(""), StatisticsDataAUtils.getScreenHeight(screenOrientation, width, height));
        } catch (Exception e) {
            commonParams.put(StringDecoder.decodeValue(""), width);
            commonParams.put(StringDecoder.decodeValue(""), height);
            commonParams.put(StringDecoder.decodeValue(""), width);
            commonParams.put(StringDecoder.decodeValue(""), height);
        }

        String androidId = Machine.getDeviceAndroidId(SceneAdSdk.getApplication());
        // The Android id is put only when it is not empty.
        if (!TextUtils.isEmpty(androidId)) {
            commonParams.put(StringDecoder.decodeValue(""), androidId);
            commonParams.put(StringDecoder.decodeValue(""), androidId);
        }

        // The product id from SceneAdSdk, captured once, since this map is built only at
        // construction.
        commonParams.put(StringDecoder.decodeValue(""), SceneAdSdk.getPrdid());
        commonParams.put(StringDecoder.decodeValue(""), 636);
        commonParams.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
        commonParams.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
        commonParams.put(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
        // The map is read-only, so the shared map cannot change after construction.
        return Collections.unmodifiableMap(commonParams);
    }

    /**
     * 广告位业务通用数据 {adPosId，adPosName，adPositionType}
     */
    private static void putAdPositionInfo(StatisticsAdBean reportBean, JSONObject httpParams) {
        // Puts the position ids and names, the limits, the two global flags and the load mode,
        // then the user's current IP and city when a user service and its WeChat login info both
        // exist. A JSONException prints its stack trace and skips the remaining fields.
        try {
            httpParams.put(StringDecoder.decodeValue(""), reportBean.getPositionId());
            httpParams.put(StringDecoder.decodeValue(""), reportBean.getAdPosId());
            httpParams.put(StringDecoder.decodeValue(""), reportBean.getAdPosDbId());
            String vAdPosId = reportBean.getvAdPosId();
            // Without a virtual position id, the same two fields get the real id and name; for
            // example, an empty vAdPosId sends getAdPosId and getAdPosName there.
            if (TextUtils.isEmpty(vAdPosId)) {
                httpParams.put(StringDecoder.decodeValue(""), reportBean.getAdPosId());
                httpParams.put(StringDecoder.decodeValue(""), reportBean.getAdPosName());
            } else {
                httpParams.put(StringDecoder.decodeValue(""), vAdPosId);
                httpParams.put(StringDecoder.decodeValue(""), reportBean.getvAdPosName());
            }
            httpParams.put(StringDecoder.decodeValue(""), reportBean.getAdPosName());
            httpParams.put(StringDecoder.decodeValue(""), reportBean.getAdPositionType());
            httpParams.put(StringDecoder.decodeValue(""), reportBean.getAdPositionTypeName());
            httpParams.put(StringDecoder.decodeValue(""), reportBean.getShowLimit());
            httpParams.put(StringDecoder.decodeValue(""), reportBean.getEcpmLimit());
            // The config flag and group-package support are read globally on each report.
            httpParams.put(StringDecoder.decodeValue(""), AdConfigManager.getInstance().getConfigFlag());
            httpParams.put(StringDecoder.decodeValue(""), SceneAdSdk.getParams().isSupportGroupPackages());
            httpParams.put(StringDecoder.decodeValue(""), reportBean.getLoadMode());

            // 登录用户的当前IP和城市
            IUserService userService = ServiceLocator.getService(IUserService.class);
            // If either the service or the login info is null, IP and city are left out.
            if (userService != null) {
                WxUserLoginResult userInfo = userService.getWxUserInfo();
                if (userInfo != null) {
                    String currentIp = userInfo.getCurrentIp();
                    String currentCity = userInfo.getCurrentCity();
                    // org.json's put removes the key for a null value, so a missing IP or city
                    // simply leaves its field out.
                    httpParams.put(StringDecoder.decodeValue(""), currentIp);
                    httpParams.put(StringDecoder.decodeValue(""), currentCity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告业务公共数据_存在具体的广告上报使用
     */
    private static void putAdBaseInfo(StatisticsAdBean reportBean, JSONObject eventParams) {
        // Position info comes first and handles its own failures, so this method only catches the
        // JSONException from its own puts.
        putAdPositionInfo(reportBean, eventParams);
        try {
            // Source, placement, mediation and strategy fields are always put; a null among them
            // removes its key, as put does with null.
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getSourceId());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getPlacementId());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getMediation());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getMediationId());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getStgId());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getStgName());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getCrowdId());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdModule());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdModuleName());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getStgType());

            // -1 is treated as absent for the waiting time, and the optional strings below go in
            // only when they are not empty.
            long stratifyBestWaiting = reportBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                eventParams.put(StringDecoder.decodeValue(""), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(reportBean.getAderIds())) {
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getAderIds());
            }
            if (!TextUtils.isEmpty(reportBean.getAdAppName())) {
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(reportBean.getAdAppPackageName())) {
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(reportBean.getAdAppDeveloperName())) {
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(reportBean.getAdReflectionAbnormalClassName())) {
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(reportBean.getAdvertiser())) {
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(reportBean.getAdTitle())) {
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdTitle());
            }

            if (!TextUtils.isEmpty(reportBean.getAdDesc())) {
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdDesc());
            }

            if (!TextUtils.isEmpty(reportBean.getAdIcon())) {
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdIcon());

            }

            if (!TextUtils.isEmpty(reportBean.getAdImage())) {
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdImage());
            }
            // A null promotion ecpm is left out.
            if (reportBean.getPromotionPrdEcpm() != null) {
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getPromotionPrdEcpm());
            }


            // Ecpm, revealed ecpm and ad type are always sent; the style name is sent only when it
            // is not empty.
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdEcpm());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdEcpmReveal());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdType());
            String adStyleName = reportBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                eventParams.put(StringDecoder.decodeValue(""), adStyleName);
            }
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdStyle());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdMode());

            // Priority, weight and session id are sent for every ad event.
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getPriority());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getWeight());
            eventParams.put(StringDecoder.decodeValue(""), reportBean.getSessionId());
            // The version code is sent only alongside a non-empty version name.
            if (!TextUtils.isEmpty(reportBean.getAdSdkVersionName())) {
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdSdkVersionCode());
                eventParams.put(StringDecoder.decodeValue(""), reportBean.getAdSdkVersionName());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An error counts as ignored when its code is listed and its message matches. Example: a
     * listed code whose value holds messages A and B joined by the separator matches msg B but not
     * C. A value without the separator must equal msg exactly, so a null msg never matches. An
     * unlisted code gives false.
     */
    private static boolean isIgnoredError(int errorCode, String msg) {
        if (errorMessages.containsKey(errorCode)) {
            String value = errorMessages.get(errorCode);
            if (TextUtils.isEmpty(value)) {
                return true;
            }
            if (value != null) {
                if (value.contains(StringDecoder.decodeValue(""))) {
                    String[] split = value.split(StringDecoder.decodeValue(""));
                    for (String split1 : split) {
                        if (split1.equals(msg)) {
                            return true;
                        }
                    }
                } else {
                    return value.equals(msg);
                }
            }

        }
        return false;
    }
}
