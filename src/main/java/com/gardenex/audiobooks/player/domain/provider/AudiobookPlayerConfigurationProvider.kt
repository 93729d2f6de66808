package com.gardenex.audiobooks.player.domain.provider

import android.net.Uri
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.data.model.TrackPayloadData
import com.gardenex.audiobooks.player.domain.provider.cast.model.AudiobookCastArtwork
import java.io.File
import kotlin.time.Duration
import kotlinx.coroutines.flow.StateFlow

/**
 * Provider of audiobook player configuration.
 */
interface AudiobookPlayerConfigurationProvider {

    val bufferDuration: Duration

    val permanentCache: PermanentCache

    val cacheSize: Duration

    val cast: Cast

    /**
     * State is a plain interface, not sealed, so implementations may add states beyond Connect and
     * Disconnect, and checks over it need a fallback branch.
     */
    val connector: Connector

    val httpDataSource: HttpDataSource

    fun getSessionActivity()

    /**
     * Configuration of permanent cache.
     */
    interface PermanentCache {

        /**
         * Directory of the permanent cache.
         */
        val cacheDir: File

        /**
         * Whether downloaded tracks are kept in the permanent cache at all.
         */
        val keepCache: Boolean

        /**
         * Keeps a downloaded track (its download id and payload) that belongs to the current user
         * and gives null for any other.
         */
        val downloadedTrackFilter: (Pair<TrackDownloadId, TrackPayloadData>) -> TrackPayloadData?

        /**
         * Cache key (user track id) of the track that [uri] loads, or null when the URI names no
         * track.
         */
        fun getTrackId(uri: Uri): String?

        /**
         * The user's own id of the track with [trackId].
         */
        fun getUserTrackId(trackId: String): String
    }

    @Suppress("UNUSED")
    interface Cast {

        /**
         * Artwork settings of the cast receiver.
         */
        val artwork: AudiobookCastArtwork
    }

    /**
     * Configuration of HTTP data source.
     */
    interface HttpDataSource {

        /**
         * Provides the id of the signed-in user, null when none is.
         */
        val userIdProvider: () -> String?

        /**
         * The user's own download id of the track with [trackId].
         */
        fun getUserTrackId(trackId: String): TrackDownloadId
    }

    /**
     * Configuration of the connection.
     */
    interface Connector {

        /**
         * Requested state of the connection to the player service.
         */
        val state: StateFlow<State>

        /**
         * Whether the connection is requested now.
         */
        fun isConnected(): Boolean

        /**
         * State of the client connection.
         */
        interface State {

            /**
             * Connected to specific configuration.
             */
            data object Connect : State

            /**
             * Disconnected from specific configuration.
             */
            data object Disconnect : State
        }
    }
}
