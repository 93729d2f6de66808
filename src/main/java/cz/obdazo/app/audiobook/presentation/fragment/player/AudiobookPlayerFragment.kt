/*
 * Hosts the audiobook player screen as Compose content inside a fragment. Hilt injects the media
 * controller provider before the view is created, and onCreateView passes it to
 * AudiobookPlayerScreenContainer, wrapped in the branded extended Material theme.
 */
package cz.obdazo.app.audiobook.presentation.fragment.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.kit.common.presentation.theme.ProvideExtendedMaterialTheme
import cz.obdazo.app.audiobook.presentation.compose.player.AudiobookPlayerScreenContainer
import cz.obdazo.app.presentation.theme.branding.branding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Audiobook player fragment.
 *
 */
@AndroidEntryPoint
internal class AudiobookPlayerFragment : Hilt_AudiobookPlayerFragment() {
    /**
     * Hilt sets this during attach; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mediaControllerProvider: AudiobookPlayerMediaControllerProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the view tree's lifecycle is destroyed, so it is
            // torn down together with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProvideExtendedMaterialTheme(branding) {
                    AudiobookPlayerScreenContainer(mediaControllerProvider)
                }
            }
        }
    }
}
