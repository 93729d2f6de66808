/*
 * Action that turns the current selection into a bookmark, shows the bookmark's text as a toast,
 * and repaints.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader

/** Bookmarks the selected text and shows what was bookmarked. */
class SelectionBookmarkAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun run(vararg parameters: Any?) {
        // When addSelectionBookmark returns null, nothing is shown or repainted.
        val bookmark = Reader.addSelectionBookmark() ?: return
        BaseActivity.showToastMessage(bookmark.text)
        Reader.readerView?.repaint()
    }
}
