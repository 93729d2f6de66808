/*
 * Action that asks the owning activity to hide its toast message. It reads no parameters and
 * changes no reader state.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader

/** Hides the reader's toast message. */
class HideToastAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun run(vararg parameters: Any?) {
        BaseActivity.hideToastMessage()
    }
}
