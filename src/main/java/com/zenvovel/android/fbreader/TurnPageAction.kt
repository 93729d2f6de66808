package com.zenvovel.android.fbreader

import org.fbreader.reader.AbstractReader
import org.geometerplus.fbreader.fbreader.BooksReader

/**
 * Turns to the next (forward) or previous page. A first parameter true marks a turn made by the
 * speech player, which is saved as a forced sync so that speech is not moved to the page start.
 */
class TurnPageAction(
    reader: BooksReader,
    private val forward: Boolean
) : AbstractReader.Action<BooksReader>(reader) {

    override fun isEnabled(): Boolean = Reader.textView.canTurnPage(forward)

    override fun run(vararg parameters: Any?) {
        Reader.textView.turnPage(forward)
        Reader.readerView?.repaint()
        Reader.savePageStartPosition(parameters.firstOrNull() == true)
        Reader.onRepaintFinished()
    }
}
