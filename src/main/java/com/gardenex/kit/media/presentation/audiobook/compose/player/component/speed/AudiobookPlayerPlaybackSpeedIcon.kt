/*
 * Draws a 40 dp clickable control that shows the current playback speed. At normal speed, when the
 * caller supplies an icon, it renders that icon through iconButton. At any other speed, or with no
 * icon, it shows the speed as bold centered text from formatPlaybackSpeed, with an unbounded
 * ripple. Both branches use the theme content color and call the same onClick.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackSpeed
import com.gardenex.kit.common.presentation.component.button.iconButton
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.format.formatPlaybackSpeed
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.speed.state.AudiobookPlayerPlaybackSpeedIconUiState
import cz.vodafone.galerie.R

@Composable
fun AudiobookPlayerPlaybackSpeedIcon(
    state: AudiobookPlayerPlaybackSpeedIconUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageDesc? = null,
) = Box(
    modifier = modifier.size(40.dp),
    contentAlignment = Alignment.Center,
) {
    val speed = state.speed
    val tint = ExtendedMaterialTheme.colors.content
    // Example: with an icon and SPEED_NORMAL this branch runs; with SPEED_1_3 the text branch runs
    // even if an icon is given, so a changed speed shows as formatted text.
    if (icon != null && speed == AudiobookPlayerPlaybackSpeed.SPEED_NORMAL) {
        iconButton(
            icon = icon,
            onClick = onClick,
            contentDescription = StringDesc.fromResource(R.string.playback_speed),
            color = tint,
        )
    } else {
        // Remembered so the same interaction source survives recomposition and press state stays
        // tied to one clickable.
        val interactionSource = remember { MutableInteractionSource() }
        // Unbounded, so the ripple is not clipped to the text's bounds.
        val rippleIndication = ripple(
            bounded = false,
        )
        // This shadows the parameter. The text gets a fresh 40 dp clickable modifier, because the
        // caller's modifier is already applied to the outer Box.
        val modifier = Modifier
            .size(40.dp)
            .clickable(
                indication = rippleIndication,
                interactionSource = interactionSource,
                onClick = onClick,
            )
        Text(
            text = speed.formatPlaybackSpeed(),
            modifier = modifier,
            color = tint,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
private fun AudiobookPlayerPlaybackSpeedIconPreview() {
    // No icon is passed, so this preview takes the text branch whatever the default speed is.
    AudiobookPlayerPlaybackSpeedIcon(
        state = AudiobookPlayerPlaybackSpeedIconUiState(),
        onClick = {},
        modifier = Modifier.background(ExtendedMaterialTheme.colors.background),
    )
}

@Preview
@Composable
private fun AudiobookPlayerPlaybackSpeedIconFasterPreview() {
    // Previews a non-normal speed, which always takes the text branch.
    AudiobookPlayerPlaybackSpeedIcon(
        state = AudiobookPlayerPlaybackSpeedIconUiState(AudiobookPlayerPlaybackSpeed.SPEED_1_3),
        onClick = {},
        modifier = Modifier.background(ExtendedMaterialTheme.colors.background),
    )
}
