/*
 * Draws the sleep timer control in a fixed 40 dp box. When the timer is disabled and an icon is
 * supplied, it shows a plain icon button. Otherwise it shows clickable text with the remaining
 * time followed by a smaller unit. Both branches forward the same click callback. The when
 * expressions handle only Disabled and Enabled, so those are the only state cases, and a preview
 * renders the disabled state.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.gardenex.kit.common.presentation.component.button.iconButton
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.timer.state.AudiobookPlayerSleepTimerIconUiState

import cz.vodafone.galerie.R

/**
 * Sleep timer icon Composable function.
 *
 * @param state UI state of sleep timer icon.
 * @param onClick Click callback.
 * @param modifier Modifier to be applied to the icon.
 * @param iconDesc Default sleep timer icon descriptor.
 */
@Composable
fun sleepTimerIcon(
	state: AudiobookPlayerSleepTimerIconUiState,
	onClick: () -> Unit,
	modifier: Modifier = Modifier,
	iconDesc: ImageDesc? = ImageDesc.fromResource(R.drawable.ic_sleep_timer_white_24dp)
) {
	// The fixed 40 dp size keeps the box the same whichever branch is shown, so switching between
	// icon and text does not change its footprint.
	Box(
		modifier = modifier.size(40.dp),
		contentAlignment = Alignment.Center
	) {
		// If sleep timer is disabled and an icon is set, the icon button is displayed
		if (iconDesc != null && state is AudiobookPlayerSleepTimerIconUiState.Disabled) {
			iconButton(
				icon = iconDesc,
				contentDescription = StringDesc.fromResource(R.string.sleep_timer),
				color = ExtendedMaterialTheme.colors.onBackground,
				onClick = onClick
			)
		} else {
			// Otherwise the remaining time with its unit is displayed
			val interactionSource = remember { MutableInteractionSource() }
			// This branch runs for Enabled, and also for Disabled when iconDesc is null. Its
			// unbounded ripple is not clipped to the 40 dp-wide text.
			Text(
				text = buildAnnotatedString {
					// Number and unit go into one annotated string, so they render as a single
					// centered text while keeping different sizes.
					append(
						when (state) {
							// Disabled only gets here when no icon was given, so it shows a zero
							// instead of leaving the control blank.
							AudiobookPlayerSleepTimerIconUiState.Disabled -> "0"
							is AudiobookPlayerSleepTimerIconUiState.Enabled -> state.time.asString()
						}
					)
					// 0.6 em is relative to the 14 sp base size, so the unit is drawn at about 8.4
					// sp.
					withStyle(SpanStyle(fontSize = 0.6f.em)) {
						append(
							when (state) {
								// The disabled fallback uses the minutes unit to go with the zero
								// shown before it.
								AudiobookPlayerSleepTimerIconUiState.Disabled ->
									StringDesc.fromResource(R.string.unit_minutes).asString()
								is AudiobookPlayerSleepTimerIconUiState.Enabled -> state.unit.asString()
							}
						)
					}
				},
				color = ExtendedMaterialTheme.colors.onBackground,
				fontSize = 14.sp,
				fontWeight = FontWeight.SemiBold,
				textAlign = TextAlign.Center,
				modifier = Modifier
					.width(40.dp)
					.clickable(
						interactionSource = interactionSource,
						indication = ripple(bounded = false),
						onClick = onClick
					)
			)
		}
	}
}

/**
 * Previews the disabled state with the default icon drawn on the theme background colour.
 */
@Preview
@Composable
private fun AudiobookPlayerSleepTimerIconPreview() {
	MaterialTheme {
		sleepTimerIcon(
			state = AudiobookPlayerSleepTimerIconUiState.Disabled,
			onClick = {},
			modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape)
		)
	}
}
