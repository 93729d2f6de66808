/*
 * Action that clears the text view's selection and repaints so the highlight disappears. It needs
 * only the reader, not an activity.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.AbstractReader
import org.geometerplus.fbreader.fbreader.BooksReader

/** Drops the text selection. */
class SelectionClearAction(
    reader: BooksReader
) : AbstractReader.Action<BooksReader>(reader) {

    override fun run(vararg parameters: Any?) {
        Reader.textView.clearSelection()
        Reader.readerView?.repaint()
    }
}
