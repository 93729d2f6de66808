/*
 * Action that opens the selection panel by its ID. It reports itself enabled only while the text
 * view has selection highlighting.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader

/** Shows the selection panel. */
class SelectionShowPanelAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun isEnabled(): Boolean = Reader.textView.selectionHighlighting != null

    override fun run(vararg parameters: Any?) {
        // The popup is looked up by the same ID constant that SelectionPopup returns as its title.
        Reader.showPopup(SelectionPopup.ID)
    }
}
