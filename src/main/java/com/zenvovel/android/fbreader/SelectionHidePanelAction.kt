package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader

/** Hides the selection panel when it is the panel shown. */
class SelectionHidePanelAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun run(vararg parameters: Any?) {
        if (Reader.activePopup is SelectionPopup) {
            Reader.hideActivePopup()
        }
    }
}
