package com.gardenex.audiobooks.player.presentation.view.control

import android.content.Context
import android.util.AttributeSet

/**
 * Compact variant of the control view with no behaviour of its own; the caller supplies the
 * compact layout to inflate.
 */
class AudiobookPlayerControlCompactView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    playerControlLayoutId: Int,
) : AudiobookLegacyBasePlayerControlView(context, attrs, defStyleAttr, playerControlLayoutId)
