package com.gardenex.kit.media.presentation.audiobook.compose.player.action

/**
 * Action sent from audiobook collapsed player screen.
 */
sealed interface AudiobookCollapsedPlayerScreenAction {

    /**
     * Player screen was clicked.
     */
    data object ScreenClick : AudiobookCollapsedPlayerScreenAction

    /**
     * Close button was clicked.
     */
    data object CloseButtonClick : AudiobookCollapsedPlayerScreenAction
}
