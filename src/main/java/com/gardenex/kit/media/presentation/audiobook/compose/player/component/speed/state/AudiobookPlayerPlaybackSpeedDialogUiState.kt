/*
 * Holds the rows of the single-choice playback speed dialog. Each row pairs a speed with a
 * selection flag and exposes both through the shared dialog item interface, with its text produced
 * by formatPlaybackSpeed.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state

import androidx.compose.runtime.Composable

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionIndicatorDialogItem
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.format.formatPlaybackSpeed

/**
 * Defaults to an empty item list.
 */
data class AudiobookPlayerPlaybackSpeedDialogUiState(
	val items: List<Item> = emptyList()
) {

	data class Item(
		val speed: AudiobookPlayerPlaybackSpeed,
		val selected: Boolean
	) : SingleChoiceSelectionIndicatorDialogItem {

		override fun isSelected(): Boolean = selected

		/**
		 * Composable because formatting reads the context from composition.
		 */
		@Composable
		override fun text(): String = speed.formatPlaybackSpeed()
	}
}
