/*
 * Keeps the stored per-audiobook download flag and access time in step with track download events
 * from the download controller. At construction it starts a background collector that maps each
 * (disc track id, raw state) pair to a MediaItemDownloadState and keeps only Downloaded, Failed
 * and NotDownloaded. Downloaded marks the audiobook downloaded and updates its access time.
 * NotDownloaded pauses playback if the removed track is the one playing, then clears the flag once
 * no track of that audiobook remains. Failed clears the app review data.
 */
package com.gardenex.kit.media.domain.audiobook.observer

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider
import com.gardenex.kit.media.domain.shared.mapAudiobookTrackState
import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The collector starts in init, so one shared instance means one collector rather than one per
 * injection.
 */
@Singleton
class AudiobookTracksDownloadStatesObserver @Inject constructor(
    private val playerController: AudiobookPlayerController,
    private val uniqueIdProvider: AudiobookMediaItemIdProvider,
    private val downloadController: AudiobookDownloadController,
    private val appReviewUnderlyingData: AppReviewUnderlyingData,
    private val persistentDataRepository: MediaItemPersistentDataRepository
) {

    init {
        // The scope is not stored, so nothing in this class ever cancels the collection.
        CoroutineScope(Dispatchers.Default).launch(exceptionHandler) {
            // Each emission is a pair: first is the disc track id and second is the raw state,
            // converted by mapAudiobookTrackState.
            downloadController.getDownloadStates()
                .map { it.first to it.second.mapAudiobookTrackState() }
                .filter { (_, downloadState) ->
                    downloadState is MediaItemDownloadState.Downloaded
                            || downloadState is MediaItemDownloadState.Failed
                            || downloadState is MediaItemDownloadState.NotDownloaded
                }
                .collect { (discTrackId, downloadState) ->
                    when {
                        // The flag is per audiobook, so each downloaded track of one book rewrites
                        // the same media item id.
                        downloadState is MediaItemDownloadState.Downloaded -> {
                            val audiobookId = discTrackId.getAudiobookId().value
                            val mediaItemId = uniqueIdProvider.toUniqueId(audiobookId)
                            persistentDataRepository.updateDownloadState(mediaItemId, isDownloaded = true)
                            persistentDataRepository.updateAccessTime(mediaItemId)
                        }

                        downloadState == MediaItemDownloadState.NotDownloaded -> {
                            val audiobookId = discTrackId.getAudiobookId().value
                            // Playback is paused only when this audiobook is current and its track
                            // index equals the index parsed from the removed disc track id.
                            val currentPosition = playerController.getTrackPosition(audiobookId)
                            val currentAudiobookId = playerController.currentAudiobookId
                            if (currentAudiobookId != null &&
                                audiobookId == currentAudiobookId &&
                                currentPosition?.trackIndex == discTrackId.parseDiscTrackIndex()
                            ) {
                                // Stop playback of the track whose download was removed
                                CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
                                    // The pause is launched on Main without waiting, so the IO
                                    // check below runs alongside it.
                                    playerController.pause()
                                }
                            }
                            val audiobookId2 = discTrackId.getAudiobookId().value
                            // Ensure that all disc track ids of the same audiobook id are removed before updating mark
                            withContext(Dispatchers.IO) {
                                // For example, if tracks A and B are downloaded and A is removed,
                                // B still appears here and the flag stays true. Once B is also
                                // removed the list is empty and the flag is cleared.
                                val isDownloaded = downloadController.getTrackIds(audiobookId2).isNotEmpty()
                                if (isDownloaded.not()) {
                                    val mediaItemId = uniqueIdProvider.toUniqueId(audiobookId2)
                                    // This runs only when isDownloaded is false, so it always
                                    // stores false.
                                    persistentDataRepository.updateDownloadState(mediaItemId, isDownloaded = isDownloaded)
                                    Timber.d("Audiobook ID $audiobookId2 removed from persistent info storage.")
                                }
                            }
                        }

                        downloadState == MediaItemDownloadState.Failed -> {
                            // A failure changes no stored state and only clears the app review
                            // data.
                            appReviewUnderlyingData.clear()
                        }
                    }
                }
        }
    }

}
