/*
 * Action that builds a plain-text ACTION_SEND intent from the selected snippet and opens the
 * system chooser with it. The current book's title becomes the subject.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader
import android.content.Intent

/** Shares the selected text (with the book title as subject) and drops the selection. */
class SelectionShareAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun run(vararg parameters: Any?) {
        val snippet = Reader.textView.selectedSnippet ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, Reader.currentBook?.title)
            .putExtra(Intent.EXTRA_TEXT, snippet.text)
        BaseActivity.startActivity(Intent.createChooser(intent, null))
        // The selection is cleared right after the chooser starts, without waiting for the user's
        // choice.
        Reader.textView.clearSelection()
        Reader.readerView?.repaint()
    }
}
