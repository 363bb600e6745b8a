/*
 * Implements the Room database by hand. createOpenHelper supplies the SQLite callback that creates
 * the Stat table, createInvalidationTracker names the table to watch, and all row access goes
 * through the single StatDao built on this instance. Room calls createOpenHelper from
 * init(configuration), which StatRepository invokes.
 */
package com.obraren.sceneadsdk.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The Room database holding the Stat table (written by hand: no annotation processor in this build).
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public class StatCacheDatabase extends RoomDatabase {

    // Built at construction with this database, so it exists before init; its queries work only
    // once init has created the open helper.
    private final StatDao dao = new StatDao(this);

    public StatDao statDao() {
        return dao;
    }

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1 matches the @Database version.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // The columns mirror Stat's fields. time is NOT NULL because it holds a Java long,
                // and sessionId is the primary key that makes an insert with the same id replace
                // the row.
                db.execSQL("CREATE TABLE IF NOT EXISTS Stat (sessionId TEXT NOT NULL PRIMARY KEY, type TEXT, data TEXT, time INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room's invalidation tracker needs this call on every open to set up its tracking
                // of the Stat table.
                internalInitInvalidationTracker(db);
            }
        };
        // The file name and the helper factory come from the configuration that StatRepository
        // builds.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "Stat");
    }

    @Override
    public void clearAllTables() {
        // Removes only the rows of Stat, which is the one table.
        dao.deleteAll();
    }
}
