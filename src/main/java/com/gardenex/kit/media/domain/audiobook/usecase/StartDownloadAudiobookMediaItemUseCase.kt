/*
 * Contract for starting the download of a whole audiobook media item, as a suspending call.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

interface StartDownloadAudiobookMediaItemUseCase {

    suspend fun startDownloadMediaItem(mediaItem: AudiobookMediaItem)
}
