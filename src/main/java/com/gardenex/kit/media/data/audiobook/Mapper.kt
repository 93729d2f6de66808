/*
 * Maps an audiobook media item into the player's model: discs become player discs, each with an
 * index, and their tracks become player tracks. Each track gets a composite id, a download id, a
 * cache key and a source URI, so the player can stream, cache and download it. The audiobook-level
 * mapper sets up the disc-track index and calls the track-level one for every track. The data
 * provider also calls the track-level one on its own, with an index it parses from a composite id.
 */
package com.gardenex.kit.media.data.audiobook

import android.net.Uri
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.data.model.DiscIndex
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.common.extension.withQueryParameter
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem

/**
 * Discs and tracks are numbered by their position in the lists. For example, disc 2 with track 5
 * gives (2 shl 16) or 5 = 131077.
 */
internal fun AudiobookMediaItem.toAudiobookModel(
    configurationProvider: AudiobookPlayerConfigurationProvider
): AudiobookPlayerModel.Audiobook {
    // A null disc list, or a null track list on a disc, becomes an empty list rather than failing.
    return AudiobookPlayerModel.Audiobook(
        id = AudiobookId(id),
        discs = discs?.mapIndexed { discIndex, disc ->
            AudiobookPlayerModel.Disc(
                index = DiscIndex(discIndex),
                tracks = disc.getTracks()?.mapIndexed { trackIndex, track ->
                    track.toPlayerTrack(
                        item = this,
                        // Disc index in the upper 16 bits, track index in the lower ones.
                        discTrackIndex = DiscTrackIndex((discIndex shl 16) or trackIndex),
                        configurationProvider = configurationProvider
                    )
                }.orEmpty()
            )
        }.orEmpty()
    )
}

internal fun AudiobookMediaItem.Track.toPlayerTrack(
    item: AudiobookMediaItem,
    discTrackIndex: DiscTrackIndex,
    configurationProvider: AudiobookPlayerConfigurationProvider
): AudiobookPlayerModel.Track {
    // The disc-track id combines the audiobook id with the packed index. The composite id then
    // joins its value and the track's own id with "|".
    val discTrackId = AudiobookDiscTrackId.create(AudiobookId(item.id), discTrackIndex)
    val trackId = AudiobookPlayerModel.Track.CompositeId("${discTrackId.value}|${id.value}")

    // The cache key and the download id both come from getUserTrackId on the track id. One is
    // taken from the permanent cache and the other from the HTTP data source.
    val cacheKey = configurationProvider.permanentCache.getUserTrackId(id.value)
    val downloadId = configurationProvider.httpDataSource.getUserTrackId(id.value)

    // The file URL is built from the parent audiobook's id, type value and provider.
    val fileUrl = getFileUrl(
        parentId = item.id,
        type = item.typeValue,
        provider = item.provider
    )
    // userIdProvider is called each time a track is mapped, so the user_id parameter reflects the
    // user at mapping time.
    val fileUri = Uri.parse(fileUrl).let { uri ->
        configurationProvider.httpDataSource.let { dataSource ->
            uri
                .withQueryParameter("service", "vfg2")
                .withQueryParameter("user_id", dataSource.userIdProvider())
        }
    }

    val coverUrl = item.coverUri
    val originalCoverUrl = item.originalCoverUri
    // A book with exactly one track shows the book title as the track title. Any other count, zero
    // included, uses the track's own title.
    val header = when (item.totalTrackCount) {
        1 -> item.title
        else -> title
    }
    val duration = duration
    val footer = item.title
    val description = item.authorsString

    return AudiobookPlayerModel.Track(
        compositeId = trackId,
        downloadId = downloadId,
        cacheKey = cacheKey,
        sourceUri = fileUri,
        artworkUri = coverUrl,
        highResArtworkUri = originalCoverUrl,
        title = header,
        duration = duration,
        audiobookTitle = footer,
        audiobookAuthor = description
    )
}
