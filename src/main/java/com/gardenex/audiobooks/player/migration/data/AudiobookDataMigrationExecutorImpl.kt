/*
 * Migrates legacy audiobook data into the player's current storage. Playback state saved under old
 * SharedPreferences keys is parsed and handed to the storage repository, and then the old keys are
 * removed. migrateAudiobooks first calls isSamePath, so it does nothing when no old keys exist.
 * Separately, migrateTrack copies an already downloaded local audio file into the Media3 cache and
 * records it in the download index as a completed download.
 */
package com.gardenex.audiobooks.player.migration.data

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadProgress
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import com.gardenex.audiobooks.player.data.TrackPositionSerializer
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.toTrackPayloadBytes
import com.gardenex.audiobooks.player.di.AudiobookPlayerPermanentCache
import com.gardenex.audiobooks.player.di.AudiobookPlayerSharedPreferences
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository
import com.gardenex.audiobooks.player.migration.domain.AudiobookDataMigrationExecutor
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@UnstableApi
internal class AudiobookDataMigrationExecutorImpl @Inject constructor(
    @ApplicationContext context: Context,
    @AudiobookPlayerPermanentCache private val cache: Cache,
    @AudiobookPlayerSharedPreferences private val sharedPreferences: SharedPreferences,
    private val downloadIndex: WritableDownloadIndex,
    private val trackPositionSerializer: TrackPositionSerializer,
    private val storageRepository: AudiobookPlayerStorageRepository
) : AudiobookDataMigrationExecutor {

    /**
     * Reads go through the permanent cache, so whatever ProgressiveDownloader pulls from upstream
     * (here a local file) is written into that cache under the item's cache key.
     */
    private val cacheDataSourceFactory: CacheDataSource.Factory = CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))

    override fun isSamePath(oldKeyLastPlayed: String, oldKeyTrackPosition: String): Boolean {
        try {
            val allEntries = sharedPreferences.all
            if (allEntries.isNotEmpty()) {
                // One match is enough: this returns true on the first key that equals the
                // last-played key or starts with the track-position prefix. An empty map or a
                // thrown exception yields false.
                allEntries.forEach { (key, _) ->
                    if (key == oldKeyLastPlayed || key.startsWith(oldKeyTrackPosition)) {
                        return true
                    }
                }
            }
        } catch (_: Exception) {
        }
        return false
    }

    override suspend fun migrateTrack(track: AudiobookPlayerModel.Track, file: File): Boolean =
        withContext(Dispatchers.IO) {
            try {
                // The request reuses the track's download id, source URI and cache key, so the
                // index record describes a download of that track. The payload bytes carry the
                // track data.
                val downloadRequest = DownloadRequest.Builder(track.downloadId.value, track.sourceUri)
                    .setData(track.toTrackPayloadBytes())
                    .setCustomCacheKey(track.cacheKey)
                    .build()

                // The item reads from the local file but sets the request's custom cache key, so
                // the copied bytes are cached under that key rather than under the file URI.
                val mediaItem = MediaItem.Builder()
                    .setUri(Uri.fromFile(file))
                    .setCustomCacheKey(downloadRequest.customCacheKey)
                    .build()
                val downloader = ProgressiveDownloader(mediaItem, cacheDataSourceFactory)

                val startTime = System.currentTimeMillis()
                var download = Download(
                    downloadRequest,
                    Download.STATE_QUEUED,
                    startTime,
                    startTime,
                    0,
                    Download.STOP_REASON_NONE,
                    Download.FAILURE_REASON_NONE
                )
                // The queued record is written before copying. If the copy throws, that record
                // stays in the index as queued and the method returns false.
                downloadIndex.putDownload(download)

                // A mutable holder lets the listener pass the byte count back here. It stays 0 if
                // no progress is ever reported.
                val downloadedBytes = Ref.LongRef()
                val progressListener = ByteCountProgressListener(downloadedBytes)

                downloader.download(progressListener)

                val now = System.currentTimeMillis()
                // Replaces the queued record with a completed one. It keeps the original start
                // time and sets progress to 100 percent.
                download = Download(
                    download.request,
                    Download.STATE_COMPLETED,
                    download.startTimeMs,
                    now,
                    downloadedBytes.element,
                    download.stopReason,
                    Download.FAILURE_REASON_NONE,
                    DownloadProgress().apply {
                        bytesDownloaded = downloadedBytes.element
                        percentDownloaded = 100f
                    }
                )

                downloadIndex.putDownload(download)

                true
            } catch (e: Exception) {
                // Any failure while building, copying or indexing is logged and reported as false
                // instead of being thrown.
                Timber.e(e)
                false
            }
        }

    override suspend fun migrateAudiobooks() {
        withContext(Dispatchers.IO) {
            val oldKeyLastPlayed = "lastPlayed"
            val oldKeyTrackPosition = "trackPosition-audiobook"

            if (!isSamePath(oldKeyLastPlayed, oldKeyTrackPosition)) {
                return@withContext
            }

            try {
                val allEntries = sharedPreferences.all

                // Only String values are handled. Values of other types under these keys are left
                // in place.
                allEntries.filter { (key, _) ->
                    key.startsWith(oldKeyTrackPosition)
                }.forEach { (key, value) ->
                    if (value is String) {
                        val trackPosition = trackPositionSerializer.parseTrackPosition(value)
                        if (trackPosition != null) {
                            // The audiobook id follows the second dash of the key
                            val lastDashIndex = key.indexOf("-", key.indexOf("-") + 1)
                            // For example, the key trackPosition-audiobook-42 gives 42. A key with
                            // no second dash, such as trackPosition-audiobookX, is used whole as
                            // the id.
                            val audioBookId = if (lastDashIndex != -1) {
                                key.substring(lastDashIndex + 1)
                            } else {
                                key
                            }
                            storageRepository.savePosition(
                                audiobookId = AudiobookId(audioBookId),
                                position = trackPosition
                            )
                        }
                        // The key is removed even when parsing returned null, so an unparseable
                        // position is dropped and not retried.
                        sharedPreferences.edit().remove(key).apply()
                    }
                }

                // This reads from the same snapshot taken before the removals above.
                allEntries[oldKeyLastPlayed]?.let {
                    if (it is String) {
                        // Only the part before the first dash is kept, so abc-7 becomes abc. A
                        // value without a dash is used whole.
                        val currentAudiobookId = it.substringBefore("-")
                        storageRepository.setCurrentAudiobookId(AudiobookId(currentAudiobookId))
                        sharedPreferences.edit().remove(oldKeyLastPlayed).apply()
                    }
                }
            } catch (e: Exception) {
                // Errors are only logged. Keys removed before the failure stay removed, so a later
                // run works on whatever is left.
                Timber.e(e)
            }
        }
    }
}
