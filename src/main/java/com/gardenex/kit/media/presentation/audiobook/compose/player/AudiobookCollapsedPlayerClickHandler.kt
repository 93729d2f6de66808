package com.gardenex.kit.media.presentation.audiobook.compose.player

import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookCollapsedPlayerScreenAction

/**
 * Click handler that reports a close button click to [onAction].
 */
fun closeButtonClickHandler(
    onAction: (AudiobookCollapsedPlayerScreenAction) -> Unit,
): () -> Unit = { onAction(AudiobookCollapsedPlayerScreenAction.CloseButtonClick) }

/**
 * Click handler that reports a screen click to [onAction].
 */
fun screenClickHandler(
    onAction: (AudiobookCollapsedPlayerScreenAction) -> Unit,
): () -> Unit = { onAction(AudiobookCollapsedPlayerScreenAction.ScreenClick) }
