/*
 * Feeds Compose previews four track row states that step through the download cases: not
 * downloaded, downloading at 0.2 and 0.8, and downloaded. Every state shares the same id, number
 * and zero disc track index. The last two add a playback icon, and the final one also has a long
 * repeated title.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState.Track

import cz.vodafone.galerie.R

internal class AudiobookTrackListTrackItemUiStatePreviewProvider : PreviewParameterProvider<AudiobookTrackListItemUiState.Track> {
    /**
     * Builds an unpadded "h:m" text from a random hour in 0–99 and a random minute in 0–59. For
     * example, 7 and 5 give "7:5". Each new provider instance draws new numbers, so the shown
     * durations change between runs.
     */
    private fun randomDuration(): StringDesc {
        val h = (0..99).random()
        val m = (0..59).random()

        return StringDesc.fromText("$h:$m")
    }

    /**
     * The sequence is built once, when the provider is constructed. Each randomDuration call runs
     * at that point, one per entry, and not on later reads of values.
     */
    override val values: Sequence<AudiobookTrackListItemUiState.Track> =
        sequenceOf(
            AudiobookTrackListItemUiState.Track(
                id = "1",
                title = Track.Title(text = StringDesc.fromText("Title"), highlighted = false),
                number = StringDesc.fromText("1"),
                duration = randomDuration(),
                downloadState = Track.DownloadState.NotDownloaded,
                playbackIcon = null,
                discTrackIndex = DiscTrackIndex.zero
            ),
            AudiobookTrackListItemUiState.Track(
                id = "1",
                title = Track.Title(text = StringDesc.fromText("Title"), highlighted = false),
                number = StringDesc.fromText("1"),
                duration = randomDuration(),
                downloadState = Track.DownloadState.Downloading(progress = 0.2f),
                playbackIcon = null,
                discTrackIndex = DiscTrackIndex.zero
            ),
            AudiobookTrackListItemUiState.Track(
                id = "1",
                title = Track.Title(text = StringDesc.fromText("Title"), highlighted = false),
                number = StringDesc.fromText("1"),
                duration = randomDuration(),
                downloadState = Track.DownloadState.Downloading(progress = 0.8f),
                playbackIcon = ImageDesc(R.drawable.ic_volume_mute_white_24dp),
                discTrackIndex = DiscTrackIndex.zero
            ),
            AudiobookTrackListItemUiState.Track(
                id = "1",
                title = Track.Title(text = StringDesc.fromText("Title Title Title Title Title Title Title Title Title Title"), highlighted = false),
                number = StringDesc.fromText("1"),
                duration = randomDuration(),
                downloadState = Track.DownloadState.Downloaded,
                playbackIcon = ImageDesc(R.drawable.ic_volume_up_white_24dp),
                discTrackIndex = DiscTrackIndex.zero
            ),
        )
}
