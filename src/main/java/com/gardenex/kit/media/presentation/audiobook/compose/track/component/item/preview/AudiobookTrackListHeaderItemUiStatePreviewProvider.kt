/*
 * Supplies Compose previews with four disc header states: one with an empty title and three with
 * short text titles, each using a different mix of the delete-all and download-all flags.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

internal class AudiobookTrackListHeaderItemUiStatePreviewProvider : PreviewParameterProvider<AudiobookTrackListItemUiState.DiscHeader> {
    /**
     * The first entry shows the empty title with both actions on. The other three show both flags
     * on, delete-all hidden, and download-all hidden, so each flag can be seen switched off on its
     * own.
     */
    override val values: Sequence<AudiobookTrackListItemUiState.DiscHeader> =
        sequenceOf(
            AudiobookTrackListItemUiState.DiscHeader(
                id = "1",
                title = StringDesc.EMPTY,
                deleteAllVisible = true,
                downloadAllVisible = true,
            ),
            AudiobookTrackListItemUiState.DiscHeader(
                id = "1",
                title = StringDesc.fromText("CD 1"),
                deleteAllVisible = true,
                downloadAllVisible = true,
            ),
            AudiobookTrackListItemUiState.DiscHeader(
                id = "1",
                title = StringDesc.fromText("CD 2"),
                deleteAllVisible = false,
                downloadAllVisible = true,
            ),
            AudiobookTrackListItemUiState.DiscHeader(
                id = "1",
                title = StringDesc.fromText("CD 3"),
                deleteAllVisible = true,
                downloadAllVisible = false,
            ),
        )
}
