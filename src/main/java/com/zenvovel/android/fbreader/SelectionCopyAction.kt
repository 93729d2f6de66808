/*
 * Action that puts the selected snippet's text on the system clipboard as plain text and confirms
 * with a short toast. It then clears the selection and repaints.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import cz.vodafone.galerie.R

/** Copies the selected text to the clipboard and drops the selection. */
class SelectionCopyAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun run(vararg parameters: Any?) {
        // With no selected snippet, the clipboard is left alone and nothing else happens.
        val snippet = Reader.textView.selectedSnippet ?: return
        val clipboard = BaseActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("FBReader", snippet.text))
        Toast.makeText(BaseActivity, R.string.text_copied_to_clipboard, Toast.LENGTH_SHORT).show()
        // The selection is dropped only after the copy, because clearing it first would leave no
        // snippet to read.
        Reader.textView.clearSelection()
        Reader.readerView?.repaint()
    }
}
