/*
 * Action that shows a dialog with a single-line text field. The search button trims the input and
 * passes it to the activity's doSearch, and cancel closes without searching.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cz.vodafone.galerie.R

/** Starts a text search: asks for the text and hands it to the activity's doSearch. */
class StarySearchAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun run(vararg parameters: Any?) {
        val input = EditText(BaseActivity).apply { id = R.id.search_src_text; setSingleLine() }
        AlertDialog.Builder(BaseActivity)
            .setView(input)
            .setPositiveButton(android.R.string.search_go) { _, _ ->
                val text = input.text.toString().trim()
                // Input that is empty after trimming is dropped. For example, "   " becomes "" and
                // no search starts.
                if (text.isNotEmpty()) {
                    BaseActivity.doSearch(text)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
