/*
 * Routes string messages by event name through one MutableLiveData per name, created on first use
 * and kept for the life of the process. postEvent sets the value on the main thread, and observe
 * attaches a lifecycle-bound observer to the same channel.
 */
package com.obraren.tool.core.bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

import unnamed.MainThreadRunner;

/**
 * 按事件名分发字符串消息，观察者随 LifecycleOwner 的生命周期注册和移除
 */
public class LiveDataBus {

    private static final Map<String, MutableLiveData<String>> channels = new HashMap<>();

    /**
     * Synchronized, so two threads asking for a new name get the same channel.
     */
    private static synchronized MutableLiveData<String> channel(String event) {
        MutableLiveData<String> data = channels.get(event);
        if (data == null) {
            data = new MutableLiveData<>();
            channels.put(event, data);
        }
        return data;
    }

    public static void postEvent(String event, String value) {
        MutableLiveData<String> data = channel(event);
        // setValue must run on the main thread, hence the hop. LiveData keeps only the latest
        // value, and an observer added later receives that value once it is active.
        MainThreadRunner.runOnMain(() -> data.setValue(value));
    }

    public static void observe(String event, LifecycleOwner owner, Observer<String> observer) {
        channel(event).observe(owner, observer);
    }
}
