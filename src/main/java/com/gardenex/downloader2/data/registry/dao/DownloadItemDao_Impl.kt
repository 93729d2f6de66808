/*
 * Carries out every download_item query against one RoomDatabase, using Room's runtime helpers
 * directly. Inserts and the two single-column updates go through Room's write path inside a
 * transaction. The updates reuse shared prepared statements that are acquired, bound, executed and
 * released on each call. Status-filtered reads build their SQL on each call, expanding one
 * placeholder per status into the IN list. They bind the group id or id first and the status codes
 * after it, then map each cursor row back into a DownloadItemEntity, turning stored codes into
 * DownloadStatus through the converter.
 */
package com.gardenex.downloader2.data.registry.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.gardenex.downloader2.data.registry.converter.DownloadItemEntityStatusConverter
import com.gardenex.downloader2.data.registry.model.DownloadItemEntity
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import java.util.concurrent.Callable

/**
 * Every statement, query and transaction here runs against the single database passed in.
 */
internal class DownloadItemDao_Impl(private val __db: RoomDatabase) : DownloadItemDao {

    /**
     * Built once in init. It binds an entity to a nine-column INSERT OR REPLACE.
     */
    private val insertionAdapter: EntityInsertionAdapter<DownloadItemEntity>

    /**
     * Used only on reads, to turn stored integer codes back into DownloadStatus. Writes bind
     * status.code directly.
     */
    private val statusConverter = DownloadItemEntityStatusConverter()

    /**
     * Shared statements are compiled once and reused, so each call acquires one and must release
     * it afterwards.
     */
    private val updateStatusStatement: SharedSQLiteStatement

    private val updateTotalSizeStatement: SharedSQLiteStatement

