package com.zenvovel.android.fbreader.preferences

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.preference.Preference
import android.widget.EditText
import org.geometerplus.zlibrary.core.util.ZLColor

/**
 * Colour preference of the reader settings. A click asks for the colour as #RRGGBB; the summary
 * shows the saved colour.
 */
@Suppress("DEPRECATION")
abstract class ColorPreference(context: Context) : Preference(context) {

    abstract fun getSavedColor(): ZLColor?

    abstract fun saveColor(color: ZLColor)

    override fun getSummary(): CharSequence? =
        getSavedColor()?.let { String.format("#%06X", it.intValue()) }

    override fun onClick() {
        val input = EditText(context).apply {
            setSingleLine()
            setText(summary)
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                try {
                    saveColor(ZLColor(Color.parseColor(input.text.toString().trim()) and 0xFFFFFF))
                    notifyChanged()
                } catch (e: IllegalArgumentException) {
                    // not a colour: the saved one stays
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
