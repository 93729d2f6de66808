package com.zenvovel.android.fbreader

import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.mapper.toTextToSpeechBook

/**
 * Delayed task of the reader activity, chosen by kind. Kind 1 starts reading the open book aloud
 * from the start of the current page.
 */
class BooksReaderDelayedTask(
    val activity: BooksReaderActivity,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val book = activity.currentBook ?: return
                val cursor = activity.reader.textView.startCursor
                activity.bookTextToSpeechController.play(
                    book = book.toTextToSpeechBook(),
                    startPosition = if (cursor.isNull) {
                        null
                    } else {
                        Utterance.Text.Position(cursor.paragraphIndex, cursor.elementIndex, cursor.charIndex)
                    }
                )
            }
        }
    }
}
