package cz.obdazo.app.audiobook.presentation.fragment.player

import com.gardenex.kit.common.extension.fadeIn
import cz.obdazo.app.databinding.FragmentAudiobookPlayerContainerBinding

/**
 * Action which should be run when track list is shown or hidden.
 * Fades in either the track list container or the player container in [binding] view binding.
 *
 * @param binding view binding with player and track list containers.
 * @param animate `0` to fade in the track list container, any other value to fade in the player container.
 *
 */
class TrackListVisibilityAction(
    val binding: FragmentAudiobookPlayerContainerBinding,
    val animate: Int
) : () -> Unit {
    override fun invoke() {
        // Only exactly 0 shows the track list; every other value, negatives included, shows the
        // player.
        when (animate) {
            0 -> {
                // The empty callback means nothing runs after the fade completes.
                binding.trackListFragmentContainer.fadeIn {}
            }

            else -> {
                binding.audiobookPlayerFragmentContainer.fadeIn {}
            }
        }
    }
}