    init {
        insertionAdapter = object : EntityInsertionAdapter<DownloadItemEntity>(__db) {

            override fun createQuery(): String {
                // The column order here fixes the bind indexes in bind below: id is 1, group_id is
                // 2, and so on up to deep_link at 9. Changing either side means changing the other
                // to match.
                return "INSERT OR REPLACE INTO `download_item` (`id`,`group_id`,`label`,`url`,`storage_path`,`ordering`,`status`,`total_size`,`deep_link`) VALUES (?,?,?,?,?,?,?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, entity: DownloadItemEntity) {
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.groupId)
                statement.bindString(3, entity.label)
                statement.bindString(4, entity.url)
                statement.bindString(5, entity.storagePath)
                // Integers are bound as 64-bit values, so the Int ordering is widened to Long.
                statement.bindLong(6, entity.ordering.toLong())
                // Status is stored as its integer code, the same value the converter matches on
                // when reading back.
                val statuscode = entity.status.code
                statement.bindLong(7, statuscode.toLong())
                val totalsize = entity.totalSize
                // A null total size is written as SQL NULL so that reads can return null instead
                // of a number.
                if (totalsize == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, totalsize)
                }
                val deeplink = entity.deepLink
                if (deeplink == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, deeplink)
                }
            }
        }

        // Status is the first placeholder and id the second, which matches the bind indexes used
        // in updateStatus.
        updateStatusStatement = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                return "UPDATE download_item SET status = ? WHERE id = ?"
            }
        }

        updateTotalSizeStatement = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                return "UPDATE download_item SET total_size = ? WHERE id = ?"
            }
        }
    }

    /**
     * This method is not suspend, so it blocks the calling thread. The assertion throws if it is
     * called while a suspending Room transaction is active.
     */
    override fun deleteByIds(vararg ids: String) {
        __db.assertNotSuspendingTransaction()
        val sb = StringBuilder()
        sb.append("DELETE FROM download_item WHERE id IN (")
        // Adds one placeholder per id. For example, three ids give "id IN (?,?,?)".
        appendPlaceholders(sb, ids.size)
        sb.append(")")
        val stmt = __db.compileStatement(sb.toString())
        // SQLite bind indexes start at 1.
        var _argIndex = 1
        for (_item in ids) {
            stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        // endTransaction commits only if setTransactionSuccessful ran first, so an exception
        // during the delete leaves the table unchanged.
        __db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Passing true marks the call as a write, so CoroutinesRoom.execute runs it on Room's
     * transaction path instead of the caller's thread.
     */
    override suspend fun insert(entity: DownloadItemEntity) = CoroutinesRoom.execute(__db, true, Callable<Unit>() {
        __db.beginTransaction()
        try {
            insertionAdapter.insert(entity)
            __db.setTransactionSuccessful()
            Unit
        } finally {
            __db.endTransaction()
        }
    })

    /**
     * An id with no matching row updates nothing and raises no error, because the affected-row
     * count from executeUpdateDelete is ignored.
     */
    override suspend fun updateStatus(id: String, status: DownloadStatus) = CoroutinesRoom.execute(__db, true, Callable<Unit>() {
        val stmt = updateStatusStatement.acquire()
        val statuscode = status.code
        stmt.bindLong(1, statuscode.toLong())
        stmt.bindString(2, id)
        try {
            __db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
            Unit
        } finally {
            // Hands the shared statement back so the next updateStatus call can reuse it instead
            // of compiling a new one.
            updateStatusStatement.release(stmt)
        }
    })

    override suspend fun updateTotalSize(id: String, totalSize: Long?) = CoroutinesRoom.execute(__db, true, Callable<Unit>() {
        val stmt = updateTotalSizeStatement.acquire()
        // Null stores SQL NULL, so a size that was known before becomes unknown again.
        if (totalSize == null) {
            stmt.bindNull(1)
        } else {
            stmt.bindLong(1, totalSize)
        }
        stmt.bindString(2, id)
        try {
            __db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
            Unit
        } finally {
            updateTotalSizeStatement.release(stmt)
        }
    })

    /**
     * The SQL is rebuilt on every call because the IN list length follows statuses. For example,
     * two statuses give "status IN (?,?)" and three arguments: the group id at index 1 and the
     * codes at 2 and 3.
     */
    override suspend fun getByGroupAndStatuses(
        groupId: String,
        statuses: Array<DownloadStatus>
    ): List<DownloadItemEntity> {
        val sb = StringBuilder()
        sb.append("SELECT * FROM download_item WHERE group_id = ? AND status IN (")
        val _inputSize = statuses.size
        appendPlaceholders(sb, _inputSize)
        sb.append(")")
        // The argument count passed here is the number of statuses plus one for the group id. The
        // pooled query is released in the finally below.
        val _statement = RoomSQLiteQuery.acquire(sb.toString(), _inputSize + 1)
        _statement.bindString(1, groupId)
        var _argIndex = 2
        for (_item in statuses) {
            val statuscode = _item.code
            _statement.bindLong(_argIndex, statuscode.toLong())
            _argIndex++
        }
        // false marks a read outside a transaction. The cancellation signal lets coroutine
        // cancellation abort a query that is still running.
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<List<DownloadItemEntity>>() {
            val _cursor = query(__db, _statement, false)
            try {
                // Indexes are looked up by column name once before the loop, so the table's
                // physical column order does not matter. A missing column throws.
                val _cursoridindex = getColumnIndexOrThrow(_cursor, "id")
                val _cursorgroupidindex = getColumnIndexOrThrow(_cursor, "group_id")
                val _cursorlabelindex = getColumnIndexOrThrow(_cursor, "label")
                val _cursorurlindex = getColumnIndexOrThrow(_cursor, "url")
                val _cursorstoragepathindex = getColumnIndexOrThrow(_cursor, "storage_path")
                val _cursororderingindex = getColumnIndexOrThrow(_cursor, "ordering")
                val _cursorstatusindex = getColumnIndexOrThrow(_cursor, "status")
                val _cursortotalsizeindex = getColumnIndexOrThrow(_cursor, "total_size")
                val _cursordeeplinkindex = getColumnIndexOrThrow(_cursor, "deep_link")
                // The list is presized from the cursor's row count, so filling it does not trigger
                // a resize.
                val _result = ArrayList<DownloadItemEntity>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item_1: DownloadItemEntity
                    val _tmpId = _cursor.getString(_cursoridindex)
                    val _tmpGroupId = _cursor.getString(_cursorgroupidindex)
                    val _tmpLabel = _cursor.getString(_cursorlabelindex)
                    val _tmpUrl = _cursor.getString(_cursorurlindex)
                    val _tmpStoragePath = _cursor.getString(_cursorstoragepathindex)
                    // ordering and status are read as plain ints. Unlike the nullable columns,
                    // they are not checked for NULL.
                    val _tmpOrdering = _cursor.getInt(_cursororderingindex)
                    val _tmpStatus = _cursor.getInt(_cursorstatusindex)
                    // A code with no matching DownloadStatus throws NoSuchElementException and
                    // fails the whole read, not just that row.
                    val _tmp = statusConverter.fromCode(_tmpStatus)
                    // Checks isNull first so that an unknown size stays null instead of coming
                    // back as a number.
                    val _tmpTotalSize: Long?
                    if (_cursor.isNull(_cursortotalsizeindex)) {
                        _tmpTotalSize = null
                    } else {
                        _tmpTotalSize = _cursor.getLong(_cursortotalsizeindex)
                    }
                    val _tmpDeepLink: String?
                    if (_cursor.isNull(_cursordeeplinkindex)) {
                        _tmpDeepLink = null
                    } else {
                        _tmpDeepLink = _cursor.getString(_cursordeeplinkindex)
                    }
                    // The arguments are positional, in the order id, groupId, label, url,
                    // storagePath, ordering, status, totalSize, deepLink. This must match the
                    // DownloadItemEntity constructor.
                    _item_1 = DownloadItemEntity(
                        _tmpId,
                        _tmpGroupId,
                        _tmpLabel,
                        _tmpUrl,
                        _tmpStoragePath,
                        _tmpOrdering,
                        _tmp,
                        _tmpTotalSize,
                        _tmpDeepLink
                    )
                    _result.add(_item_1)
                }
                return@Callable _result
            } finally {
                // The cursor is closed and the pooled query released even when mapping a row
                // throws.
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * This is the same filter as getByGroupAndStatuses with ORDER BY ordering ASC LIMIT 1 added,
     * so at most the lowest-ordered match comes back. Which row wins among equal orderings is left
     * to SQLite.
     */
    override suspend fun getFirstByGroupAndStatuses(
        groupId: String,
        statuses: Array<DownloadStatus>
    ): DownloadItemEntity? {
        val sb = StringBuilder()
        sb.append("SELECT * FROM download_item WHERE group_id = ? AND status IN (")
        val _inputSize = statuses.size
        appendPlaceholders(sb, _inputSize)
        // The ORDER BY and LIMIT follow the closing parenthesis of the IN list. With one status
        // the SQL ends "status IN (?) ORDER BY ordering ASC LIMIT 1".
        sb.append(") ORDER BY ordering ASC LIMIT 1")
        val _statement = RoomSQLiteQuery.acquire(sb.toString(), _inputSize + 1)
        _statement.bindString(1, groupId)
        var _argIndex = 2
        for (_item in statuses) {
            val statuscode = _item.code
            _statement.bindLong(_argIndex, statuscode.toLong())
            _argIndex++
        }
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<DownloadItemEntity?>() {
            val _cursor = query(__db, _statement, false)
            try {
                val _cursoridindex = getColumnIndexOrThrow(_cursor, "id")
                val _cursorgroupidindex = getColumnIndexOrThrow(_cursor, "group_id")
                val _cursorlabelindex = getColumnIndexOrThrow(_cursor, "label")
                val _cursorurlindex = getColumnIndexOrThrow(_cursor, "url")
                val _cursorstoragepathindex = getColumnIndexOrThrow(_cursor, "storage_path")
                val _cursororderingindex = getColumnIndexOrThrow(_cursor, "ordering")
                val _cursorstatusindex = getColumnIndexOrThrow(_cursor, "status")
                val _cursortotalsizeindex = getColumnIndexOrThrow(_cursor, "total_size")
                val _cursordeeplinkindex = getColumnIndexOrThrow(_cursor, "deep_link")
                val _result: DownloadItemEntity?
                if (_cursor.moveToFirst()) {
                    val _tmpId = _cursor.getString(_cursoridindex)
                    val _tmpGroupId = _cursor.getString(_cursorgroupidindex)
                    val _tmpLabel = _cursor.getString(_cursorlabelindex)
                    val _tmpUrl = _cursor.getString(_cursorurlindex)
                    val _tmpStoragePath = _cursor.getString(_cursorstoragepathindex)
                    val _tmpOrdering = _cursor.getInt(_cursororderingindex)
                    val _tmpStatus = _cursor.getInt(_cursorstatusindex)
                    val _tmp = statusConverter.fromCode(_tmpStatus)
                    val _tmpTotalSize: Long?
                    if (_cursor.isNull(_cursortotalsizeindex)) {
                        _tmpTotalSize = null
                    } else {
                        _tmpTotalSize = _cursor.getLong(_cursortotalsizeindex)
                    }
                    val _tmpDeepLink: String?
                    if (_cursor.isNull(_cursordeeplinkindex)) {
                        _tmpDeepLink = null
                    } else {
                        _tmpDeepLink = _cursor.getString(_cursordeeplinkindex)
                    }
                    _result = DownloadItemEntity(
                        _tmpId,
                        _tmpGroupId,
                        _tmpLabel,
                        _tmpUrl,
                        _tmpStoragePath,
                        _tmpOrdering,
                        _tmp,
                        _tmpTotalSize,
                        _tmpDeepLink
                    )
                } else {
                    _result = null
                }
                return@Callable _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Returns the row only when its status is in the given set. A row that exists with some other
     * status also gives null.
     */
    override suspend fun findByIdAndStatuses(id: String, statuses: Array<DownloadStatus>): DownloadItemEntity? {
        val sb = StringBuilder()
        sb.append("SELECT * FROM download_item WHERE id = ? AND status IN (")
        val _inputSize = statuses.size
        appendPlaceholders(sb, _inputSize)
        sb.append(") LIMIT 1")
        val _statement = RoomSQLiteQuery.acquire(sb.toString(), _inputSize + 1)
        // The id takes index 1, and the status codes follow from index 2, the same layout as the
        // group-based reads.
        _statement.bindString(1, id)
        var _argIndex = 2
        for (_item in statuses) {
            val statuscode = _item.code
            _statement.bindLong(_argIndex, statuscode.toLong())
            _argIndex++
        }
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<DownloadItemEntity?>() {
            val _cursor = query(__db, _statement, false)
            try {
                val _cursoridindex = getColumnIndexOrThrow(_cursor, "id")
                val _cursorgroupidindex = getColumnIndexOrThrow(_cursor, "group_id")
                val _cursorlabelindex = getColumnIndexOrThrow(_cursor, "label")
                val _cursorurlindex = getColumnIndexOrThrow(_cursor, "url")
                val _cursorstoragepathindex = getColumnIndexOrThrow(_cursor, "storage_path")
                val _cursororderingindex = getColumnIndexOrThrow(_cursor, "ordering")
                val _cursorstatusindex = getColumnIndexOrThrow(_cursor, "status")
                val _cursortotalsizeindex = getColumnIndexOrThrow(_cursor, "total_size")
                val _cursordeeplinkindex = getColumnIndexOrThrow(_cursor, "deep_link")
                val _result: DownloadItemEntity?
                if (_cursor.moveToFirst()) {
                    val _tmpId = _cursor.getString(_cursoridindex)
                    val _tmpGroupId = _cursor.getString(_cursorgroupidindex)
                    val _tmpLabel = _cursor.getString(_cursorlabelindex)
                    val _tmpUrl = _cursor.getString(_cursorurlindex)
                    val _tmpStoragePath = _cursor.getString(_cursorstoragepathindex)
                    val _tmpOrdering = _cursor.getInt(_cursororderingindex)
                    val _tmpStatus = _cursor.getInt(_cursorstatusindex)
                    val _tmp = statusConverter.fromCode(_tmpStatus)
                    val _tmpTotalSize: Long?
                    if (_cursor.isNull(_cursortotalsizeindex)) {
                        _tmpTotalSize = null
                    } else {
                        _tmpTotalSize = _cursor.getLong(_cursortotalsizeindex)
                    }
                    val _tmpDeepLink: String?
                    if (_cursor.isNull(_cursordeeplinkindex)) {
                        _tmpDeepLink = null
                    } else {
                        _tmpDeepLink = _cursor.getString(_cursordeeplinkindex)
                    }
                    _result = DownloadItemEntity(
                        _tmpId,
                        _tmpGroupId,
                        _tmpLabel,
                        _tmpUrl,
                        _tmpStoragePath,
                        _tmpOrdering,
                        _tmp,
                        _tmpTotalSize,
                        _tmpDeepLink
                    )
                } else {
                    _result = null
                }
                return@Callable _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Binds only the group id, because this query has no status filter.
     */
    override suspend fun getMaxOrdering(groupId: String): Int? {
        val _statement = RoomSQLiteQuery.acquire("SELECT MAX(ordering) FROM download_item WHERE group_id = ?", 1)
        _statement.bindString(1, groupId)
        // Runs as a non-transactional read, like the other selects, with cancellation support.
        return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<Int?>() {
            val _cursor = query(__db, _statement, false)
            try {
                val _result: Int?
                if (_cursor.moveToFirst()) {
                    // An aggregate query returns one row even for an empty group, with NULL in
                    // column 0. This check is what turns an empty group into null.
                    if (_cursor.isNull(0)) {
                        _result = null
                    } else {
                        _result = _cursor.getInt(0)
                    }
                } else {
                    // Covers a cursor with no rows at all, which also yields null.
                    _result = null
                }
                return@Callable _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }
}
