package com.gardenex.kit.media.presentation.audiobook.compose.player.component.info

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text

import com.gardenex.kit.common.presentation.component.progress.IndeterminateCircularProgress
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.state.AudiobookPlayerMediaInfoUiState

import cz.vodafone.galerie.R

/**
 * Composable for displaying media information in the audiobook player.
 *
 * This composable presents audiobook media details, such as the title and subtitle,
 * in a structured layout. It optionally includes a loading indicator when media
 * information is loading and allows for customization of text styles, paddings, and overflow
 * behavior.
 *
 * @param state The state of the audiobook player media info.
 * @param modifier The modifier for styling and layout customization.
 * @param bottomPadding Bottom padding for title.
 * @param marquee Whether the text should be scrolled with marquee effect (default is `true`).
 * @param overflow Specifies how the text should behave when it exceeds
 *   the maximum number of lines allowed (default is `TextOverflow.Clip`).
 * @param titleStyle Text style for the title.
 * @param subtitleStyle Text style for the subtitle.
 *
 * @see AudiobookPlayerMediaInfoUiState
 */
@Composable
fun AudiobookPlayerMediaInfo(
    state: AudiobookPlayerMediaInfoUiState,
    modifier: Modifier = Modifier,
    bottomPadding: Dp = 0.dp, // FIXME: Use dimen
    marquee: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    titleStyle: TextStyle = ExtendedMaterialTheme.typography.title,
    subtitleStyle: TextStyle = ExtendedMaterialTheme.typography.subtitle,
) {
    // Children are centered horizontally, so a narrower loading row sits centered under the title.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // bottomPadding is the only spacing between the title and the subtitle or loading row.
        Text(
            modifier = Modifier.padding(bottom = bottomPadding),
            text = state.title.asString(),
            style = titleStyle,
            overflow = overflow,
            maxLines = 1,
        )

        // While loading, the spinner and loading label replace the subtitle entirely; the title
        // stays visible in both states.
        when {
            state.isLoading -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Padding comes before size, so the 8 dp gap sits outside the 16 dp spinner,
                    // giving 24 dp before the label.
                    IndeterminateCircularProgress(
                        modifier = Modifier
                            .padding(end = 8.dp) // FIXME
                            .size(16.dp),
                    )

                    // This label does not use the overflow parameter, so it keeps the default Text
                    // overflow.
                    Text(
                        text = StringDesc.fromResource(R.string.loading).asString(),
                        style = subtitleStyle,
                        maxLines = 1,
                    )
                }
            }

            else -> {
                // Only the subtitle can scroll. The title and the loading label never get a
                // marquee and are limited to one line.
                Text(
                    modifier = Modifier
                        .run { if (marquee) basicMarquee() else this },
                    text = state.subtitle.asString(),
                    style = subtitleStyle,
                    overflow = overflow,
                    maxLines = 1,
                )
            }
        }
    }
}

@Preview
@Composable
private fun AudiobookPlayerMediaInfoPreview() {
    AudiobookPlayerMediaInfo(
        state = AudiobookPlayerMediaInfoUiState(
            StringDesc.fromText("Title"),
            StringDesc.fromText("Subtitle"),
            false,
        ),
        modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape),
    )
}

@Preview
@Composable
private fun AudiobookPlayerMediaInfoLoadingPreview() {
    // Differs from the preview above only in the third argument.
    AudiobookPlayerMediaInfo(
        state = AudiobookPlayerMediaInfoUiState(
            StringDesc.fromText("Title"),
            StringDesc.fromText("Subtitle"),
            true,
        ),
        modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape),
    )
}
