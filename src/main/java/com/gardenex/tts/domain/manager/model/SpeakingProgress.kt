package com.gardenex.tts.domain.manager.model

import com.gardenex.tts.domain.manager.model.Utterance.Text.Position

/**
 * Progress of speaking: the text range the engine is speaking now.
 *
 * @property start position of the first spoken word
 * @property end position of the last spoken word
 */
data class SpeakingProgress(
    val start: Position,
    val end: Position,
)
