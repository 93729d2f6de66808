/*
 * Concrete, instantiable control view that passes all four constructor arguments unchanged to the
 * shared base implementation.
 */
package com.gardenex.audiobooks.player.presentation.view.control

import android.content.Context
import android.util.AttributeSet

class AudiobookPlayerControlView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    playerControlLayoutId: Int,
) : AudiobookLegacyBasePlayerControlView(context, attrs, defStyleAttr, playerControlLayoutId)
