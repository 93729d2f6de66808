/*
 * Connects the reader activity's navigation taps and saved page positions to its text-to-speech
 * controller. A tap hides the bars and then acts on the playback state. Saving a page position
 * that is not a start position while speech is playing restarts speech from that position in the
 * current book.
 */
package com.zenvovel.android.fbreader

import android.os.Handler
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.mapper.toTextToSpeechBook
import org.geometerplus.fbreader.fbreader.BooksReader
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition
import timber.log.Timber

class BooksReaderTtsListener(
    val activity: BooksReaderActivity
) : NavigationPanelClickListener, BooksReader.SavePositionListener {

    override fun onNavigationClick() {
        val readerActivity = activity

        readerActivity.hideBars()

        // A tap pauses when playing, shows a toast when TTS is unavailable, and otherwise posts
        // BooksReaderDelayedTask with kind 1 after 300 ms.
        if (readerActivity.bookTextToSpeechController.isPlaying()) {
            readerActivity.bookTextToSpeechController.pause()
        } else if (readerActivity.ttsPlayerState is TextToSpeechPlayerState.NotAvailable) {
            readerActivity.showToastMessage("Převod textu na řeč není dostupný.")
        } else {
            // The no-argument Handler binds to the calling thread's Looper, so the delayed task
            // runs on the same thread as this tap.
            Handler().postDelayed(BooksReaderDelayedTask(readerActivity, 1), 300)
        }
    }

    override fun onSavePageStartPosition(
        position: ZLTextFixedPosition,
        isStartPosition: Boolean
    ) {
        val readerActivity = activity
        // A save of a start position leaves speech as it is.
        if (!isStartPosition) {
            if (readerActivity.bookTextToSpeechController.isPlaying()) {
                Timber.i("Switching TTS to position: %s", position)

                // Playback is paused and then started again from the saved paragraph, element and
                // character indices, with the book mapped anew from currentBook.
                readerActivity.bookTextToSpeechController.pause()
                readerActivity.bookTextToSpeechController.play(
                    book = readerActivity.currentBook.toTextToSpeechBook(),
                    startPosition = Utterance.Text.Position(
                        position.paragraphIndex,
                        position.elementIndex,
                        position.charIndex
                    )
                )
            }
        }
    }
}
