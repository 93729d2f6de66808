/*
 * Embeds the legacy control view in Compose through AndroidView, using a coroutine scope
 * remembered by this composable. That scope is cancelled when the composable leaves the
 * composition, which ties the controller-binding coroutine to it. When the view is released, the
 * provider's releaseMediaController is called, pairing the binding started in the factory.
 */
package com.gardenex.audiobooks.player.presentation.component.control

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener

@Composable
internal fun AudiobookPlayerControls(
    mediaControllerProvider: AudiobookPlayerMediaControllerProvider,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    listener: AudiobookControlButtonOnClickListener? = null,
) {
    val scope = rememberCoroutineScope()

    // AndroidView calls the factory only once per view, so later changes to compact or listener do
    // not reach an existing view.
    AndroidView(
        factory = AudiobookPlayerControlViewFactory(
            compact = compact,
            listener = listener,
            scope = scope,
            mediaControllerProvider = mediaControllerProvider,
        ),
        modifier = modifier,
        onRelease = mediaControllerProvider::releaseMediaController,
    )
}
