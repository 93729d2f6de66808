package com.zenvovel.android.fbreader

import android.view.View

/**
 * Click listener of the reader's buttons, chosen by kind: 0 = the navigation panel's back button
 * (returns to where the panel was opened), 1 = the navigation panel's speech button, 2 = the
 * floating speech button of the activity. target is the NavigationPanel (0, 1) or the
 * BooksReaderActivity (2).
 */
class ViewClickListener(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val panel = target as NavigationPanel
                val startCursor = panel.startCursor ?: return
                panel.reader.textView.gotoPosition(startCursor)
                panel.reader.readerView?.repaint()
                panel.reader.savePageStartPosition()
                panel.update()
            }
            1 -> {
                val panel = target as NavigationPanel
                panel.navigationPanelClickListener.onNavigationClick()
            }
            else -> {
                val activity = target as BooksReaderActivity
                BooksReaderTtsListener(activity).onNavigationClick()
            }
        }
    }
}
