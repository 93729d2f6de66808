/*
 * Serves the audiobook player's data requests from the media item data provider and converts items
 * with the mapper extensions. Every query first checks hasData and returns InvalidState when there
 * is no data. A missing item or track gives BadValue. Where a try block is present, an
 * IllegalTrackStateException thrown during mapping is turned into InvalidState. Track lookup by
 * composite id works from the id string alone: it recovers the audiobook id from it and parses the
 * disc-track index from it.
 */
package com.gardenex.kit.media.data.audiobook.provider

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerModel
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerDataProvider
import com.gardenex.audiobooks.player.domain.provider.model.AudiobookDataProviderResult
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.kit.media.data.audiobook.IllegalTrackStateException
import com.gardenex.kit.media.data.audiobook.toAudiobookModel
import com.gardenex.kit.media.data.audiobook.toPlayerTrack
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemDataProvider
import javax.inject.Inject

class AudiobookPlayerDataProviderImpl @Inject constructor(
    private val dataProvider: AudiobookMediaItemDataProvider,
    private val configurationProvider: AudiobookPlayerConfigurationProvider
) : AudiobookPlayerDataProvider {

    /**
     * Passes the id straight to the item provider's resolveName.
     */
    override fun resolveAudiobookPath(id: String): String {
        return dataProvider.resolveName(id)
    }

    /**
     * Gives BadValue when no item has this id, and InvalidState when mapping throws
     * IllegalTrackStateException.
     */
    override suspend fun getAudiobook(id: String): AudiobookDataProviderResult<AudiobookPlayerModel.Audiobook> {
        val result: AudiobookDataProviderResult<AudiobookPlayerModel.Audiobook>
        if (dataProvider.hasData()) {
            val mediaItem = dataProvider.loadMediaItem(id)
            if (mediaItem != null) {
                result = try {
                    AudiobookDataProviderResult.Success(
                        mediaItem.toAudiobookModel(configurationProvider)
                    )
                } catch (e: IllegalTrackStateException) {
                    AudiobookDataProviderResult.Error.InvalidState
                }
            } else {
                result = AudiobookDataProviderResult.Error.BadValue
            }
        } else {
            result = AudiobookDataProviderResult.Error.InvalidState
        }
        return result
    }

    /**
     * A null item list gives InvalidState here, not BadValue.
     */
    override suspend fun getAudiobooks(): AudiobookDataProviderResult<List<AudiobookPlayerModel.Audiobook>> {
        val result: AudiobookDataProviderResult<List<AudiobookPlayerModel.Audiobook>>
        if (dataProvider.hasData()) {
            val mediaItems = dataProvider.loadMediaItems()
            if (mediaItems != null) {
                result = AudiobookDataProviderResult.Success(
                    mediaItems.map { it.toAudiobookModel(configurationProvider) }
                )
            } else {
                result = AudiobookDataProviderResult.Error.InvalidState
            }
        } else {
            result = AudiobookDataProviderResult.Error.InvalidState
        }
        return result
    }

    /**
     * Tracks from all discs are flattened in disc order. A missing item, or an item with no tracks
     * at all, gives BadValue.
     */
    override suspend fun getTracks(audiobookId: String): AudiobookDataProviderResult<List<AudiobookPlayerModel.Track>> {
        val result: AudiobookDataProviderResult<List<AudiobookPlayerModel.Track>>
        if (dataProvider.hasData()) {
            result = try {
                val mediaItem = dataProvider.loadMediaItem(audiobookId)
                val tracks =
                    mediaItem?.toAudiobookModel(configurationProvider)?.discs?.map { it.tracks }?.flatten()
                if (tracks?.isNotEmpty() == true) {
                    AudiobookDataProviderResult.Success(tracks)
                } else {
                    AudiobookDataProviderResult.Error.BadValue
                }
            } catch (e: IllegalTrackStateException) {
                AudiobookDataProviderResult.Error.InvalidState
            }
        } else {
            result = AudiobookDataProviderResult.Error.InvalidState
        }
        return result
    }

    override suspend fun getTrack(trackCompositeId: String): AudiobookDataProviderResult<AudiobookPlayerModel.Track> {
        val result: AudiobookDataProviderResult<AudiobookPlayerModel.Track>
        if (dataProvider.hasData()) {
            result = try {
                // A new AudiobookDiscTrackId is wrapped around the same string each time. It is
                // used first to find the audiobook, then to parse the index for the lookup, and
                // again to parse it for the rebuilt track.
                val audiobookId = AudiobookDiscTrackId(trackCompositeId).getAudiobookId().value
                val mediaItem = dataProvider.loadMediaItem(audiobookId)
                val track = mediaItem?.getTrack(
                    AudiobookDiscTrackId(trackCompositeId).parseDiscTrackIndex()
                )?.toPlayerTrack(
                    item = mediaItem,
                    discTrackIndex = AudiobookDiscTrackId(trackCompositeId).parseDiscTrackIndex(),
                    configurationProvider = configurationProvider
                )
                // Null here means either the item or the track at that index was not found.
                if (track != null) {
                    AudiobookDataProviderResult.Success(track)
                } else {
                    AudiobookDataProviderResult.Error.BadValue
                }
            } catch (e: IllegalTrackStateException) {
                AudiobookDataProviderResult.Error.InvalidState
            }
        } else {
            result = AudiobookDataProviderResult.Error.InvalidState
        }
        return result
    }
}
