/*
 * Panel over a text selection with five buttons. Each button runs one named reader action, and
 * then selectionHidePanel runs. show inflates selection_panel into the given layout and wires
 * every button to this listener, and onClick dispatches by view id.
 */
package com.zenvovel.android.fbreader

import android.view.View
import android.widget.RelativeLayout
import cz.vodafone.galerie.R
import org.geometerplus.android.fbreader.SimplePopupWindow

/** The panel shown over a text selection: copy, share, translate, bookmark, close. */
class SelectionPopup : PopupPanel(), View.OnClickListener {

    override fun getTitle(): String = ID

    override fun show(booksreaderactivity: BooksReaderActivity, relativelayout: RelativeLayout) {
        val window = popupWindow
        // A window already built for this same activity is kept as is, with no second inflate. A
        // window tied to another activity is replaced.
        if (window != null && window.context === booksreaderactivity) {
            return
        }
        booksreaderactivity.layoutInflater.inflate(R.layout.selection_panel, relativelayout, true)
        // The window is found by id after inflating. If it or any button is missing, the safe
        // calls just leave that listener unset.
        popupWindow = relativelayout.findViewById<SimplePopupWindow>(R.id.selection_panel)
        popupWindow?.apply {
            findViewById<View>(R.id.selection_panel_copy)?.setOnClickListener(this@SelectionPopup)
            findViewById<View>(R.id.selection_panel_share)?.setOnClickListener(this@SelectionPopup)
            findViewById<View>(R.id.selection_panel_translate)?.setOnClickListener(this@SelectionPopup)
            findViewById<View>(R.id.selection_panel_bookmark)?.setOnClickListener(this@SelectionPopup)
            findViewById<View>(R.id.selection_panel_close)?.setOnClickListener(this@SelectionPopup)
        }
    }

    override fun onClick(view: View) {
        // With no reader attached, the click does nothing and the panel stays open.
        val reader = reader ?: return
        when (view.id) {
            R.id.selection_panel_copy -> reader.runAction("selectionCopyToClipboard")
            R.id.selection_panel_share -> reader.runAction("selectionShare")
            R.id.selection_panel_translate -> reader.runAction("selectionTranslate")
            R.id.selection_panel_bookmark -> reader.runAction("selectionBookmark")
            R.id.selection_panel_close -> reader.runAction("selectionClear")
        }
        // This call sits outside the when block, so it runs after every click, even for an id not
        // listed above.
        reader.runAction("selectionHidePanel")
    }

    /** The panel's buttons do not depend on the page. */
    override fun refresh() {
    }

    companion object {
        /**
         * ID is both the panel title and the key SelectionShowPanelAction passes to showPopup.
         */
        const val ID = "SelectionPopup"
    }
}
