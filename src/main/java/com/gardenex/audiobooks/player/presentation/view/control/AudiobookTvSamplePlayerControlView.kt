package com.gardenex.audiobooks.player.presentation.view.control

import android.content.Context
import android.util.AttributeSet
import com.gardenex.audiobooks.player.data.provider.AudiobookSamplePlayerMediaControllerProvider

/**
 * [AudiobookLegacyBasePlayerControlView] for controlling of an [AudiobookSamplePlayerMediaControllerProvider].
 *
 * Setting a controller provider clears the currently controlled player.
 */
class AudiobookTvSamplePlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AudiobookLegacyBasePlayerControlView(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Any previously attached player is unbound from this view. The given provider is not stored
     * or read here.
     */
    internal fun setControllerProvider(controllerProvider: AudiobookSamplePlayerMediaControllerProvider) {
        player = null
    }
}
