/*
 * ArrayAdapter that draws each font family name in that family's own typeface, both in the closed
 * spinner and in its drop-down list. The two view getters share one helper.
 */
package com.zenvovel.android.fbreader.preferences

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import org.fbreader.reader.android.view.AndroidFontUtil

/**
 * Spinner adapter of the font families in the quick settings; each family is shown in its own
 * typeface.
 */
class FontSpinnerAdapter(
    context: Context,
    resource: Int,
    families: ArrayList<String>
) : ArrayAdapter<String>(context, resource, families) {

    @JvmField
    var families: ArrayList<String> = families

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { applyTypeface(it, position) }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).also { applyTypeface(it, position) }

    /**
     * If getItem returns null, or the row is not a TextView, the view keeps its default typeface.
     */
    private fun applyTypeface(view: View, position: Int) {
        val family = getItem(position) ?: return
        (view as? TextView)?.typeface = AndroidFontUtil.typeface(family)
    }
}
