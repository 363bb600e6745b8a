/*
 * Runs raw SQL against the Stat table through the writable database of StatCacheDatabase's open
 * helper, mapping Stat objects to rows and back by hand. Inserts replace rows with the same
 * sessionId, and reads return rows oldest first. Deletes remove every row, the rows past the age
 * limit, or the rows with given ids.
 */
package com.obraren.sceneadsdk.statistics.cache.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The queries on the Stat table.
 */
public class StatDao {

    /** Rows older than this are dropped instead of uploaded. */
    static final long EXPIRE_MILLIS = TimeUnit.DAYS.toMillis(7);

    private final StatCacheDatabase database;

    StatDao(StatCacheDatabase database) {
        this.database = database;
    }

    private SupportSQLiteDatabase db() {
        // Fetched again on each call; the open helper keeps the opened database, so the file is
        // not reopened each time.
        return database.getOpenHelper().getWritableDatabase();
    }

    public void insert(Stat stat) {
        ContentValues values = new ContentValues();
        values.put("sessionId", stat.sessionId);
        values.put("type", stat.type);
        values.put("data", stat.data);
        values.put("time", stat.time);
        // CONFLICT_REPLACE overwrites an existing row with the same sessionId; a Stat left with
        // its default empty id replaces any other row with that id.
        db().insert("Stat", SQLiteDatabase.CONFLICT_REPLACE, values);
    }

    public void insertAll(List<Stat> stats) {
        // All inserts run in one transaction, so if one throws, none of them stay.
        database.runInTransaction(() -> {
            for (Stat stat : stats) {
                insert(stat);
            }
        });
    }

    public int count() {
        try (Cursor cursor = db().query("SELECT COUNT(*) FROM Stat")) {
            // COUNT(*) always yields one row; the 0 branch covers a cursor with none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public List<Stat> queryAll() {
        List<Stat> stats = new ArrayList<>();
        // ORDER BY time sorts times in ascending order, so the oldest event comes first.
        try (Cursor cursor = db().query("SELECT sessionId, type, data, time FROM Stat ORDER BY time")) {
            while (cursor.moveToNext()) {
                Stat stat = new Stat();
                stat.sessionId = cursor.getString(0);
                stat.type = cursor.getString(1);
                stat.data = cursor.getString(2);
                stat.time = cursor.getLong(3);
                stats.add(stat);
            }
        }
        return stats;
    }

    public void deleteAll() {
        db().delete("Stat", null, null);
    }

    public void deleteExpired() {
        // The cutoff is now minus 7 days (604800000 ms). At now 1000000000 the cutoff is
        // 395200000, so a row stamped 395199999 is deleted and one stamped 395200000 stays.
        db().delete("Stat", "time < ?", new Object[]{System.currentTimeMillis() - EXPIRE_MILLIS});
    }

    public void deleteBySessionIds(List<String> sessionIds) {
        // Runs one delete per id, outside a transaction; an empty list deletes nothing, and an
        // unknown id matches no row.
        for (String id : sessionIds) {
            db().delete("Stat", "sessionId = ?", new Object[]{id});
        }
    }
}
