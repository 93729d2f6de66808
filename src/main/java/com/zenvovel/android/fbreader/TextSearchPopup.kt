/*
 * Search panel whose previous, next and close buttons run findPrevious, findNext and
 * clearFindResults on the reader. show inflates search_panel once per activity, wires the buttons
 * and refreshes them. Every click refreshes too, so the previous and next buttons stay enabled
 * only while the reader says those actions are enabled.
 */
package com.zenvovel.android.fbreader

import android.view.View
import android.widget.RelativeLayout
import cz.vodafone.galerie.R
import org.geometerplus.android.fbreader.SimplePopupWindow

/**
 * The search panel (previous, next, close) shown while search results are open. cursor keeps the
 * page the search started from.
 */
class TextSearchPopup : PopupPanel(), View.OnClickListener {

    override fun getTitle(): String = ID

    override fun show(booksreaderactivity: BooksReaderActivity, relativelayout: RelativeLayout) {
        val window = popupWindow
        // A window already built for this same activity only needs its buttons refreshed.
        if (window != null && window.context === booksreaderactivity) {
            refresh()
            return
        }
        booksreaderactivity.layoutInflater.inflate(R.layout.search_panel, relativelayout, true)
        popupWindow = relativelayout.findViewById<SimplePopupWindow>(R.id.search_panel)
        popupWindow?.apply {
            findViewById<View>(R.id.search_panel_previous)?.setOnClickListener(this@TextSearchPopup)
            findViewById<View>(R.id.search_panel_next)?.setOnClickListener(this@TextSearchPopup)
            findViewById<View>(R.id.search_panel_close)?.setOnClickListener(this@TextSearchPopup)
        }
        refresh()
    }

    override fun onClick(view: View) {
        val reader = reader ?: return
        when (view.id) {
            R.id.search_panel_previous -> reader.runAction("findPrevious")
            R.id.search_panel_next -> reader.runAction("findNext")
            // Closing clears the results and also forgets the cursor, the page the search started
            // from.
            R.id.search_panel_close -> {
                reader.runAction("clearFindResults")
                cursor = null
            }
        }
        // The refresh runs after any click, so the buttons reflect the position the move just
        // reached.
        refresh()
    }

    override fun refresh() {
        // There is nothing to update before show has found the window, or while no reader is
        // attached.
        val window = popupWindow ?: return
        val reader = reader ?: return
        window.findViewById<View>(R.id.search_panel_previous)?.isEnabled = reader.isActionEnabled("findPrevious")
        window.findViewById<View>(R.id.search_panel_next)?.isEnabled = reader.isActionEnabled("findNext")
    }

    companion object {
        /**
         * ID also serves as the title returned by getTitle.
         */
        const val ID = "TextSearchPopup"
    }
}
