package com.zenvovel.android.fbreader

import org.fbreader.reader.AbstractReader
import org.geometerplus.fbreader.fbreader.BooksReader

/** Drops the search results and closes the search panel. */
class FinishSearchAction(
    reader: BooksReader
) : AbstractReader.Action<BooksReader>(reader) {

    override fun run(vararg parameters: Any?) {
        Reader.textView.clearFindResults()
        Reader.hideActivePopup()
        Reader.readerView?.repaint()
    }
}
