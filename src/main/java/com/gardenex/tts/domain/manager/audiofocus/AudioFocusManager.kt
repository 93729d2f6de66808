/*
 * Declares requesting and abandoning audio focus, with an optional nullable listener callback.
 */
package com.gardenex.tts.domain.manager.audiofocus

interface AudioFocusManager {

    fun requestFocus()

    fun abandonFocus()

    fun setListener(listener: (() -> Unit)?)
}
