/*
 * Implements the Media3 library session callback that exposes audiobooks to connected controllers
 * and browsers. Browsing starts at a fixed root item whose children are the audiobooks from the
 * data provider; an audiobook id's children are its tracks. Added or requested items are resolved
 * back to tracks by id. Playback resumption combines the storage repository's saved position with
 * provider data, and the seek custom commands are passed to the player. Each asynchronous callback
 * runs in its own IO coroutine scope and turns provider errors into LibraryResult error codes
 * through the shared helpers in the companion object.
 */
package com.gardenex.audiobooks.player.data

import android.os.Bundle

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.gardenex.audiobooks.player.data.extension.getAbsoluteTrackIndex
import com.gardenex.audiobooks.player.data.provider.model.CustomCommand
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel.Track.CompositeId.Companion.trimAfterSeparator
import com.gardenex.audiobooks.player.domain.player.AudiobookCompositePlayer
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.CustomCommandsProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.audiobooks.player.domain.repository.AudiobookPlayerStorageRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.guava.future

import kotlin.time.Duration.Companion.seconds

import timber.log.Timber

internal class AudiobookPlayerMediaLibrarySessionCallback(
    private val player: AudiobookCompositePlayer,
    private val dataProvider: AudiobookPlayerDataProvider,
    private val customCommandsProvider: CustomCommandsProvider,
    private val storageRepository: AudiobookPlayerStorageRepository
) : MediaLibraryService.MediaLibrarySession.Callback {

    /**
     * Browsable but not playable. onGetLibraryRoot returns it, and onGetChildren compares parentId
     * to its media id to choose between listing audiobooks and listing tracks.
     */
    private val rootItem = MediaItem.Builder()
        .setMediaId("audiobooks_root_media_id")
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setIsBrowsable(true)
                .setIsPlayable(false)
                .build()
        )
        .build()

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): MediaSession.ConnectionResult {
        Timber.d("onConnect() called")
        // Custom commands have to be among the available session commands for a controller to send
        // them. Buttons whose sessionCommand is null add nothing.
        val sessionCommands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS
            .buildUpon()
            .apply {
                customCommandsProvider.getCommandButtons()
                    .mapNotNull { button -> button.sessionCommand }
                    .forEach { command -> add(command) }
            }
            .build()
        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(sessionCommands)
            .build()
    }

    @UnstableApi
    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        Timber.d("onPlaybackResumption() called")
        // This outer try covers the synchronous repository read; failures inside the coroutine are
        // caught there and complete the returned future instead.
        return try {
            val resumptionData = storageRepository.getPlaybackResumptionData()
            if (resumptionData != null) {
                // The future goes back to Media3 at once and is completed later by the coroutine,
                // either with items or with a failure.
                val future = SettableFuture.create<MediaSession.MediaItemsWithStartPosition>()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // The two provider calls share a 4 second budget. If it runs out, the
                        // future fails with reason "TimeoutCancellationException".
                        withTimeout(4.seconds) {
                            // A provider error yields an empty list, which fails the future below
                            // rather than resuming with nothing.
                            val mediaItems = when (val result = dataProvider.getTracks(resumptionData.audiobookId.value)) {
                                is AudiobookDataProviderResult.Success -> result.data.toMediaItemList()
                                is AudiobookDataProviderResult.Error -> emptyList()
                            }

                            // The saved track index is converted with getAbsoluteTrackIndex into
                            // an index for the flat track list. A failed audiobook lookup gives
                            // null, which selects the start-from-zero branch.
                            val absoluteTrackIndex = when (val result = dataProvider.getAudiobook(resumptionData.audiobookId.value)) {
                                is AudiobookDataProviderResult.Success ->
                                    result.data.getAbsoluteTrackIndex(resumptionData.position.trackIndex)
                                is AudiobookDataProviderResult.Error -> null
                            }

                            if (mediaItems.isNotEmpty()) {
                                // Without a known track index playback starts from the beginning
                                val mediaItem = if (absoluteTrackIndex != null) {
                                    // The saved Duration becomes milliseconds for the start
                                    // position; for example, 95.5 seconds becomes 95500.
                                    MediaSession.MediaItemsWithStartPosition(
                                        mediaItems,
                                        absoluteTrackIndex,
                                        resumptionData.position.position.inWholeMilliseconds
                                    )
                                } else {
                                    MediaSession.MediaItemsWithStartPosition(mediaItems, 0, 0L)
                                }

                                future.set(mediaItem)
                            } else {
                                // Setting an already-failed future passes its
                                // IllegalStateException on to whoever waits on this one.
                                future.setFuture(
                                    createFailedFuture<MediaSession.MediaItemsWithStartPosition>(
                                        reason = "MediaItemList isEmpty"
                                    )
                                )
                            }
                        }
                    } catch (tc: TimeoutCancellationException) {
                        future.setFuture(
                            createFailedFuture<MediaSession.MediaItemsWithStartPosition>(
                                reason = "TimeoutCancellationException"
                            )
                        )
                    } catch (e: Exception) {
                        future.setFuture(
                            createFailedFuture<MediaSession.MediaItemsWithStartPosition>(
                                reason = e.message,
                                exception = e
                            )
                        )
                    }
                }
                future
            } else {
                // With no saved resumption data, the caller gets an immediate failure instead of a
                // pending future.
                createFailedFuture<MediaSession.MediaItemsWithStartPosition>(
                    reason = "PlaybackResumptionData == null"
                )
            }
        } catch (tc: TimeoutCancellationException) {
            createFailedFuture<MediaSession.MediaItemsWithStartPosition>(
                reason = "TimeoutCancellationException"
            )
        } catch (e: Exception) {
            createFailedFuture<MediaSession.MediaItemsWithStartPosition>(
                reason = e.message,
                exception = e
            )
        }
    }

    @UnstableApi
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<List<MediaItem>> {
        // The future completes with the block's value. If an exception is thrown, the original
        // items come back unchanged.
        return CoroutineScope(Dispatchers.IO).future {
            Timber.d("onAddMediaItems() called mediaItems ${mediaItems.joinToString()}")
            try {
                // mapNotNull removes both the items skipped below and those whose track lookup
                // fails, so the result can be shorter than the input, or empty.
                mediaItems.mapNotNull { mediaItem ->
                    when {
                        // Items that already carry a request URI are skipped
                        mediaItem.requestMetadata.mediaUri != null -> null

                        else -> {
                            // The media id is cut with trimAfterSeparator to the track id the
                            // provider accepts. onGetItem does the same before its lookup.
                            val trackId = mediaItem.mediaId.trimAfterSeparator().value
                            when (val result = dataProvider.getTrack(trackId)) {
                                is AudiobookDataProviderResult.Success -> result.data.toMediaItem()
                                is AudiobookDataProviderResult.Error -> null
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                mediaItems
            }
        }
    }

    @UnstableApi
    override fun onGetItem(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        mediaId: String
    ): ListenableFuture<LibraryResult<MediaItem>> = CoroutineScope(Dispatchers.IO).future {
        Timber.d("onGetItem() called mediaId $mediaId")
        try {
            // A provider error is mapped by onErrorResult; any exception is reported as
            // RESULT_ERROR_IO.
            val trackId = mediaId.trimAfterSeparator().value
            when (val result = dataProvider.getTrack(trackId)) {
                is AudiobookDataProviderResult.Success -> LibraryResult.ofItem(result.data.toMediaItem(), null)
                is AudiobookDataProviderResult.Error -> onErrorResult(result)
            }
        } catch (e: Exception) {
            Timber.e(e)
            LibraryResult.ofError(LibraryResult.RESULT_ERROR_IO, null)
        }
    }

    override fun onGetLibraryRoot(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<MediaItem>> {
        Timber.d("onGetLibraryRoot() called")
        // Answered synchronously, with the caller's params echoed back in the result.
        return Futures.immediateFuture(LibraryResult.ofItem(rootItem, params))
    }

    override fun onSubscribe(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<Void>> = CoroutineScope(Dispatchers.IO).future {
        Timber.d("onSubscribe() called parentId $parentId")
        try {
            // The tracks are loaded only to count them. The count is sent to this one browser
            // through notifyChildrenChanged, so it can then request the children.
            when (val result = dataProvider.getTracks(parentId)) {
                is AudiobookDataProviderResult.Success -> {
                    session.notifyChildrenChanged(browser, parentId, result.data.size, params)
                    LibraryResult.ofVoid()
                }
                is AudiobookDataProviderResult.Error -> onErrorResult(result)
            }
        } catch (e: Exception) {
            Timber.e(e)
            LibraryResult.ofError(LibraryResult.RESULT_ERROR_IO, null)
        }
    }

    @UnstableApi
    override fun onGetChildren(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = CoroutineScope(Dispatchers.IO).future {
        Timber.d("onGetChildren() called parentId $parentId, page $page, pageSize $pageSize")
        try {
            // The root id lists audiobooks. Any other id is treated as an audiobook id and lists
            // that audiobook's tracks.
            if (parentId == rootItem.mediaId) {
                when (val result = dataProvider.getAudiobooks()) {
                    is AudiobookDataProviderResult.Success -> LibraryResult.ofItemList(result.data.toMediaItems(), params)
                    is AudiobookDataProviderResult.Error -> onErrorResult(result)
                }
            } else {
                when (val result = dataProvider.getTracks(parentId)) {
                    is AudiobookDataProviderResult.Success -> LibraryResult.ofItemList(result.data.toMediaItemList(), params)
                    is AudiobookDataProviderResult.Error -> onErrorResult(result)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            LibraryResult.ofError(LibraryResult.RESULT_ERROR_IO, null)
        }
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        // The incoming action string is matched against the actions of the SEEK_BACK and
        // SEEK_FORWARD commands. Despite their names, the two values below hold those action
        // strings, not durations.
        val customCommandAction = customCommand.customAction
        Timber.d("onCustomCommand() called customCommandAction $customCommandAction")

        val seekBackDuration = CustomCommand.SEEK_BACK.sessionCommand.customAction
        val seekForwardDuration = CustomCommand.SEEK_FORWARD.sessionCommand.customAction

        // An action that matches neither value does nothing.
        when (customCommandAction) {
            seekBackDuration -> {
                player.seekBack()
            }

            seekForwardDuration -> {
                player.seekForward()
            }
        }
        // Success is reported for every action, including ones that matched nothing.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    private companion object {
        /**
         * Builds the failure returned by onPlaybackResumption. With no exception, it throws an
         * IllegalStateException carrying "OnPlaybackResumption: Nothing to restore", plus ",
         * reason: …" when a reason is given. For example, reason "MediaItemList isEmpty" gives
         * "OnPlaybackResumption: Nothing to restore, reason: MediaItemList isEmpty". A supplied
         * exception is used as the failure itself.
         */
        private fun <T> createFailedFuture(reason: String? = null, exception: Exception? = null): ListenableFuture<T> {
            var message: String? = null
            if (exception !is IllegalStateException) {
                message = "OnPlaybackResumption: Nothing to restore"
                if (reason != null) {
                    val reasonMessage = StringBuilder()
                    reasonMessage.append("$message, reason: $reason")
                    message = reasonMessage.toString()
                }
            }
            val throwable = exception ?: IllegalStateException(message)
            return Futures.immediateFailedFuture<T>(throwable)
        }

        /**
         * Maps each provider error to a LibraryResult code with no params. Because this when is
         * used as an expression and has no else, a new Error case will not compile until it is
         * added here.
         */
        private fun <T : Any> onErrorResult(result: AudiobookDataProviderResult.Error): LibraryResult<T> {
            return when (result) {
                AudiobookDataProviderResult.Error.BadValue -> LibraryResult.ofError<T>(
                    LibraryResult.RESULT_ERROR_BAD_VALUE,
                    null
                )

                AudiobookDataProviderResult.Error.InvalidState ->
                    LibraryResult.ofError<T>(LibraryResult.RESULT_ERROR_INVALID_STATE, null)
            }
        }
    }
}
