package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** Starts a text search: asks for the text and hands it to the activity's doSearch. */
class StarySearchAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun run(vararg parameters: Any?) {
        val input = EditText(BaseActivity).apply { setSingleLine() }
        AlertDialog.Builder(BaseActivity)
            .setView(input)
            .setPositiveButton(android.R.string.search_go) { _, _ ->
                val text = input.text.toString().trim()
                if (text.isNotEmpty()) {
                    BaseActivity.doSearch(text)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
