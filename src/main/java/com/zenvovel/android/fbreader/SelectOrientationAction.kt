/*
 * Action bound to one orientation string at construction. Running it writes that string to the
 * library's orientation option and then applies it to the activity.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader

/** Stores and applies a screen orientation ("system", "sensor", "portrait", ...). */
class SelectOrientationAction(
    activity: BooksReaderActivity,
    private val orientation: String
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun run(vararg parameters: Any?) {
        // The option is written before it is applied, so the stored value and the screen agree.
        BaseActivity.getZLibrary().orientationOption.value = orientation
        BaseActivity.setOrientation(orientation)
    }
}
