/*
 * Keeps the process's single StatCacheDatabase in a static field, built and initialized once by
 * init with a hand-made Room configuration; getDatabase and getDao read that field, so init must
 * run before getDao.
 */
package com.obraren.sceneadsdk.statistics.cache.repository;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.lang.reflect.Constructor;

/**
 * The one Stat database of the process; {@link #init} opens it.
 */
public final class StatRepository {

    private static volatile StatCacheDatabase database;

    private StatRepository() {
    }

    public static synchronized void init(Context context) {
        // Repeat calls find the database already set and do nothing; the method lock keeps two
        // threads from both building one.
        if (database == null) {
            database = new StatCacheDatabase();
            // Passes the application context, so the database never holds the caller's activity.
            database.init(configuration(context.getApplicationContext()));
        }
    }

    public static RoomDatabase getDatabase() {
        // Null until init has run.
        return database;
    }

    public static StatDao getDao() {
        return database.statDao();
    }

    /** The configuration Room's builder would make for a database file "stat_cache.db". */
    private static androidx.room.DatabaseConfiguration configuration(Context context) {
        // Database file stat_cache.db, no migrations registered, TRUNCATE journal mode, and Room's
        // IO executor for both queries and transactions.
        return new androidx.room.DatabaseConfiguration(context, "stat_cache.db", new FrameworkSQLiteOpenHelperFactory(),
                new RoomDatabase.MigrationContainer(), null, false, RoomDatabase.JournalMode.TRUNCATE,
                androidx.arch.core.executor.ArchTaskExecutor.getIOThreadExecutor(),
                androidx.arch.core.executor.ArchTaskExecutor.getIOThreadExecutor(),
                false, true, false, null);
    }
}
