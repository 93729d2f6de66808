/*
 * Answers a blocking yes-or-no download question by looking up the audiobook's media item through
 * a suspend use case and reading its downloaded flag.
 */
package cz.obdazo.app.audiobook.data.repository

import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookMediaItemUseCase
import cz.obdazo.app.audiobook.domain.repository.AudiobookRepository
import cz.obdazo.app.entities.Audiobook
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

@Deprecated("remove")
class AudiobookRepositoryImpl @Inject constructor(
    private val getAudiobookMediaItemUseCase: GetAudiobookMediaItemUseCase
) : AudiobookRepository {

    @Deprecated("remove")
    override fun isAnyTrackDownloaded(audiobook: Audiobook): Boolean {
        // runBlocking holds the calling thread until the lookup ends, and a missing media item
        // counts as not downloaded.
        return runBlocking { getAudiobookMediaItemUseCase.getMediaItem(Audiobook::class.java, audiobook.id)?.isDownloaded ?: false }
    }
}
