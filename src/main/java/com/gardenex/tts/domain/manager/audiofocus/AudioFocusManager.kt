package com.gardenex.tts.domain.manager.audiofocus

import com.gardenex.audiobooks.player.data.browser.BrowserDeferredProvider

interface AudioFocusManager {

    fun requestFocus()

    fun abandonFocus()

    /**
     * The listener is nullable, so it can be cleared as well as set.
     */
    fun setListener(listener: BrowserDeferredProvider?)
}
