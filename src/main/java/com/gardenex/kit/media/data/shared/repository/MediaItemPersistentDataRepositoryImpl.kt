/*
 * Stores books, audiobooks and magazine data in a local cache as serialized strings and reads them
 * back as typed domain objects. On write, each item is serialized by the serializer for its
 * concrete type, then wrapped in a cache item with an access date and a download flag. On read,
 * the serializer is chosen from the requested class's cache data type, and a failed read becomes
 * null. Every suspend call runs on the IO dispatcher, and change signals come from watching one
 * cache type.
 */
package com.gardenex.kit.media.data.shared.repository

import com.gardenex.kit.media.data.shared.mapper.createCacheItem
import com.gardenex.kit.media.data.shared.mapper.toCacheDataType
import com.gardenex.kit.media.di.AudiobookMediaItemSerializer
import com.gardenex.kit.media.di.BookMediaItemSerializer
import com.gardenex.kit.media.di.MagazineDataMediaItemSerializer
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import com.gardenex.kit.media.domain.shared.local.MediaItemCacheLocalDataSource
import com.gardenex.kit.media.domain.shared.model.MediaItem
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.repository.model.CacheDataType
import com.gardenex.kit.media.domain.shared.repository.model.CacheItem

import java.util.Date

import javax.inject.Inject

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class MediaItemPersistentDataRepositoryImpl @Inject constructor(
	@BookMediaItemSerializer private val bookSerializer: MediaItemSerializer<BookMediaItem>,
	@AudiobookMediaItemSerializer private val audiobookSerializer: MediaItemSerializer<AudiobookMediaItem>,
	@MagazineDataMediaItemSerializer private val magazineDataSerializer: MediaItemSerializer<MagazineDataMediaItem>,
	private val mediaItemCacheLocalDataSource: MediaItemCacheLocalDataSource,
) : MediaItemPersistentDataRepository {

	override suspend fun updateDownloadState(itemId: String, isDownloaded: Boolean) = withContext(Dispatchers.IO) {
		mediaItemCacheLocalDataSource.updateCacheItemFlag(itemId, isDownloaded)
	}

	/**
	 * Emits Unit once the data source's stream for this class's cache type has been quiet for 100
	 * ms, so a burst of writes gives one signal. The item values are dropped.
	 */
	override fun onDataChanged(itemClass: Class<out MediaItem>): Flow<Unit> =
		mediaItemCacheLocalDataSource
			.observeCacheItems(itemClass.toCacheDataType())
			.debounce(100.milliseconds)
			.map { }

	override suspend fun <T : MediaItem> getItemById(
		itemClass: Class<T>,
		itemId: String
	): T? = withContext(Dispatchers.IO) {
		// Returns null both when no cache item exists for the id and when its content fails to
		// deserialize.
		mediaItemCacheLocalDataSource
			.getCacheItem(itemId)
			?.deserialize(itemClass)
	}

	override suspend fun <T : MediaItem> getItems(
		itemClass: Class<T>,
		loadContentData: Boolean
	): List<T> = withContext(Dispatchers.IO) {
		// Rows that fail to deserialize are logged and dropped, so the list can be shorter than
		// what is stored.
		mediaItemCacheLocalDataSource
			.readCacheData(itemClass.toCacheDataType(), loadContentData)
			.mapNotNull { it.deserialize(itemClass) }
	}

	override suspend fun removeItem(itemId: String) = withContext(Dispatchers.IO) {
		mediaItemCacheLocalDataSource.clearCacheItem(itemId)
	}

	override suspend fun updateAccessTimes(
		items: Map<MediaItem, Boolean>,
		date: Date
	) = withContext(Dispatchers.IO) {
		// Every item is serialized before saveCacheItems runs, so one unsupported type throws and
		// nothing from the batch is saved. All items get the same date.
		mediaItemCacheLocalDataSource.saveCacheItems(
			items.map { (item, isDownloaded) ->
				item.serialize().createCacheItem(item, date, isDownloaded)
			}
		)
	}

	override suspend fun updateAccessTime(itemId: String) = withContext(Dispatchers.IO) {
		mediaItemCacheLocalDataSource.updateLastAccess(itemId)
	}

	/**
	 * Throws, as serialize does, for a bare MagazineMediaItem or an unknown type. Magazines must
	 * be passed as MagazineDataMediaItem.
	 */
	override suspend fun storeItem(item: MediaItem, isDownloaded: Boolean, date: Date) = withContext(Dispatchers.IO) {
		mediaItemCacheLocalDataSource.saveCacheItem(item.serialize().createCacheItem(item, date, isDownloaded))
	}

	/**
	 * The serializer follows the requested class, not the stored data. A deserialization exception
	 * is logged, and the resulting null passes through the unwrapping step unchanged.
	 */
	private fun <T : MediaItem> CacheItem.deserialize(itemClass: Class<T>): T? =
		try {
			when (itemClass.toCacheDataType()) {
				CacheDataType.AUDIOBOOK -> audiobookSerializer.deserialize(contentData, lastAccessDateUtc, isDownloaded)
				CacheDataType.BOOK -> bookSerializer.deserialize(contentData, lastAccessDateUtc, isDownloaded)
				CacheDataType.MAGAZINE -> magazineDataSerializer.deserialize(contentData, lastAccessDateUtc, isDownloaded)
			}
		} catch (e: Exception) {
			Timber.e(e)
			null
		}
				// When a magazine item is requested, unwrap the magazine from the deserialized magazine data.
				.let {
					// If itemClass is MagazineMediaItem or a subtype of it, the magazine held by
					// the data item is returned. Otherwise the deserialized object itself is cast
					// to T.
					when {
						it is MagazineDataMediaItem && MagazineMediaItem::class.java.isAssignableFrom(itemClass) -> it.magazine
						else -> it
					}
				} as? T

	/**
	 * The branches are checked in order. A bare MagazineMediaItem throws IllegalStateException,
	 * and any other unlisted type throws NotImplementedError.
	 */
	private fun MediaItem.serialize(): String =
		when (this) {
			is BookMediaItem -> bookSerializer.serialize(this)
			is AudiobookMediaItem -> audiobookSerializer.serialize(this)
			is MagazineDataMediaItem -> magazineDataSerializer.serialize(this)
			is MagazineMediaItem -> throw IllegalStateException(
				"MagazineMediaItem serialization is not supported, use MagazineDataMediaItem instead.",
			)
			else -> throw NotImplementedError("No supported serializer found for media item: $this.")
		}
}
