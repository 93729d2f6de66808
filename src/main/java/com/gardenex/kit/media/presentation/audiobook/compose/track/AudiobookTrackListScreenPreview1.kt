/*
 * Renders the audiobook track list screen from fixed sample data, so its layout can be checked
 * without any live source of state. The screen gets a single Success state holding a disc header
 * built only from its defaults, followed by three tracks that are all not downloaded, not
 * highlighted and without a playback icon. The empty onAction lambda drops every action the screen
 * emits, so tapping anything in this preview changes nothing.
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
 * A Kotlin object gives one shared holder for the sample composable, so callers reach it as
 * AudiobookTrackListScreenPreview1.Content() without creating an instance.
 */
object AudiobookTrackListScreenPreview1 {

    @Composable
    fun Content() {
        // The modifier fills the screen's bounds with ExtendedMaterialTheme.colors.background in a
        // plain rectangle, and that colour is read from whatever theme encloses this call when it
        // composes.
        AudiobookTrackListScreen(
            modifier = Modifier.background(
                color = ExtendedMaterialTheme.colors.background,
                shape = RectangleShape
            ),
            state = AudiobookTrackListScreenUiState.Success(
                listOf(
                    AudiobookTrackListItemUiState.DiscHeader(),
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
                        downloadState = AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded,
                        discTrackIndex = DiscTrackIndex.zero,
                        playbackIcon = null,
                    ),
                    AudiobookTrackListItemUiState.Track(
                        id = "33333333",
                        title = AudiobookTrackListItemUiState.Track.Title(
                            text = StringDesc.fromText("Title 3"),
                            highlighted = false,
                        ),
                        number = StringDesc.fromText("3"),
                        duration = StringDesc.fromText("33:55"),
                        downloadState = AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded,
                        discTrackIndex = DiscTrackIndex.zero,
                        playbackIcon = null,
                    ),
                ),
            ),
            onAction = {},
        )
    }
}
