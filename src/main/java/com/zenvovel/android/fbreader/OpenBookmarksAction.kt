/*
 * Action that queries the library for bookmarks of the open book and lists their texts in a
 * dialog. Tapping an entry moves the book text view to that bookmark.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader
import androidx.appcompat.app.AlertDialog
import org.geometerplus.fbreader.book.BookmarkQuery

/** Lists the book's bookmarks; choosing one goes there (the place left is kept as history). */
class OpenBookmarksAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun isEnabled(): Boolean = Reader.Model != null

    override fun run(vararg parameters: Any?) {
        val book = Reader.Model?.Book ?: return
        val bookmarks = Reader.Library.bookmarks(BookmarkQuery(book, 100))
        // With no bookmarks, no dialog is shown at all.
        if (bookmarks.isEmpty()) {
            return
        }
        AlertDialog.Builder(BaseActivity)
            .setItems(bookmarks.map { it.text }.toTypedArray()) { _, which ->
                val bookmark = bookmarks[which]
                // The invisible bookmark is added before the jump, so the position being left is
                // recorded before it changes.
                Reader.addInvisibleBookmark()
                Reader.BookTextView.gotoPosition(bookmark)
                Reader.showBookTextView()
                Reader.readerView?.repaint()
                // Runs after the jump and the repaint, so the page start saved is the new one.
                Reader.savePageStartPosition()
            }
            .show()
    }
}
