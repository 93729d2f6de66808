/*
 * Draws a per-track download indicator made of a circular determinate progress ring with a cancel
 * icon button centred over it. The caller supplies the progress value and the cancel callback, and
 * this composable only lays the two elements out. A preview shows the ring at 0.7f progress.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.component.button.iconButton
import com.gardenex.kit.common.presentation.component.progress.AnimatedDeterminateCircularProgressIndicator
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.vodafone.galerie.R

@Composable
internal fun AudiobookDownloadActionProgress(
    progress: Float,
    modifier: Modifier = Modifier,
    onCancel: () -> Unit = {},
) {
    // Box stacks its children in declaration order and centres both here, so the icon button,
    // declared second, sits over the ring and receives the taps.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The progress value is passed through unchanged; the preview's 0.7f shows it used as a
        // fraction of the full circle.
        AnimatedDeterminateCircularProgressIndicator(
            progress = progress,
            modifier = Modifier.size(32.dp),
            color = ExtendedMaterialTheme.colors.progress,
            trackColor = ExtendedMaterialTheme.colors.progressTrack,
            strokeCap = StrokeCap.Round,
            strokeWidth = 2.dp,
        )

        // At 48dp the button is larger than the 32dp ring, so with no size set on the modifier the
        // Box wraps to the button and the ring appears centred inside it.
        iconButton(
            icon = ImageDesc.fromResource(
                id = R.drawable.ic_cancel_white_24dp,
            ),
            onClick = onCancel,
            modifier = Modifier
                .size(48.dp)
                .padding(horizontal = ExtendedMaterialTheme.spacing.small),
            color = ExtendedMaterialTheme.colors.icon,
        )
    }
}

@Preview
@Composable
private fun AudiobookDownloadActionProgressPreview() {
    // onCancel keeps its empty default here, so tapping the button in the preview does nothing.
    AudiobookDownloadActionProgress(
        progress = 0.7f,
        modifier = Modifier.background(ExtendedMaterialTheme.colors.background),
    )
}
