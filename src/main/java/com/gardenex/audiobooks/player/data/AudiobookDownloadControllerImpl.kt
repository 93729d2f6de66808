/*
 * Implements the download controller by splitting work between two collaborators and holding no
 * state of its own. Reads and state streams go to the download data repository. Commands that
 * change a download go to the download manager. Each method passes its arguments through
 * unchanged, so the repository and manager define what happens for unknown or repeated audiobook
 * ids. Starting a download is expressed as a priority change on the manager rather than a separate
 * start call.
 */
package com.gardenex.audiobooks.player.data

import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.audiobooks.player.domain.manager.AudiobookDownloadManager
import com.gardenex.audiobooks.player.domain.manager.model.AudiobookTrackDownloadPriority
import com.gardenex.audiobooks.player.domain.model.AudiobookTrackDownloadState
import com.gardenex.audiobooks.player.domain.repository.AudiobookDownloadDataRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AudiobookDownloadControllerImpl @Inject constructor(
    private val downloadManager: AudiobookDownloadManager,
    private val downloadDataRepository: AudiobookDownloadDataRepository,
) : AudiobookDownloadController {

    /**
     * A single stream covering every tracked download; each emission pairs the changed state with
     * the disc-track id it belongs to.
     */
    override fun getDownloadStates(): Flow<Pair<AudiobookDiscTrackId, AudiobookTrackDownloadState>> =
        downloadDataRepository.trackDownloadStateChangeFlow()

    /**
     * Scoped to one audiobook; the map tells the repository which disc-track index each download
     * id corresponds to.
     */
    override fun observeAudiobookDownloads(
        audiobookId: String,
        trackDownloadIds: Map<TrackDownloadId, DiscTrackIndex>,
    ) =
        downloadDataRepository.tracksDownloadStateFlow(audiobookId, trackDownloadIds)

    override suspend fun getTrackDownloadState(audiobookId: String): AudiobookTrackDownloadState =
        downloadDataRepository.getTrackDownloadState(audiobookId)

    /**
     * Returns the disc-track ids the repository reports as downloaded for this audiobook.
     */
    override suspend fun getTrackIds(audiobookId: String): List<AudiobookDiscTrackId> =
        downloadDataRepository.getAudiobookDownloadedTracks(audiobookId)

    override suspend fun startDownload(audiobookId: String) {
        // Starting a download uses Medium priority, the same as preparePlayback and below the High
        // used by loadAudiobook.
        downloadManager.setDownloadPriority(audiobookId, AudiobookTrackDownloadPriority.Medium)
    }

    /**
     * Pausing is forwarded as the manager's stop; cancel and remove below each use their own
     * manager call.
     */
    override suspend fun pauseDownload(audiobookId: String) {
        downloadManager.stopDownload(audiobookId)
    }

    override suspend fun cancelDownload(audiobookId: String) {
        downloadManager.cancelDownload(audiobookId)
    }

    override suspend fun removeDownload(audiobookId: String) {
        downloadManager.removeDownload(audiobookId)
    }
}
