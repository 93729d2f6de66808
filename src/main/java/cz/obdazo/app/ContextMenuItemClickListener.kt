package cz.obdazo.app

import android.view.MenuItem

internal class ContextMenuItemClickListener(private val holder: ContentItemHolder) : MenuItem.OnMenuItemClickListener {
    public override fun onMenuItemClick(item: MenuItem): Boolean {
        val elem = holder.boundItem
        if (elem != null)
            holder.listener.onContextMenuItemClick(item, elem)
        // The click is reported as handled even when no item is bound.
        return true
    }
}
