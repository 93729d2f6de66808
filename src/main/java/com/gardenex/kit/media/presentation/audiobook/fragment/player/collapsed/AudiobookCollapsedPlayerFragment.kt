/*
 * Shows the collapsed audiobook player as Compose content inside a fragment. onCreateView builds a
 * ComposeView that wraps AudiobookCollapsedPlayerScreenContainer in the branding theme and passes
 * it the media controller provider and a click listener. The container calls back into that
 * listener with a Player. Each callback turns the button press into a Media3 player command, and
 * play first asks the repository whether a remote position should be resumed.
 */
package com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener
import com.gardenex.kit.common.presentation.provider.BrandingProvider
import com.gardenex.kit.common.presentation.theme.ProvideExtendedMaterialTheme
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import com.gardenex.kit.media.presentation.audiobook.compose.player.AudiobookCollapsedPlayerScreenContainer
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * A Fragment that displays a collapsed player UI.
 */
@AndroidEntryPoint
class AudiobookCollapsedPlayerFragment : Hilt_AudiobookCollapsedPlayerFragment() {

    /**
     * Hilt injects these before onCreateView runs. The first two feed the composable, and the
     * repository is read only when play is clicked.
     */
    @Inject lateinit var brandingProvider: BrandingProvider
    @Inject lateinit var mediaControllerProvider: AudiobookPlayerMediaControllerProvider
    @Inject lateinit var playerMediaKitRepository: AudiobookPlayerMediaKitRepository

    val onControlButtonClickListener: AudiobookControlButtonOnClickListener = OnControlButtonClickListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the
            // composition is torn down with the view and not kept when the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ProvideExtendedMaterialTheme(brandingProvider.branding) {
                    AudiobookCollapsedPlayerScreenContainer(
                        provider = mediaControllerProvider,
                        listener = onControlButtonClickListener)
                }
            }
        }

    private inner class OnControlButtonClickListener : AudiobookControlButtonOnClickListener {
        override fun onRewindButtonClick(player: Player) = player.seekBack()
        override fun onSkipNextButtonClick(player: Player) = player.seekToNext()
        /**
         * A fast forward press does nothing once playback has ended.
         */
        override fun onFastForwardButtonClick(player: Player) { if (player.playbackState != Player.STATE_ENDED) { player.seekForward() } }
        override fun onSkipPreviousButtonClick(player: Player) = player.seekToPrevious()
        override fun onPauseButtonClick(player: Player) { Util.handlePauseButtonAction(player) }
        override fun onPlayButtonClick(player: Player) {
            // The repository check suspends, so it runs in the view lifecycle scope and is
            // cancelled if the view is destroyed first. When the repository reports a remote
            // position to resume, this handler does not start playback itself.
            viewLifecycleOwner.lifecycleScope.launch {
                if (!playerMediaKitRepository.shouldResumeRemotePosition()) {
                    Util.handlePlayButtonAction(player)
                }
            }
        }
    }
}
