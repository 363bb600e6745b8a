/*
 * Lazily creates one manager per process, which opens the Stat database through StatRepository and
 * builds an EventBatchScheduler around an EventUploader; trackEvent then hands each event to that
 * scheduler.
 */
package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import com.obraren.sceneadsdk.statistics.cache.repository.StatRepository;

import org.json.JSONObject;

import unnamed.EventBatchScheduler;
import unnamed.EventUploader;

/**
 * The SDK's own statistics: each event is kept in the local Stat table and uploaded in batches to the app's server.
 */
public final class StatisticsManager {

    /**
     * Volatile, so the double-checked locking in getInstance never sees a half-built manager.
     */
    private static volatile StatisticsManager instance;

    private final EventBatchScheduler scheduler;

    private StatisticsManager(Context context) {
        // Opens the Stat database before the scheduler and uploader are built; StatRepository.init
        // does nothing if the database is already open.
        StatRepository.init(context);
        scheduler = new EventBatchScheduler(new EventUploader(context));
    }

    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used, reduced to its application context;
                    // later contexts are ignored.
                    instance = new StatisticsManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void trackEvent(String eventName, JSONObject properties) {
        scheduler.addEvent(eventName, properties);
    }
}
