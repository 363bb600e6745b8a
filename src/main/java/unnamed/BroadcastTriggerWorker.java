/*
 * Listens for one broadcast action and asks the owning trigger task to fire when it arrives.
 * attach registers a high-priority receiver for the decoded action. The nested receiver compares
 * each incoming action with the same decoded string and calls trigger on a match. isEligible logs
 * and rejects any status that is offline or not in the foreground.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 通用Action的广播
 */
final class BroadcastTriggerWorker extends TriggerTask {

    BroadcastTriggerWorker(@NonNull Toggleable innerCallback) {
        super(innerCallback);
    }

    @Override
    public void attach(Context context) {
        IntentFilter filter = new IntentFilter();
        // SYSTEM_HIGH_PRIORITY puts this receiver ahead of normal-priority receivers of ordered
        // broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(StringDecoder.decodeValue(""));
        // Each call registers another receiver, so attaching twice makes one broadcast trigger the
        // task twice.
        context.registerReceiver(new ActionReceiver(this), filter);
    }

    @Override
    protected boolean isEligible(DeviceStatus status) {
        if (!status.isOnline()) {
            LogUtils.logd(TAG, StringDecoder.decodeValue(""));
            return false;
        }

        if (!status.isForeground()) {
            LogUtils.logd(TAG, StringDecoder.decodeValue(""));
            return false;
        }

        return true;
    }

    /**
     * 任务名称
     */
    @Override
    protected String getTaskName() {
        return StringDecoder.decodeValue("");
    }

    static class ActionReceiver extends BroadcastReceiver {

        private final TriggerTask owner;

        ActionReceiver(@NonNull TriggerTask owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Null intents or actions are dropped, and only an exact match with the registered
            // action reaches trigger.
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if (StringDecoder.decodeValue("").equals(action)) {
                    owner.trigger();
                }
            }
        }
    }
}
