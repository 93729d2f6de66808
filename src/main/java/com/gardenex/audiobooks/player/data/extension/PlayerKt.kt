package com.gardenex.audiobooks.player.data.extension

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.toMediaItems
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import kotlin.time.Duration

/**
 * Sets all tracks of [audiobook] as the playlist, starting at the track of [discTrackIndex] (the
 * first track when null) at [position] within it (its start when null).
 */
@UnstableApi
fun Player.setMediaItems(
    audiobook: AudiobookPlayerModel.Audiobook,
    discTrackIndex: DiscTrackIndex?,
    position: Duration?,
) {
    setMediaItems(
        listOf(audiobook).toMediaItems(),
        discTrackIndex?.let { audiobook.getAbsoluteTrackIndex(it) } ?: 0,
        position?.inWholeMilliseconds ?: 0L,
    )
}
