package com.gardenex.kit.media.presentation.audiobook.compose.player

import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookCollapsedPlayerScreenAction

/**
 * Action handler that ignores every action.
 */
val noOpActionHandler: (AudiobookCollapsedPlayerScreenAction) -> Unit = {}
