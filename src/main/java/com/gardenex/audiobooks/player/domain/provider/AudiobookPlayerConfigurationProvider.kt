package com.gardenex.audiobooks.player.domain.provider

/**
 * Provider of audiobook player configuration.
 */
interface AudiobookPlayerConfigurationProvider {

    val bufferDuration: Long

    val permanentCache: PermanentCache

    val cacheSize: Long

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
    interface PermanentCache

    @Suppress("UNUSED")
    interface Cast

    /**
     * Configuration of HTTP data source.
     */
    interface HttpDataSource

    /**
     * Configuration of the connection.
     */
    interface Connector {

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
