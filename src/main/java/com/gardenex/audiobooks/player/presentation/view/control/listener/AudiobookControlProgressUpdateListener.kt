package com.gardenex.audiobooks.player.presentation.view.control.listener

/**
 * Notified by an audiobook player control view whenever the shown position or buffered position
 * changes.
 */
fun interface AudiobookControlProgressUpdateListener {

    fun onProgressUpdate()
}
