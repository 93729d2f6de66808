package com.gardenex.audiobooks.player.domain.provider

import androidx.media3.session.CommandButton

/**
 * Provider of the custom command buttons of the audiobook player media session.
 */
interface CustomCommandsProvider {

    /**
     * Returns the custom command buttons, in the order they are shown.
     */
    fun getCommandButtons(): List<CommandButton>
}
