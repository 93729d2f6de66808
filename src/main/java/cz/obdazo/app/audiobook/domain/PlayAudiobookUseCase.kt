/*
 * Declares the suspend entry point for starting playback of an audiobook.
 */
package cz.obdazo.app.audiobook.domain

import cz.obdazo.app.entities.Audiobook

interface PlayAudiobookUseCase {

    suspend fun play(audiobook: Audiobook)
}
