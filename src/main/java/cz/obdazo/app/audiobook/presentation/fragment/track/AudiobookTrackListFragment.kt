/*
 * Shows the audiobook track list as a ready-made compose view from the media kit, themed with the
 * app branding; the fragment itself holds no state.
 */
package cz.obdazo.app.audiobook.presentation.fragment.track

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gardenex.kit.media.presentation.audiobook.compose.track.audiobookTrackListFragmentComposeView
import cz.obdazo.app.presentation.theme.branding.branding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class AudiobookTrackListFragment : Hilt_AudiobookTrackListFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached.
        return audiobookTrackListFragmentComposeView(requireContext(), branding)
    }
}
