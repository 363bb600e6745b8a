/*
 * Queues statistics work onto a Handler so that database writes, clears and batch flushes run one
 * message at a time through handleMessage. The enqueue methods build a message code and payload,
 * and dispatchMessage performs the Room operation. A flush moves every stored row into StatCache
 * inside a transaction whose body is this class's call method. A locked-database failure is
 * retried up to twice with growing delays, with the payload wrapped in PayloadWrapper to count
 * attempts. Before each message, a wrapper is installed once around a Runnable inside Room's
 * InvalidationTracker so that its exceptions are logged instead of thrown.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.obraren.sceneadsdk.base.net.ApiUrls;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;
import com.obraren.sceneadsdk.statistics.cache.repository.StatRepository;
import com.xmbranch.app.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 统计处理器
 *
 */
 final class StatHandler implements Handler.Callback, Callable<List<Stat>> {


    /**
     * Message codes for dispatchMessage: clear all rows, insert stats parsed from JSON, flush when
     * enough rows exist, and insert one Stat.
     */
    private static final int MSG_CLEAR_ALL = 101;
    private static final int MSG_UPLOAD_JSON = 102;
    private static final int MSG_FLUSH_BATCH = 103;
    private static final int MSG_SAVE_STAT = 104;

    // 统计监听器，用于主动上传统计
    private final FlushScheduler listener;
    
    // 消息处理实现类
    private final Handler handler;

    /**
     * 统计缓存
     */
    private final StatCache statCache;

    /**
     * 是否已包装InvalidationTracker中的刷新任务
     */
    private volatile boolean hookInstalled = false;

    StatHandler(EventUploader uploader, FlushScheduler listener) {
        statCache = new StatCache(uploader);
        this.listener = listener;
        // Every message sent by the methods below is handled by this object's handleMessage.
        handler = StatUtils.createHandler(StringDecoder.decodeValue(""), this);
    }

    private void hookInvalidationTracker() {
        // hookInstalled is set only after a successful swap, so a null field or a reflection
        // failure means the attempt is repeated on the next message.
        if (hookInstalled) {
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decodeValue(""));
            field.setAccessible(true);
            // 包装原有任务，避免其执行时抛出异常
            final Runnable original = (Runnable) field.get(tracker);
            if (original == null) {
                return;
            }
            field.set(tracker, new Runnable() {
                @Override
                public void run() {
                    try {
                        original.run();
                    } catch (Exception e) {
                        // 不影响正常流程，直接吞错
                        LogUtils.loge(StringDecoder.decodeValue(""), e);
                    }
                }
            });
            hookInstalled = true;
        } catch (Exception e) {
            LogUtils.loge(StringDecoder.decodeValue(""), e);
        }
    }

    private void dispatchMessage(Message msg) {
        Object object = msg.obj;
        switch (msg.what) {
            // 清空所有数据
            case MSG_CLEAR_ALL:
                StatRepository.getDao().deleteAll();
                StatRepository.getDao().deleteExpired();
                StatUtils.log(StringDecoder.decodeValue(""));
                break;

            // 将Json中的事件批量转化为对象写入db
            case MSG_UPLOAD_JSON:
                // After a retry, msg.obj holds a PayloadWrapper, so every case unwraps it before
                // casting the payload.
                JSONObject json = object instanceof PayloadWrapper ? (JSONObject) ((PayloadWrapper)object).payload : (JSONObject) object;
                List<Stat> stats = StatUtils.parseStats(json);
                if (stats != null && !stats.isEmpty()) {
                    StatRepository.getDao().insertAll(stats);
                    StatUtils.log(StringDecoder.decodeValue("") + stats);
                }
                break;

            // 批量flush操作
            case MSG_FLUSH_BATCH:
                StatUtils.log(StringDecoder.decodeValue(""));
                int statCacheSize = object instanceof PayloadWrapper ?
                        (int) ((PayloadWrapper) object).payload : (int) object;
                int existsSize = 0;
                try {
                    existsSize = StatRepository.getDao().count();
                } catch (Exception e) {
                    LogUtils.loge(StringDecoder.decodeValue(""), e);
                }
                // Any stored row triggers scheduleFlush(2), even when the threshold check below
                // stops this flush.
                if (listener != null && existsSize != 0) {
                    // 通知上传
                    listener.scheduleFlush(2);
                }

                // For example, a batch size of 50 with 30 rows stops here, while flushAll passes
                // 0, so any non-zero count continues. A failed count leaves existsSize at 0 and
                // also stops.
                if (existsSize == 0 || existsSize < statCacheSize) {
                    break;
                }

                // 在事务中取出并删除全部数据
                List<Stat> temps = StatRepository.getDatabase().runInTransaction(this);
                statCache.saveAll(temps);
                StatUtils.log(StringDecoder.decodeValue("") + temps);
                break;

            // 只写入一条数据
            case MSG_SAVE_STAT:
                Stat stat = object instanceof PayloadWrapper ? (Stat) ((PayloadWrapper)object).payload : (Stat) object;
                StatRepository.getDao().insert(stat);
                StatUtils.log(StringDecoder.decodeValue("") + stat);
                break;

            default:
                break;
        }
    }

    private void retryLocked(Message msg, SQLiteDatabaseLockedException e) {
        // 已重试过一次仍失败则抛出异常
        PayloadWrapper wrapper;
        Object object = msg.obj;
        if (object instanceof PayloadWrapper) {
            wrapper = (PayloadWrapper) object;
            // The first failure wraps the payload with retryCount 1 and retries after 3 seconds.
            // The second failure raises it to 2, ends any open transaction and retries after 5
            // seconds. A third failure rethrows.
            if (wrapper.retryCount != 1) {
                throw e;
            }
            // 结束未完成的事务后再次重试
            wrapper.retryCount++;
            if (StatRepository.getDatabase().inTransaction()) {
                StatRepository.getDatabase().endTransaction();
            }
            LogUtils.logd(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            // Message.obtain(msg) sends a copy because the Looper recycles the message being
            // handled once handleMessage returns.
            handler.sendMessageDelayed(Message.obtain(msg), 5 * 1000);
        } else {
            // 重试
            wrapper = new PayloadWrapper();
            wrapper.retryCount = 1;
            wrapper.payload = object;
            msg.obj = wrapper;
            LogUtils.logd(StringDecoder.decodeValue(""), StringDecoder.decodeValue(""));
            handler.sendMessageDelayed(Message.obtain(msg), 3 * 1000);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        hookInvalidationTracker();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            retryLocked(msg, e);
        }
        // Returning false in every case lets the Handler's own handleMessage run as well.
        return false;
    }

    void enqueueJson(JSONObject jsonObject) {
        // Common parameters are added on the caller's thread before the message is posted.
        Message message = handler.obtainMessage(MSG_UPLOAD_JSON, ApiUrls.addCommonParams(jsonObject));
        handler.sendMessage(message);
    }

    /**
     * 主动flush全部数据
     */
    void flushAll() {
        flushBatch(0);
    }

    void clearAll() {
        Message message = handler.obtainMessage(MSG_CLEAR_ALL);
        handler.sendMessage(message);
    }

    void enqueueStat(String type, JSONObject jsonObject) {
        // The Stat is built on the calling thread; only the insert is queued.
        Stat stat = StatUtils.createStat(type, jsonObject);
        Message message = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(message);
    }

    /**
     * @param batchSize db中数据条数达到该值时才flush，0表示有数据即flush
     */
    void flushBatch(int batchSize) {
        Message message = handler.obtainMessage(MSG_FLUSH_BATCH, batchSize);
        handler.sendMessage(message);
    }

    @Override
    public List<Stat> call() throws Exception {
        // Runs inside runInTransaction from the flush case, so the expiry delete, the read and the
        // delete by session id commit or roll back together.
        StatRepository.getDao().deleteExpired();
        List<Stat> result;
        try {
            result = StatRepository.getDao().queryAll();
        } catch (Exception e) {
            // A failed read yields an empty list, which returns before anything is deleted.
            result = new ArrayList<>();
            LogUtils.loge(StringDecoder.decodeValue(""), e);
        }
        List<String> ids = new ArrayList<>();
        if (result.isEmpty()) {
            return result;
        }
        for (Stat stat : result) {
            ids.add(stat.sessionId);
        }
        // Rows are removed by the session ids just read, so after commit the returned list, which
        // is passed to StatCache, is what holds them.
        StatRepository.getDao().deleteBySessionIds(ids);
        return result;
    }

    /**
     * Carries the original payload and the number of retries it has had; only retryLocked sets
     * these fields.
     */
    private static class PayloadWrapper {
        int retryCount;
        Object payload;
    }
}
