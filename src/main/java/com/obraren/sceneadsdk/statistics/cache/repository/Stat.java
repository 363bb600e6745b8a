package com.obraren.sceneadsdk.statistics.cache.repository;

import androidx.room.Entity;
import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

/**
 * One statistics event waiting in the local table until its batch is uploaded.
 */
@Entity(tableName = "Stat")
public class Stat {

    @PrimaryKey
    @NonNull
    public String sessionId = "";

    /** The event name. */
    public String type;

    /** The event's properties, as JSON text. */
    public String data;

    /** When it was recorded (ms). */
    public long time;

    @Override
    public String toString() {
        return type + data;
    }
}
