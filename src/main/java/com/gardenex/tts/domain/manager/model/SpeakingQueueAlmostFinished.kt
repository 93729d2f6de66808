package com.gardenex.tts.domain.manager.model

import com.gardenex.tts.domain.manager.model.Utterance.Text.Position

/**
 * Event sent when only a few queued utterances are left to speak, so the next ones can be loaded.
 *
 * @property lastPlayedWordPosition position of the last word of the queue, or null when the queue
 * has no text
 * @property trailingSilence duration in milliseconds of the silence ending the queue
 */
data class SpeakingQueueAlmostFinished(
    val lastPlayedWordPosition: Position?,
    val trailingSilence: Int,
)
