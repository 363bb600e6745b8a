/*
 * Counts ad loads whose position type is 6 or 4, keeping the running total in an MMKV store so it
 * survives restarts. Each new total is reported to the caller's callback as a string. The
 * constructor seeds the total from the store, and onAdLoaded increments it, logs it, notifies the
 * callback and writes it back, all under one write lock.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.utils.common.MmkvHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdRevenueListener {

    private static final String TAG = StringDecoder.decodeValue("");
    private static final String KEY_PREFIX = StringDecoder.decodeValue("");
    private static final String COUNT_KEY = StringDecoder.decodeValue("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    /**
     * Running total: read from the store at construction and changed only inside onAdLoaded, under
     * the write lock.
     */
    private int count;

    public AdShowCounter() {
        store = MmkvHelper.getMmkv(StringDecoder.decodeValue(""));
        count = store.getInt(StringDecoder.decodeValue(""), 0);
    }


    @Override
    public void onAdLoaded(AdLoader loader, RevenueCallback callback) {
        if (loader == null) {
            return;
        }
        int positionType = loader.getPositionType();
        // 只对广告位类型6和4计数，计数值持久化保存
        if (positionType == 6 || positionType == 4) {
            // The write lock keeps the increment, the value passed to the callback and the value
            // written to the store in step when loads arrive on several threads; finally releases
            // it even if the callback throws.
            lock.writeLock().lock();
            try {
                count = count + 1;
                String adPositionId = loader.getPositionId();
                LogUtils.logd(TAG, StringDecoder.decodeValue("") + adPositionId);
                LogUtils.logd(TAG, StringDecoder.decodeValue("") + count);
                callback.onRevenueChanged(String.valueOf(count));
                store.encode(COUNT_KEY, count);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void onReset(RevenueCallback callback) {

    }
}
