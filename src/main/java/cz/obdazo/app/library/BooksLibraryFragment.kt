/*
 * Book tab of the library, built like the audiobook tab but for ebooks. Each loading pass fetches
 * the library under the "ebooks_all" key and fills the inherited adapter, or falls back to the
 * empty or error views. Tapping a book caches it on the API object and opens the book detail
 * activity with "library" as the source. Book data-update events feed the inherited additional
 * flow.
 */
package cz.obdazo.app.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.obdazo.app.ContentItemClickListener
import cz.obdazo.app.ContentItemsAdapter
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.ebook.presentation.BookDetailActivity
import cz.obdazo.app.entities.Book
import cz.obdazo.app.entities.ContentItem
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@AndroidEntryPoint
class BooksLibraryFragment : Hilt_BooksLibraryFragment<Book>() {
    @Inject
    lateinit var dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase

    override fun showLoading() {
        super.showLoading()

        if (!userRepository.isLoggedIn()) {
            showEmptyState()
            return
        }

        digiApi.loadLibrary("ebooks_all", object : DigiApi.OnLibraryListener {
            override fun onLoaded(list: ArrayList<ContentItem>) {
                // An empty response shows the empty state rather than an empty list.
                if (list.isEmpty()) showEmptyState()
                else {
                    adapter.setItems(list)
                    showRecycler()
                }
            }

            override fun onError() {
                if (userRepository.isLoggedIn()) showEmptyResults()
            }
        })
    }

    override fun createAdapter(): ContentItemsAdapter<Book> {
        return ContentItemsAdapter(object : ContentItemClickListener<Book>() {
            override fun onItemClick(item: Book) {
                val book = item as Book
                this@BooksLibraryFragment.digiApi
                // Caching happens before the detail intent is built, so the item is stored before
                // the new screen starts.
                DigiApi.cacheContentItem(book)
                startActivity(BookDetailActivity.createIntent(context, book.contentId, book.provider, "library"))
            }
        })
    }

    override fun getAdditionalFlow(): Flow<Unit> {
        return dataUpdateEventUseCase.invoke(Book::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_books, container, false)
    }
}
