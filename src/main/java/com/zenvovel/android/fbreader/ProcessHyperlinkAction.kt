package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Follows a link given as the first parameter: a URL opens outside the reader, anything else is
 * taken as a footnote or internal label of the book.
 */
class ProcessHyperlinkAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun run(vararg parameters: Any?) {
        val link = parameters.firstOrNull() as? String ?: return
        if (link.contains("://") || link.startsWith("mailto:")) {
            try {
                BaseActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: ActivityNotFoundException) {
                BaseActivity.showToastMessage(link)
            }
        } else {
            Reader.tryOpenFootnote(link)
        }
    }
}
