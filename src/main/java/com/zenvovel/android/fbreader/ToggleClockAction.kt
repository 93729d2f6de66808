/*
 * Action that flips the footer's ShowClock boolean option, which defaults to true, and then
 * repaints so the footer is redrawn.
 */
package com.zenvovel.android.fbreader

import org.fbreader.reader.AbstractReader
import org.geometerplus.fbreader.fbreader.BooksReader
import org.geometerplus.zlibrary.core.options.ZLBooleanOption

/** Switches the clock in the footer on or off. */
class ToggleClockAction(
    reader: BooksReader
) : AbstractReader.Action<BooksReader>(reader) {

    override fun run(vararg parameters: Any?) {
        // This is the same Footer/ShowClock key that the settings screen's check box uses, so both
        // edit one value.
        val option = ZLBooleanOption("Footer", "ShowClock", true)
        option.value = !option.value
        Reader.readerView?.repaint()
    }
}
