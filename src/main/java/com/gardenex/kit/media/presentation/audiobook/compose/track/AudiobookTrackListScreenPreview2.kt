/*
 * Renders the same track list screen with a two-disc sample, so that disc rows and the three
 * download states can be seen together. A titled header "CD 1" leads two tracks, a Disc row "CD 2"
 * leads a third, and those tracks are not downloaded, downloading at 0.7 progress, and downloaded.
 * Track numbers arrive as ready-made text, so the restart to "1" under CD 2 comes from this data.
 * Every track still carries DiscTrackIndex.zero, even the one under the second disc, and onAction
 * discards all events.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState

/**
 * The object pairs with AudiobookTrackListScreenPreview1 and reuses the track id "33333333", which
 * stays unique within this list.
 */
object AudiobookTrackListScreenPreview2 {

    @Composable
    fun Content() {
        // The Downloading state carries progress as a Float, and 0.7f here gives a partly filled
        // indicator state next to its neighbours with no progress value.
        AudiobookTrackListScreen(
            modifier = Modifier.background(
                color = ExtendedMaterialTheme.colors.background,
                shape = RectangleShape
            ),
            state = AudiobookTrackListScreenUiState.Success(
                listOf(
                    AudiobookTrackListItemUiState.DiscHeader(
                        title = StringDesc.fromText("CD 1"),
                    ),
                    AudiobookTrackListItemUiState.Track(
                        id = "1111111",
                        title = AudiobookTrackListItemUiState.Track.Title(
                            text = StringDesc.fromText("Title"),
                            highlighted = false,
                        ),
                        number = StringDesc.fromText("1"),
                        duration = StringDesc.fromText("17:20"),
                        downloadState = AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded,
                        discTrackIndex = DiscTrackIndex.zero,
                        playbackIcon = null,
                    ),
                    AudiobookTrackListItemUiState.Track(
                        id = "2222222",
                        title = AudiobookTrackListItemUiState.Track.Title(
                            text = StringDesc.fromText("Title 2"),
                            highlighted = false,
                        ),
                        number = StringDesc.fromText("2"),
                        duration = StringDesc.fromText("12:08"),
                        downloadState = AudiobookTrackListItemUiState.Track.DownloadState.Downloading(
                            progress = 0.7f,
                        ),
                        discTrackIndex = DiscTrackIndex.zero,
                        playbackIcon = null,
                    ),
                    AudiobookTrackListItemUiState.Disc(
                        id = "1",
                        title = StringDesc.fromText("CD 2"),
                    ),
                    AudiobookTrackListItemUiState.Track(
                        id = "33333333",
                        title = AudiobookTrackListItemUiState.Track.Title(
                            text = StringDesc.fromText("Title"),
                            highlighted = false,
                        ),
                        number = StringDesc.fromText("1"),
                        duration = StringDesc.fromText("03:19"),
                        downloadState = AudiobookTrackListItemUiState.Track.DownloadState.Downloaded,
                        discTrackIndex = DiscTrackIndex.zero,
                        playbackIcon = null,
                    ),
                ),
            ),
            onAction = {},
        )
    }
}
