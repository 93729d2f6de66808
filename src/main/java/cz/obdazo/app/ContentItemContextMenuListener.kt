/*
 * Builds the context menu for the item bound to a holder: the holder's listener fills the menu,
 * and then each menu item gets a click listener for the same holder.
 */
package cz.obdazo.app

import android.view.ContextMenu
import android.view.View
import cz.obdazo.app.entities.ContentItem

internal class ContentItemContextMenuListener<T : ContentItem>(private val holder: ContentItemHolder<T>) : View.OnCreateContextMenuListener {
    public override fun onCreateContextMenu(menu: ContextMenu, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        val item = holder.boundItem
        if (item != null) {
            holder.listener.onCreateContextMenu(menu, item)
            val size = menu.size()
            for (i in 0 until size)
                // Each listener reads boundItem when clicked, not when the menu is built.
                menu.getItem(i).setOnMenuItemClickListener(ContextMenuItemClickListener(holder))
        }
    }
}
