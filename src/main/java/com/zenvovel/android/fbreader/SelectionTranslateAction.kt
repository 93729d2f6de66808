/*
 * Action that sends the selected snippet as read-only ACTION_PROCESS_TEXT through a chooser.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader
import android.content.ActivityNotFoundException
import android.content.Intent

/** Hands the selected text to an app that processes text (a translator or dictionary). */
class SelectionTranslateAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun run(vararg parameters: Any?) {
        val snippet = Reader.textView.selectedSnippet ?: return
        val intent = Intent(Intent.ACTION_PROCESS_TEXT)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_PROCESS_TEXT, snippet.text)
            .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, true)
        // If no activity can handle the intent, the snippet text is shown in a toast instead.
        try {
            BaseActivity.startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            BaseActivity.showToastMessage(snippet.text)
        }
        // The selection is cleared and the view repainted on both paths, the chooser and the toast
        // fallback.
        Reader.textView.clearSelection()
        Reader.readerView?.repaint()
    }
}
