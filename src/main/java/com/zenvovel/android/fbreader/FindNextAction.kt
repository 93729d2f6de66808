/*
 * Action that moves the text view to the next search hit and repaints. It reports itself enabled
 * only while canFindNext is true.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.AbstractReader
import org.geometerplus.fbreader.fbreader.BooksReader

/** Goes to the next search result. */
class FindNextAction(
    reader: BooksReader
) : AbstractReader.Action<BooksReader>(reader) {

    override fun isEnabled(): Boolean = Reader.textView.canFindNext()

    override fun run(vararg parameters: Any?) {
        Reader.textView.findNext()
        // Without a reader view the position still moves, and only the redraw is skipped.
        Reader.readerView?.repaint()
    }
}
