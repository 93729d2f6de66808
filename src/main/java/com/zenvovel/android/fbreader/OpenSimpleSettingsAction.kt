/*
 * Action that copies the current brightness, base font family, line height and colour profile into
 * a Bundle. It then opens the quick settings fragment with that Bundle as its arguments.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.android.ReaderActivity
import org.geometerplus.fbreader.fbreader.BooksReader
import android.os.Bundle
import com.zenvovel.android.fbreader.preferences.SimpleSettingsFragment

/** Opens the quick settings dialog with the current brightness, font, line height and colours. */
class OpenSimpleSettingsAction(
    activity: BooksReaderActivity
) : ReaderActivity.Action<BooksReaderActivity, BooksReader>(activity) {

    override fun run(vararg parameters: Any?) {
        val baseStyle = Reader.TextOptions.textStyleCollection.baseStyle
        val arguments = Bundle().apply {
            // The values are read when the action runs, so the dialog gets a snapshot. Brightness
            // and line height go in as ints, and the other two as strings.
            putInt("brightness", BaseActivity.getZLibrary().ScreenBrightnessLevelOption.value)
            putString("font_family", baseStyle.FontFamilyOption.value)
            putInt("line_height", baseStyle.LineHeightOption.value)
            putString("color_profile", Reader.ViewOptions.ColorProfileName.value)
        }
        // The fragment is shown in the activity's support fragment manager under the tag
        // simpleSettings.
        SimpleSettingsFragment().apply { this.arguments = arguments }
            .show(BaseActivity.supportFragmentManager, "simpleSettings")
    }
}
