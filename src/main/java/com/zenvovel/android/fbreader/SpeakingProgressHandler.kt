package com.zenvovel.android.fbreader

import com.gardenex.tts.domain.manager.model.SpeakingProgress
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition

class SpeakingProgressHandler(
    val activity: BooksReaderActivity
) : Function1<SpeakingProgress, Unit> {

    override fun invoke(progress: SpeakingProgress) {
        // Converting to reader positions lets start be compared with the page end cursor.
        val start = ZLTextFixedPosition(progress.start.paragraphIndex, progress.start.elementIndex, progress.start.charIndex)

        val endCursor = activity.reader.currentView.endCursor
        // Follow the speech past the visible page: turn the page, or jump if it is further than the next paragraph
        if (start > activity.reader.currentView.endCursor) {
            // Starting in paragraph 12 with the page ending in 10 jumps to the utterance start;
            // starting in 11 only turns the page.
            if (start.paragraphIndex > endCursor.paragraphIndex + 1) {
                activity.reader.currentView.gotoPosition(start)
                activity.reader.readerView?.repaint()
                activity.reader.savePageStartPosition(true)
            } else {
                activity.reader.runAction("nextPage", true)
            }
        }
    }
}
