package com.gardenex.audiobooks.player.presentation.view.control.listener

import androidx.media3.common.Player

/**
 * Handles the clicks on the buttons of an audiobook player control view. Each method gets the
 * player that the view controls.
 */
interface AudiobookControlButtonOnClickListener {

    fun onPlayButtonClick(player: Player)

    fun onPauseButtonClick(player: Player)

    fun onRewindButtonClick(player: Player)

    fun onFastForwardButtonClick(player: Player)

    fun onSkipPreviousButtonClick(player: Player)

    fun onSkipNextButtonClick(player: Player)
}
