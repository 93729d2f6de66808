/*
 * Adapts the media kit's audiobook player activity to this app. When the activity is MainActivity,
 * the player fragment goes into that screen's own containers with an extended peek height;
 * otherwise it fills the window content. A back press while the playback state is true turns
 * autoplay off instead of leaving, and removing the player first resets the bottom navigation
 * offset.
 */
package cz.obdazo.app.audiobook.presentation.activity.player

import android.os.Bundle
import androidx.core.os.bundleOf
import com.gardenex.kit.media.presentation.audiobook.activity.player.AudiobookPlayerBaseAbstractActivity
import cz.obdazo.app.audiobook.presentation.fragment.player.AudiobookPlayerContainerFragment
import cz.obdazo.app.main.MainActivity
import cz.vodafone.galerie.R

abstract class AudiobookPlayerAbstractActivity : AudiobookPlayerBaseAbstractActivity() {

    // Overridden

    final override val playerContainerId: Int
        get() = if (this is MainActivity) R.id.content_wrapper else android.R.id.content

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The back press is consumed here; only when the flow reads false does the default back
        // handling run.
        if (playerMediaKitRepository.playbackStateFlow.value) {
            playerMediaKitRepository.setAutoPlay(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeObservers()
    }

    final override val fragmentArguments: Bundle
        get() = if (this is MainActivity) bundleOf("ARG_USE_EXTENDED_PEEK_HEIGHT" to true) else Bundle(0)

    final override val fragmentClass: Class<AudiobookPlayerContainerFragment>
        get() = AudiobookPlayerContainerFragment::class.java

    final override val fragmentId: Int
        get() = if (this is MainActivity) R.id.audiobookPlayerMainContainer else android.R.id.content

    final override fun removeFragment() {
        if (this is MainActivity) {
            // A translation of zero puts the bottom navigation back in its resting place before
            // the fragment is removed.
            setBottomNavigationTranslation(0f)
        }
        super.removeFragment()
    }
}
