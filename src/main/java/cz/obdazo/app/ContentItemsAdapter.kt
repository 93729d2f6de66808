package cz.obdazo.app

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import cz.obdazo.app.databinding.ContentListItemBinding
import cz.obdazo.app.entities.Audiobook
import cz.obdazo.app.entities.Book
import cz.obdazo.app.entities.ContentItem
import cz.obdazo.app.entities.Magazine
import cz.vodafone.galerie.R
import kotlin.jvm.JvmOverloads

/**
 * Adapter for content items.
 *
 * @param listener The listener to forward the context menu and list items clicks to.
 * @param showDownloadedBadge True if a downloaded badge (cloud-off icon) should be displayed.
 * @param hideAuthors If true, the subtitle row is shown for every item, even when there are no authors.
 */
class ContentItemsAdapter<T : ContentItem> constructor(
  private val listener: ContentItemListener<T>,
  private val showDownloadedBadge: Boolean,
  private val hideAuthors: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Click-only variant, which shows the downloaded badge and does not force the subtitle row.
   */
  constructor(listener: ContentItemClickListener<T>) : this(listener, true, false)

  //region Fields and properties
  val items = ArrayList<ContentItem>()
  private var titleType = TitleType.NORMAL
  //endregion

  //region Adapter interface.
  override fun getItemCount() = items.size

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    ContentItemHolder(
        ContentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Holds because onCreateViewHolder only ever creates ContentItemHolder.
    val contentHolder = holder as ContentItemHolder<T>
    setHolderItem(contentHolder, items[position])
  }
  //endregion

  //region Managing content.
  @SuppressLint("NotifyDataSetChanged")
  @JvmOverloads
  fun setItems(items: List<ContentItem>, titleType: TitleType = TitleType.NORMAL) {
    // One title type applies to every item in the list.
    this.titleType = titleType
    this.items.clear()
    this.items.addAll(items)

    notifyDataSetChanged()
  }
  //endregion

  //region Helper methods
  private fun setHolderItem(holder: ContentItemHolder<T>, item: ContentItem) {
    // Stored so that clicks forward the item bound at this position.
    holder.boundItem = item as T

    // Show the publication information.
    val binding = holder.binding

    binding.title.text = when(titleType) {
      TitleType.NORMAL -> item.title
      // Both magazine modes require every item to be a Magazine, and the cast throws otherwise.
      TitleType.MAGAZINE_NAME -> (item as Magazine).periodicalName
      TitleType.MAGAZINE_ISSUE -> (item as Magazine).releaseNumber
    }

    // Setup subtitle (author or narrator)
    binding.subtitle.apply {
      // Shown for every item when hideAuthors is true. Otherwise it is shown only for a Book or
      // Audiobook with non-null authors, so magazines never get a subtitle.
      visibility = if (hideAuthors || (item.authorsString != null && (item is Book || item is Audiobook))) View.VISIBLE else View.GONE
      text = item.authorsString
    }

    // Needs both the item to be downloaded and the badge to be enabled.
    binding.downloadedBadge.visibility = if (item.isDownloaded && showDownloadedBadge) View.VISIBLE else View.GONE

    // Prepare the image creator.
    val placeholderId = when {
      item is Book -> R.drawable.cover_placeholder_book
      item is Audiobook -> R.drawable.cover_placeholder_square
      else -> R.drawable.cover_placeholder_magazine
    }

    // The same placeholder is used while loading and when the cover fails to load.
    Picasso.get()
      .load(item.coverUrl)
      .placeholder(placeholderId)
      .error(placeholderId)
      .into(binding.image, null)
  }
  //endregion
}
