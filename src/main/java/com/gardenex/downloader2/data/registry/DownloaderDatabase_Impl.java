/*
 * Room-style implementation of the downloader database, holding a single download_item table.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the table, records the identity
 * hash, checks an existing schema against the expected columns and passes lifecycle events on to
 * registered callbacks. downloadItemDao hands out one lazily built DAO over this database.
 * clearAllTables empties the table in a transaction, then checkpoints the write-ahead log and
 * vacuums.
 */
package com.gardenex.downloader2.data.registry;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.gardenex.downloader2.data.registry.dao.DownloadItemDao;
import com.gardenex.downloader2.data.registry.dao.DownloadItemDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of {@link DownloaderDatabase}, in the shape Room generates it: the
 * download_item table that {@link DownloadItemDao_Impl} reads and writes.
 */
public final class DownloaderDatabase_Impl extends DownloaderDatabase {
    /**
     * Written into room_master_table on creation and passed to RoomOpenHelper as both the current
     * and the legacy hash, which it compares with the stored value when the database opens.
     */
    private static final String IDENTITY_HASH = "5b1f0c2e7d4a9e3b8c6f1a2d4e7b9c0f";

    /**
     * Volatile so that the unlocked read in downloadItemDao sees a fully built DAO that another
     * thread published.
     */
    private volatile DownloadItemDao _downloadItemDao;

    @Override
    public DownloadItemDao downloadItemDao() {
        if (_downloadItemDao != null) {
            return _downloadItemDao;
        }
        // Double-checked: the second null test under the lock means threads that both pass the
        // first check still build only one DAO.
        synchronized (this) {
            if (_downloadItemDao == null) {
                _downloadItemDao = new DownloadItemDao_Impl(this);
            }
            return _downloadItemDao;
        }
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty and only download_item is named, so invalidation tracks that one
        // table.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "download_item");
    }

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The 1 is the schema version that RoomOpenHelper compares with the version of the stored
        // database.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Must match onValidateSchema column for column: id is the primary key, and
                // total_size and deep_link are the only nullable columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `download_item` (`id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `label` TEXT NOT NULL, `url` TEXT NOT NULL, `storage_path` TEXT NOT NULL, `ordering` INTEGER NOT NULL, `status` INTEGER NOT NULL, `total_size` INTEGER, `deep_link` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed row id keeps a single identity row however often
                // tables are created.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `download_item`");
                // Callbacks hear of the destructive migration only after the table is dropped.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker initialised before the
                // callbacks run, so a callback that queries or observes finds both ready.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers after a migration; this schema declares
                // no such tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(9);
                // In each column the boolean is NOT NULL, and the integer is the primary key
                // position: 1 makes id the only key, 0 means not part of it.
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("storage_path", new TableInfo.Column("storage_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("ordering", new TableInfo.Column("ordering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("total_size", new TableInfo.Column("total_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("deep_link", new TableInfo.Column("deep_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The two empty sets expect no foreign keys and no indices on the table.
                TableInfo expected = new TableInfo("download_item", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing = TableInfo.read(db, "download_item");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A mismatch reports both the expected and the found table, so the message shows
                // which column differs.
                return new RoomOpenHelper.ValidationResult(false, "download_item(com.gardenex.downloader2.data.registry.model.DownloadItemEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The platform helper opens the named database with this RoomOpenHelper as its callback,
        // so create, open and migrate events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty: no automatic migrations are declared for version 1.
        return new ArrayList<>();
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries are allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `download_item`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Being in finally, the checkpoint runs even when the delete fails. VACUUM is skipped
            // while an outer transaction is still open, because SQLite refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // The DAO is registered with an empty list, since it needs no type converters.
        map.put(DownloadItemDao.class, Collections.emptyList());
        return map;
    }
}
