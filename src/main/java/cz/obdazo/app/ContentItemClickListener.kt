package cz.obdazo.app

import android.view.ContextMenu
import android.view.MenuItem
import cz.obdazo.app.entities.ContentItem

/**
 * Listener for items in content items fragments that handles clicks only;
 * context menu calls are ignored.
 */
abstract class ContentItemClickListener<T : ContentItem> : ContentItemListener<T> {

  /**
   * Empty final overrides, so subclasses implement only onItemClick.
   */
  final override fun onCreateContextMenu(menu: ContextMenu, item: T) {
  }

  final override fun onContextMenuItemSelected(menuItem: MenuItem, item: T) {
  }
}
