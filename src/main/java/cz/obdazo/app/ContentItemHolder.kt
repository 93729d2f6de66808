package cz.obdazo.app

import androidx.recyclerview.widget.RecyclerView
import cz.obdazo.app.databinding.ContentListItemBinding
import cz.obdazo.app.entities.ContentItem

/**
 * Holder of a content item.
 */
class ContentItemHolder<T : ContentItem> internal constructor(
    val binding: ContentListItemBinding,
    internal val listener: ContentItemListener<T>
) : RecyclerView.ViewHolder(binding.root) {

  //region Fields and properties
  var boundItem: T? = null
  //endregion

  //region Construction and destruction.
  init {
    // boundItem is null until the first bind, and clicks before that are ignored.
    itemView.setOnClickListener { boundItem?.let { listener.onItemClick(it) } }
    // Context menu events are forwarded through this holder so they reach its bound item.
    itemView.setOnCreateContextMenuListener(
        ContentItemContextMenuListener(this))
  }
  //endregion
}
