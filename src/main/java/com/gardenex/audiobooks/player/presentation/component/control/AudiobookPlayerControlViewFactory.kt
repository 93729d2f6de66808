/*
 * Builds the legacy player control view that a Compose host embeds. The factory is a function
 * object: on each call it picks the full or compact view, each with its own layout, and assigns
 * the optional click listener. It then launches a coroutine in the given scope that hands the
 * media controller provider to the view. The view is returned at once, so it can be placed before
 * that binding has finished.
 */
package com.gardenex.audiobooks.player.presentation.component.control

import android.content.Context

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookLegacyBasePlayerControlView
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookPlayerControlCompactView
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookPlayerControlView
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener

import cz.vodafone.galerie.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing (Context) -> view lets an instance be passed directly as AndroidView's factory;
 * every choice is fixed when the factory is constructed.
 */
internal class AudiobookPlayerControlViewFactory(
    private val compact: Boolean,
    private val listener: AudiobookControlButtonOnClickListener?,
    private val scope: CoroutineScope,
    private val mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
) : (Context) -> AudiobookLegacyBasePlayerControlView {

    override fun invoke(context: Context): AudiobookLegacyBasePlayerControlView {
        // Both views are built in code rather than inflated from XML, so attrs is null and
        // defStyleAttr is 0.
        val view = if (!compact) {
            AudiobookPlayerControlView(
                context = context,
                attrs = null,
                defStyleAttr = 0,
                playerControlLayoutId = R.layout.layout_audiobook_player_media_controls,
            )
        } else {
            AudiobookPlayerControlCompactView(
                context = context,
                attrs = null,
                defStyleAttr = 0,
                playerControlLayoutId = R.layout.layout_audiobook_player_media_controls_compact,
            )
        }

        // A null listener is assigned as is.
        view.buttonOnClickListener = listener

        // Binds the view to the media controller once it becomes available
        scope.launch { view.setControllerProvider(mediaControllerProvider) }

        return view
    }
}
