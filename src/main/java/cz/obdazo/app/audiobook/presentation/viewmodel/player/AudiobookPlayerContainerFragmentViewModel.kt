package cz.obdazo.app.audiobook.presentation.viewmodel.player

import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookPlayerBaseContainerFragmentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModel for [cz.obdazo.app.audiobook.presentation.fragment.player.AudiobookPlayerContainerFragment].
 *
 */
@HiltViewModel
class AudiobookPlayerContainerFragmentViewModel @Inject constructor(
    playerMediaKitRepository: AudiobookPlayerMediaKitRepository
) : AudiobookPlayerBaseContainerFragmentViewModel(playerMediaKitRepository)
