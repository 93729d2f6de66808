/*
 * Room database that stores one cache_item table and hands out a single lazily built CacheItemDao.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates the
 * schema. The delegate compares the file against the expected columns and stored identity hash,
 * and it forwards lifecycle events to every registered callback. The delegate's onOpen stores the
 * SupportSQLiteDatabase and starts the invalidation tracker, which watches only cache_item.
 * clearAllTables deletes all rows and then compacts the file.
 */
package com.gardenex.kit.media.data.shared.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao;
import com.gardenex.kit.media.data.shared.database.dao.CacheItemDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CacheDatabase_Impl extends CacheDatabase {
    /**
     * This is not the schema version. The delegate below is built with version 1, and this
     * constant is only read into locals.
     */
    public static final int VERSION = 0;
    /**
     * Volatile, so the first unlocked check in cacheItemDao sees a DAO that another thread has
     * fully published.
     */
    public volatile CacheItemDao_Impl _cacheItemDao;

    @Override // com.gardenex.kit.media.data.shared.database.CacheDatabase
    public final CacheItemDao cacheItemDao() {
        CacheItemDao_Impl cacheItemDao_Impl;
        // Once the DAO exists, it is returned without taking the lock.
        if (this._cacheItemDao != null) {
            return this._cacheItemDao;
        }
        // The second null test inside the lock stops two racing threads from each building a DAO,
        // so every caller shares one instance tied to this database.
        synchronized (this) {
            if (this._cacheItemDao == null) {
                this._cacheItemDao = new CacheItemDao_Impl(this);
            }
            cacheItemDao_Impl = this._cacheItemDao;
        }
        return cacheItemDao_Impl;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, meaning there are no shadow tables and no views, so only cache_item
        // changes trigger invalidation.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "cache_item");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // Delegate version 1 is compared with the version stored in the file. The first string
        // after the delegate must match the value written into room_master_table, otherwise an
        // open is treated as a schema change.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(@NonNull SupportSQLiteDatabase database) {
                // This DDL and the column map in onValidateSchema must stay identical, with id as
                // the sole primary key and all five columns NOT NULL. Any mismatch fails
                // validation on the next open.
                database.execSQL("CREATE TABLE IF NOT EXISTS `cache_item` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, `last_access_utc` INTEGER NOT NULL, `type` INTEGER NOT NULL, `is_downloaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that later opens compare against. INSERT OR
                // REPLACE keeps that row single when the tables are recreated.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '746c844c82e2c95b0de69894b319737c')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(@NonNull SupportSQLiteDatabase database) {
                // Used when the schema is rebuilt without a migration. The table is dropped first,
                // and then each registered callback learns of it through onDestructiveMigration.
                database.execSQL("DROP TABLE IF EXISTS `cache_item`");
                int i = CacheDatabase_Impl.VERSION;
                // mCallbacks is null when no callbacks were registered, so the loop is guarded.
                // onCreate and onOpen repeat the same guard.
                List list = CacheDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(@NonNull SupportSQLiteDatabase database) {
                // Runs after the tables are first created and only notifies callbacks, in
                // registration order.
                int i = CacheDatabase_Impl.VERSION;
                List list = CacheDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(@NonNull SupportSQLiteDatabase database) {
                int i = CacheDatabase_Impl.VERSION;
                // The database is stored first, so it is set before the invalidation tracker
                // starts and before any callback's onOpen sees it.
                CacheDatabase_Impl.this.mDatabase = database;
                CacheDatabase_Impl.this.internalInitInvalidationTracker(database);
                List list = CacheDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase database) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase database) {
                // Removes leftover full-text-search sync triggers after a migration has run.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase database) {
                // Capacity 5 matches the five columns. A difference in any column's type,
                // nullability or primary-key position makes the comparison below fail.
                HashMap hashMap = new HashMap(5);
                // Primary-key position 1 marks id as the first and only key column, and the other
                // columns use 0.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("last_access_utc", new TableInfo.Column("last_access_utc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("is_downloaded", new TableInfo.Column("is_downloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The foreign-key set and the index set are both empty, so an on-disk table that
                // has either one no longer matches.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("cache_item", hashMap, hashSet, hashSet2);
                TableInfo existingInfo = TableInfo.read(database, "cache_item");
                // A match accepts the existing file as it is.
                if (tableInfo.equals(existingInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // Returning false makes the open fail with this text, which shows the expected and
                // found table structures together for comparison.
                return new RoomOpenHelper.ValidationResult(false, "cache_item(com.gardenex.kit.media.data.shared.database.model.CacheItemEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + existingInfo);
            }
        }, "746c844c82e2c95b0de69894b319737c", "203c3f6915343a817899ef7c69288d96");
        SupportSQLiteOpenHelper.Configuration.Companion.getClass();
        // The helper configuration takes the context and file name from the database
        // configuration, and roomOpenHelper is set as its callback so the delegate above runs on
        // create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.Companion.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        // The configured SQLite open-helper factory builds the actual helper from this
        // configuration.
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so every schema change needs a manual migration or
        // a destructive rebuild.
        return new ArrayList<>();
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and VACUUM all
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        // Rows are deleted in one transaction; the checkpoint and VACUUM then give the space back.
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `cache_item`");
            super.setTransactionSuccessful();
        } finally {
            // The DELETE is committed only if setTransactionSuccessful ran. If it threw, the rows
            // stay and the exception propagates after cleanup.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main file. The cursor is
            // closed at once because only the side effect is needed.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so the file is not compacted when a caller
            // already holds an outer transaction.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // With no automatic migrations, no migration specs are required either.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO needs no type converters, so its entry maps to an empty list.
        HashMap map = new HashMap();
        map.put(CacheItemDao.class, Collections.emptyList());
        return map;
    }
}
