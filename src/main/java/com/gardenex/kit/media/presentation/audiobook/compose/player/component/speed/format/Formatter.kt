/*
 * Turns a playback speed into display text by resolving its own label and appending the
 * multiply-character string resource, both against the Android context read from composition.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.format

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

import cz.vodafone.galerie.R

@Composable
fun AudiobookPlayerPlaybackSpeed.formatPlaybackSpeed(): String {
	// Reading LocalContext only works inside composition, which is why the extension is marked
	// Composable.
	val context = LocalContext.current
	return label.resolve(context) + StringDesc.fromResource(R.string.playback_speed_multiply_char).resolve(context)
}
