/*
 * Action that flips the footer's ShowProgress boolean option, which defaults to true, and then
 * repaints so the footer is redrawn.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.AbstractReader
import org.geometerplus.fbreader.fbreader.BooksReader
import org.geometerplus.zlibrary.core.options.ZLBooleanOption

/** Switches the reading-progress footer on or off. */
class ToggleProgressAction(
    reader: BooksReader
) : AbstractReader.Action<BooksReader>(reader) {

    override fun run(vararg parameters: Any?) {
        // This is the same Footer/ShowProgress key that the settings screen's check box uses, so
        // both edit one value.
        val option = ZLBooleanOption("Footer", "ShowProgress", true)
        option.value = !option.value
        Reader.readerView?.repaint()
    }
}
