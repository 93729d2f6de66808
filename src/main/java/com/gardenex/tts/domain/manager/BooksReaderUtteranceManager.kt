/*
 * Declares loading a book's utterances from an optional start position and seeking to a position
 * within a book.
 */
package com.gardenex.tts.domain.manager

import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook

interface BooksReaderUtteranceManager {

    suspend fun loadUtterances(
        book: TextToSpeechBook,
        startPosition: Utterance.Text.Position?,
        pauseAtStartTextEnd: Int
    ): List<Utterance>

    suspend fun seekTo(book: TextToSpeechBook, position: Utterance.Text.Position)
}
