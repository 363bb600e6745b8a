/*
 * Keeps one MutableLiveData of integers per event name, created on its first post.
 */
package com.obraren.tool.core.bus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的生命周期消息：每个事件名保留最近一次的值
 */
public class MessageBus {

    private static final Map<String, MutableLiveData<Integer>> channels = new HashMap<>();

    public static synchronized void post(String event, int value) {
        MutableLiveData<Integer> data = channels.get(event);
        if (data == null) {
            data = new MutableLiveData<>();
            channels.put(event, data);
        }
        // postValue may be called from any thread; values posted before the main thread runs
        // collapse into the last one.
        data.postValue(value);
    }
}
