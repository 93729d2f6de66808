/*
 * Action that moves the text view back to the previous search hit and repaints. It reports itself
 * enabled only while canFindPrevious is true.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.AbstractReader
import org.geometerplus.fbreader.fbreader.BooksReader

/** Goes to the previous search result. */
class FindPreviousAction(
    reader: BooksReader
) : AbstractReader.Action<BooksReader>(reader) {

    override fun isEnabled(): Boolean = Reader.textView.canFindPrevious()

    override fun run(vararg parameters: Any?) {
        Reader.textView.findPrevious()
        // Without a reader view the position still moves, and only the redraw is skipped.
        Reader.readerView?.repaint()
    }
}
