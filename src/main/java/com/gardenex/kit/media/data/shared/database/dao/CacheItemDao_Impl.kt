/*
 * Implements CacheItemDao by running SQL directly against the given RoomDatabase. The insertion
 * adapter and the two shared update statements are built once in init and reused on every call.
 * Suspend writes run through CoroutinesRoom.execute inside a transaction. Reads bind their
 * arguments into a pooled RoomSQLiteQuery and map each cursor row to a CacheItemEntity. Dates are
 * stored as epoch milliseconds, booleans as 0 or 1, and types as their integer code. observeByType
 * differs from the other reads because it keeps its bound query alive so that it can re-run the
 * query for each table change.
 */
package com.gardenex.kit.media.data.shared.database.dao

import android.database.Cursor

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.gardenex.kit.media.data.shared.database.converter.CacheDatabaseTypeConverters
import com.gardenex.kit.media.data.shared.database.model.CacheItemEntity
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class CacheItemDao_Impl(
  __db: RoomDatabase
) : CacheItemDao {
  /**
   * Used only for reading the type column; writes bind dataType.code directly, and the converter
   * looks an entry up by that same code.
   */
  private val __cacheDatabaseTypeConverters: CacheDatabaseTypeConverters = CacheDatabaseTypeConverters()

  private val __db: RoomDatabase

  /**
   * Uses INSERT OR REPLACE, so inserting an existing id overwrites the whole row, including its
   * last access time and downloaded flag.
   */
  private val __insertionAdapterOfCacheItemEntity: EntityInsertionAdapter<CacheItemEntity>

  /**
   * Compiled once and reused; every acquire must be paired with a release so that later calls can
   * use it again.
   */
  private val __preparedStmtOfUpdateLastAccess: SharedSQLiteStatement

  private val __preparedStmtOfSetDownloaded: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfCacheItemEntity = object : EntityInsertionAdapter<CacheItemEntity>(__db) {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `cache_item` (`id`,`data`,`last_access_utc`,`type`,`is_downloaded`) VALUES (?,?,?,?,?)"

      // Bind indexes follow the column order in the INSERT. For example, an entity with
      // isDownloaded true binds 1 at index 5.
      override fun bind(statement: SupportSQLiteStatement, entity: CacheItemEntity) {
        statement.bindString(1, entity.itemId)
        statement.bindString(2, entity.itemData)
        // Stored as epoch milliseconds; reads rebuild the Date with Date(getLong(...)).
        statement.bindLong(3, entity.lastAccessUtc.time)
        statement.bindLong(4, entity.dataType.code.toLong())
        val _tmp: Int = if (entity.isDownloaded) 1 else 0
        statement.bindLong(5, _tmp.toLong())
      }
    }
    this.__preparedStmtOfUpdateLastAccess = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE cache_item SET last_access_utc = ? WHERE id = ?"
        return _query
      }
    }
    this.__preparedStmtOfSetDownloaded = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE cache_item SET is_downloaded = ? WHERE id = ?"
        return _query
      }
    }
  }

  /**
   * All rows go into one transaction, so if any insert throws, endTransaction runs without the
   * success mark and none of the rows are committed.
   */
  public override suspend fun insertAll(vararg usages: CacheItemEntity) {
    return CoroutinesRoom.execute(__db, true, object :
        Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfCacheItemEntity.insert(usages)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public override suspend fun updateLastAccess(id: String, date: Date) {
    return CoroutinesRoom.execute(__db, true, object :
        Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLastAccess.acquire()
        var _argIndex: Int = 1
        // The first placeholder is last_access_utc and the second is id, matching the order in the
        // SQL.
        _stmt.bindLong(_argIndex, date.time)
        _argIndex = 2
        _stmt.bindString(_argIndex, id)
        try {
          __db.beginTransaction()
          try {
            // An id with no row updates nothing; the count of changed rows is not returned to the
            // caller.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          // Returns the shared statement even when the update throws, so the next call can acquire
          // it.
          __preparedStmtOfUpdateLastAccess.release(_stmt)
        }
      }
    })
  }

  public override suspend fun setDownloaded(id: String, downloaded: Boolean) {
    return CoroutinesRoom.execute(__db, true, object :
        Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetDownloaded.acquire()
        var _argIndex: Int = 1
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        val _tmp: Int = if (downloaded) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindString(_argIndex, id)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          // Released in finally for the same reason as in updateLastAccess.
          __preparedStmtOfSetDownloaded.release(_stmt)
        }
      }
    })
  }

  public override fun deleteByIds(vararg ids: String) {
    // Guards this blocking method against being called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("DELETE FROM cache_item WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds one placeholder per id. For example, three ids produce "IN (?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Compiled anew on each call, because the SQL text changes with the number of ids.
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    // Ids are bound in argument order, starting at index 1.
    for (_item: String in ids) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override suspend fun getByTypeAndDownloaded(type: CacheDataType,
      downloaded: Boolean): List<CacheItemEntity> {
    // The downloaded flag appears twice, so it is bound at both index 2 and index 3. With false, 0
    // = 0 holds and every row of the type is returned. With true, 1 = 0 fails, so only rows with
    // is_downloaded = 1 are returned.
    val _sql: String = "SELECT * FROM cache_item WHERE type = ? AND (? = 0 OR is_downloaded = ?)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, type.code.toLong())
    _argIndex = 2
    val _tmp: Int = if (downloaded) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 3
    _statement.bindLong(_argIndex, _tmp.toLong())
    // Runs outside a transaction, and the cancellation signal lets coroutine cancellation stop the
    // query.
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), object :
        Callable<List<CacheItemEntity>> {
      public override fun call(): List<CacheItemEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indexes are looked up by name, so the order of SELECT * does not matter; a
          // missing column throws.
          val _cursorIndexOfItemId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfItemData: Int = getColumnIndexOrThrow(_cursor, "data")
          val _cursorIndexOfLastAccessUtc: Int = getColumnIndexOrThrow(_cursor,
              "last_access_utc")
          val _cursorIndexOfDataType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_cursor,
              "is_downloaded")
          // Sized to the row count to avoid growing the list while rows are read.
          val _result: MutableList<CacheItemEntity> =
              ArrayList<CacheItemEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CacheItemEntity
            val _tmpItemId: String
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId)
            val _tmpItemData: String
            _tmpItemData = _cursor.getString(_cursorIndexOfItemData)
            val _tmpLastAccessUtc: Date
            _tmpLastAccessUtc = Date(_cursor.getLong(_cursorIndexOfLastAccessUtc))
            val _tmpDataType: CacheDataType
            // A stored code that matches no CacheDataType entry makes the converter throw, which
            // fails the whole read.
            _tmpDataType = __cacheDatabaseTypeConverters.toCacheDataType(_cursor.getInt(_cursorIndexOfDataType))
            val _tmpIsDownloaded: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloaded)
            // Any nonzero value counts as downloaded.
            _tmpIsDownloaded = _tmp_1 != 0
            _item = CacheItemEntity(_tmpItemId,_tmpItemData,_tmpLastAccessUtc,_tmpDataType,_tmpIsDownloaded)
            _result.add(_item)
          }
          return _result
        } finally {
          // Each one-shot query closes its cursor and returns its statement to the pool, even on
          // failure.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun getById(id: String): CacheItemEntity? {
    val _sql: String = "SELECT * FROM cache_item WHERE id = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, id)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), object :
        Callable<CacheItemEntity?> {
      public override fun call(): CacheItemEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfItemId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfItemData: Int = getColumnIndexOrThrow(_cursor, "data")
          val _cursorIndexOfLastAccessUtc: Int = getColumnIndexOrThrow(_cursor,
              "last_access_utc")
          val _cursorIndexOfDataType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_cursor,
              "is_downloaded")
          val _result: CacheItemEntity?
          if (_cursor.moveToFirst()) {
            val _tmpItemId: String
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId)
            val _tmpItemData: String
            _tmpItemData = _cursor.getString(_cursorIndexOfItemData)
            val _tmpLastAccessUtc: Date
            _tmpLastAccessUtc = Date(_cursor.getLong(_cursorIndexOfLastAccessUtc))
            val _tmpDataType: CacheDataType
            _tmpDataType = __cacheDatabaseTypeConverters.toCacheDataType(_cursor.getInt(_cursorIndexOfDataType))
            val _tmpIsDownloaded: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded)
            _tmpIsDownloaded = _tmp != 0
            _result = CacheItemEntity(_tmpItemId,_tmpItemData,_tmpLastAccessUtc,_tmpDataType,_tmpIsDownloaded)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override fun observeByType(type: CacheDataType): Flow<List<CacheItemEntity>> {
    val _sql: String = "SELECT * FROM cache_item WHERE type = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, type.code.toLong())
    // Watches the cache_item table and calls call() again after each change, emitting a fresh list
    // each time.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("cache_item"), object :
        Callable<List<CacheItemEntity>> {
      // The bound statement is reused for every emission, so it is released only when this
      // callable is finalized, not after each query.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<CacheItemEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfItemId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfItemData: Int = getColumnIndexOrThrow(_cursor, "data")
          val _cursorIndexOfLastAccessUtc: Int = getColumnIndexOrThrow(_cursor,
              "last_access_utc")
          val _cursorIndexOfDataType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_cursor,
              "is_downloaded")
          val _result: MutableList<CacheItemEntity> =
              ArrayList<CacheItemEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: CacheItemEntity
            val _tmpItemId: String
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId)
            val _tmpItemData: String
            _tmpItemData = _cursor.getString(_cursorIndexOfItemData)
            val _tmpLastAccessUtc: Date
            _tmpLastAccessUtc = Date(_cursor.getLong(_cursorIndexOfLastAccessUtc))
            val _tmpDataType: CacheDataType
            _tmpDataType = __cacheDatabaseTypeConverters.toCacheDataType(_cursor.getInt(_cursorIndexOfDataType))
            val _tmpIsDownloaded: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded)
            _tmpIsDownloaded = _tmp != 0
            _item = CacheItemEntity(_tmpItemId,_tmpItemData,_tmpLastAccessUtc,_tmpDataType,_tmpIsDownloaded)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed here; the statement must stay bound for later re-queries.
          _cursor.close()
        }
      }
    })
  }
}
