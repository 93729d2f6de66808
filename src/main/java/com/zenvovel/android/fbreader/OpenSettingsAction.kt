package com.zenvovel.android.fbreader

import android.content.Intent
import com.zenvovel.android.fbreader.preferences.PreferenceActivity
import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader

/**
 * Opens the full reader settings (request 1; on return the activity reloads fonts and
 * preferences).
 */
class OpenSettingsAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    @Suppress("DEPRECATION")
    override fun run(vararg parameters: Any?) {
        BaseActivity.startActivityForResult(Intent(BaseActivity, PreferenceActivity::class.java), 1)
    }
}
