/*
 * Starts audiobook playback where the listener left off: it looks up the last played track and
 * position, hands them to the media kit's play use case, then switches autoplay on. All three
 * calls run on the main dispatcher, in that order, so the suspend function may be called from any
 * context.
 */
package cz.obdazo.app.audiobook.data.usecase

import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.domain.audiobook.usecase.GetLastPlayedPositionUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.PlayAudiobookMediaItemUseCase
import cz.obdazo.app.audiobook.domain.PlayAudiobookUseCase
import cz.obdazo.app.entities.Audiobook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class PlayAudiobookUseCaseImpl @Inject constructor(
    private val getLastPlayedPositionUseCase: GetLastPlayedPositionUseCase,
    private val playerMediaKitRepository: AudiobookPlayerMediaKitRepository,
    private val playAudiobookMediaItemUseCase: PlayAudiobookMediaItemUseCase
) : PlayAudiobookUseCase {

    override suspend fun play(audiobook: Audiobook) {
        withContext(Dispatchers.Main) {
            val lastPlayedPosition = getLastPlayedPositionUseCase.getLastPlayedPosition(audiobook)
            // With no saved position, both track index and position are passed as null.
            playAudiobookMediaItemUseCase.playMediaItem(audiobook, lastPlayedPosition?.trackIndex, lastPlayedPosition?.position)
            // Autoplay is turned on only after the item has been handed to the player.
            playerMediaKitRepository.setAutoPlay(true)
        }
    }
}
