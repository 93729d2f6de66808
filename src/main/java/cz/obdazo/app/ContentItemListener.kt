package cz.obdazo.app

import android.view.ContextMenu
import android.view.MenuItem
import cz.obdazo.app.entities.ContentItem

/**
 * Listener for items in content items fragments.
 */
interface ContentItemListener<T : ContentItem> {

  /**
   * Calls when item is clicked.
   */
  fun onItemClick(item: T)

  /**
   * Calls when the context menu of the item is created.
   */
  fun onCreateContextMenu(menu: ContextMenu, item: T)

  /**
   * Calls when menu item of context menu is selected.
   */
  fun onContextMenuItemSelected(menuItem: MenuItem, item: T)
}
