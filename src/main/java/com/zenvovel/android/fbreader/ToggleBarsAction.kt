package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader

/** Shows the bars (navigation panel, title) when hidden, hides them when shown. */
class ToggleBarsAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun run(vararg parameters: Any?) {
        if (BaseActivity.areBarsVisible()) {
            BaseActivity.hideBars()
        } else {
            BaseActivity.showBars()
        }
    }
}
