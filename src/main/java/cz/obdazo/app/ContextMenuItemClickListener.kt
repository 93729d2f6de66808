/*
 * Passes a context-menu click to the holder's listener with the item bound at click time. It skips
 * the call when no item is bound and always reports the click as handled.
 */
package cz.obdazo.app

import android.view.MenuItem
import cz.obdazo.app.entities.ContentItem

internal class ContextMenuItemClickListener<T : ContentItem>(private val holder: ContentItemHolder<T>) : MenuItem.OnMenuItemClickListener {
    public override fun onMenuItemClick(item: MenuItem): Boolean {
        val elem = holder.boundItem
        if (elem != null)
            holder.listener.onContextMenuItemSelected(item, elem)
        return true
    }
}
