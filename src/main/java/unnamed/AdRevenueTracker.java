/*
 * Keeps a running count of ad shows and a running sum of eCPM values, derives an ARPU figure from
 * that sum, and saves all three as a JSON record in MMKV. When an ad loads, onAdLoaded passes the
 * loader's data to requestEcpm, which asks AdEcpmManager for an eCPM and hands the result to
 * recordRevenue. recordRevenue updates the totals under a write lock and stores them. It reports
 * the new ARPU through the callback only for a user created within the last 24 hours, and only
 * when the value changed. The constructor restores totals saved by earlier runs.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.adcore.utils.common.MmkvHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdRevenueListener {

    /**
     * JSON shape of the saved totals; the JSONField names set the stored keys, so renaming them
     * stops older records from mapping onto these fields.
     */
    private static class RevenueRecord {

        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String ecpm;

        @JSONField(name = "accumulativeARPU")
        public String arpu;

        /**
         * Numbers are passed as strings so the BigDecimal totals keep their exact digits when
         * serialized.
         */
        public static String toJsonString(int showCount, String ecpm, String arpu){
            RevenueRecord record = new RevenueRecord();
            record.showCount = showCount;
            record.ecpm = ecpm;
            record.arpu = arpu;
            return JSON.toJSONString(record);
        }

    }

    private static final String TAG = StringDecoder.decodeValue("");

    private static final String STORAGE_KEY = StringDecoder.decodeValue("");

    /**
     * Only the write lock is used, in recordRevenue, so eCPM results that arrive together update
     * the counters one at a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV storage = MmkvHelper.getMmkv(StringDecoder.decodeValue(""));

    private int showCount = 0;

    private BigDecimal accumulatedEcpm;

    private BigDecimal arpu;

    /**
     * With no stored string, or a record that parses to null, both BigDecimal totals fall back to
     * zero and the count stays 0.
     */
    public AdRevenueTracker(){
        String json = storage.decodeString(StringDecoder.decodeValue(""), null);
        if(!TextUtils.isEmpty(json)){
            RevenueRecord record = JSON.parseObject(json, RevenueRecord.class);
            if(record != null){
                showCount = record.showCount;
                accumulatedEcpm = new BigDecimal(record.ecpm);
                arpu = new BigDecimal(record.arpu);
            }
        }
        if(accumulatedEcpm == null){
            accumulatedEcpm = new BigDecimal(0);
        }
        if(arpu == null){
            arpu = new BigDecimal(0);
        }
    }

    private void recordRevenue(String positionId, IUserService userService, RevenueCallback callback, BigDecimal ecpm){
        lock.writeLock().lock();
        try{
            LogUtils.logd(TAG, StringDecoder.decodeValue("") + positionId);
            LogUtils.logd(TAG, StringDecoder.decodeValue("") + ecpm);
            LogUtils.logd(TAG, StringDecoder.decodeValue("") + showCount);
            LogUtils.logd(TAG, StringDecoder.decodeValue("") + accumulatedEcpm.toString());
            LogUtils.logd(TAG, StringDecoder.decodeValue("") + arpu.toString());

            // Count and sum are updated before ARPU is derived, so the new ARPU includes this
            // show.
            showCount = showCount + 1;
            accumulatedEcpm = accumulatedEcpm.add(ecpm);

            LogUtils.logd(TAG, StringDecoder.decodeValue("") + showCount);
            LogUtils.logd(TAG, StringDecoder.decodeValue("") + accumulatedEcpm.toString());
            // ARPU is the summed eCPM times 100 divided by 1000, rounded up to three decimals: a
            // sum of 12.5 gives 1250/1000 = 1.250, and 0.0005 gives 0.00005, which rounds up to
            // 0.001.
            BigDecimal newArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(TAG, StringDecoder.decodeValue("") + newArpu.toString());

            if(userService != null) {
                long createTime = userService.getUserInfoCTime();
                // 1000*60*60*24 is 86,400,000 ms, one day, which fits in an int.
                boolean isTimeValid = (System.currentTimeMillis() - createTime) <= 1000 * 60 * 60 * 24;
                if (isTimeValid) {
                    // compareTo ignores scale, so 1.25 and 1.250 count as equal and raise no
                    // callback.
                    if(newArpu.compareTo(arpu) != 0) {
                        LogUtils.logd(TAG, StringDecoder.decodeValue(""));
                        if(callback != null){
                            callback.onRevenueChanged(newArpu.toString());
                        }
                    }
                } else {
                    LogUtils.logd(TAG, StringDecoder.decodeValue(""));
                }
            }
            LogUtils.logd(TAG, StringDecoder.decodeValue(""));
            // ARPU and the totals are saved even when the callback was skipped, so the next
            // comparison is made against this value.
            arpu = newArpu;
            String jsonString = RevenueRecord.toJsonString(showCount, accumulatedEcpm.toString(), arpu.toString());
            storage.encode(STORAGE_KEY, jsonString);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Skips the eCPM request for a user created more than a day ago; when no IUserService is found
     * it still fetches, and recordRevenue then records the values without calling back.
     */
    private void requestEcpm(int positionType, String sourceType, String positionId, double ecpm, RevenueCallback callback){
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if(userService != null) {
            long createTime = userService.getUserInfoCTime();
            boolean isTimeValid = (System.currentTimeMillis() - createTime) <= 1000 * 60 * 60 * 24;
            if (!isTimeValid) {
                LogUtils.logd(TAG, StringDecoder.decodeValue(""));
                return;
            }
        }
        // The lambda captures userService and callback so that recordRevenue can repeat the age
        // check when the eCPM arrives.
        AdEcpmManager.getInstance().fetchEcpm(
                positionType,
                sourceType,
                positionId,
                ecpm,
                (BigDecimal d) -> recordRevenue(positionId, userService, callback, d));
    }

    @Override
    public int getType() {
        return 10029;
    }

    @Override
    public void onReset(RevenueCallback callback) {

    }

    @Override
    public void onAdLoaded(AdLoader adLoader, RevenueCallback callback) {
        this.requestEcpm(
                adLoader.getPositionType(),
                adLoader.getSource().getSourceType(),
                adLoader.getPositionId(),
                adLoader.getEcpm(),
                callback
        );
    }

}
