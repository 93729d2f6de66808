package com.gardenex.audiobooks.player.presentation.view.button

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container of the cast (media route) button of the audiobook player; the button layout is
 * inflated into it by its creator.
 */
class AudiobookPlayerCastButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
