/*
 * Shows the user's stored content items, which may be books, magazines or audiobooks, in a list
 * and lets each one be opened, deleted or viewed in detail. The list comes from the view model's
 * downloadedContentItems flow, which is collected only while the view is at least STARTED. Each
 * emission either fills the adapter and shows the recycler or switches to the empty state. Taps
 * and the context menu's read entry both go through openItem. Deletions call the repository or use
 * case for that item's type and never edit the adapter directly.
 */
package cz.obdazo.app.downloaded

import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenvovel.android.fbreader.BooksReaderActivity
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookMediaItemUseCase
import cz.obdazo.app.ContentItemListener
import cz.obdazo.app.ContentItemsAdapter
import cz.obdazo.app.audiobook.domain.PlayAudiobookUseCase
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.audiobook.presentation.activity.detail.AudiobookDetailActivity
import cz.obdazo.app.ebook.domain.repository.BookRepository
import cz.obdazo.app.ebook.presentation.BookDetailActivity
import cz.obdazo.app.entities.Audiobook
import cz.obdazo.app.entities.Book
import cz.obdazo.app.entities.ContentItem
import cz.obdazo.app.entities.Magazine
import cz.obdazo.app.magazine.domain.repository.MagazineRepository
import cz.obdazo.app.magazine.presentation.MagazineDetailActivity
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DownloadedFragment : Hilt_DownloadedFragment<ContentItem>() {
    @Inject
    lateinit var bookRepository: BookRepository

    @Inject
    lateinit var magazineRepository: MagazineRepository

    @Inject
    lateinit var deleteAudiobookMediaItemUseCase: DeleteAudiobookMediaItemUseCase

    @Inject
    lateinit var playAudiobookUseCase: PlayAudiobookUseCase

    /**
     * Created lazily and scoped to this fragment, so the same view model, and its flow, survives
     * view recreation.
     */
    private val viewModel by viewModels<DownloadedFragmentViewModel>()

    /**
     * Called again after every deletion. When the user is logged in it changes nothing, and the
     * list is redrawn only when the flow emits again.
     */
    public override fun showLoading() {
        // when the user is not logged in, the empty state is shown instead of the loading indicator
        if (!userRepository.isLoggedIn()) {
            showEmptyState()
        }
    }

    override fun createAdapter(): ContentItemsAdapter<ContentItem> {
        return ContentItemsAdapter(object : ContentItemListener<ContentItem> {
            override fun onItemClick(item: ContentItem) {
                openItem(item)
            }

            override fun onCreateContextMenu(menu: ContextMenu, item: ContentItem) {
                menu.setHeaderTitle(item.title)
                requireActivity().menuInflater.inflate(R.menu.menu_downloaded_item, menu)
                val readMenuItem = menu.findItem(R.id.action_read)
                // All item types share one menu resource. The read entry is relabelled as play for
                // audiobooks because openItem plays an audiobook rather than opening the reader.
                readMenuItem.setTitle(if (item is Audiobook) R.string.action_play else R.string.action_read)
            }

            override fun onContextMenuItemSelected(menuItem: MenuItem, contentItem: ContentItem) {
                when (menuItem.itemId) {
                    R.id.action_read -> openItem(contentItem)
                    // Runs in the view's lifecycle scope, so a deletion still in progress is
                    // cancelled if the view is destroyed. Items of any other type fall through to
                    // the empty branch and nothing is removed.
                    R.id.action_delete -> viewLifecycleOwner.lifecycleScope.launch {
                        when (contentItem) {
                            is Book -> {
                                bookRepository.removeBookFromDevice(contentItem as Book, false)
                            }
                            is Magazine -> {
                                magazineRepository.setDownloadEnabled(contentItem as Magazine, false)
                            }
                            is Audiobook -> {
                                // Only Audiobook instances reach this cast, and the deletion works
                                // on them as AudiobookMediaItem.
                                deleteAudiobookMediaItemUseCase.deleteMediaItem(contentItem as AudiobookMediaItem)
                            }
                            else -> {}
                        }
                        showLoading()
                    }
                    R.id.action_detail -> {
                        DigiApi.cacheContentItem(contentItem)
                        // Stays null for types other than Magazine, Book and Audiobook, so no
                        // activity is started for those.
                        var intent: Intent? = null
                        if (contentItem is Magazine) {
                            intent = MagazineDetailActivity.createIntent(context, contentItem.contentId, contentItem.provider, 0, "downloaded", contentItem.contentId)
                        } else if (contentItem is Book) {
                            intent = BookDetailActivity.createIntent(context, contentItem.contentId, contentItem.provider, "downloaded")
                        } else if (contentItem is Audiobook) {
                            intent = AudiobookDetailActivity.createIntent(context, contentItem.contentId, contentItem.provider, "downloaded")
                        }
                        if (intent != null) {
                            startActivity(intent)
                        }
                    }
                }
            }
        }, false, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_downloaded, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and starts again from scratch on each
            // restart, so the UI is only updated while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.downloadedContentItems.collect { contentItems: List<ContentItem> ->
                        if (contentItems.isEmpty()) {
                            showEmptyState()
                        } else {
                            adapter.setItems(contentItems)
                            showRecycler()
                        }
                    }
                }
            }
        }
    }

    /**
     * Magazines and books open in BooksReaderActivity with the file path and title, and only
     * magazines pass a password from their file data. Audiobooks are handed to the play use case
     * instead.
     */
    private fun openItem(item: ContentItem) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (item is Magazine) {
                val bookData = magazineRepository.openMagazineFile(item as Magazine, false)
                // A null result from openMagazineFile means nothing is opened and the tap is
                // silently ignored.
                if (bookData != null) {
                    requireActivity().apply {
                        startActivity(BooksReaderActivity.createIntent(this, bookData.file.absolutePath, bookData.title, true, bookData.password))
                    }
                }
            } else if (item is Book) {
                // Unlike the magazine branch, the result is used without a null check.
                val bookData = bookRepository.getOpenBookData(item as Book, false)
                val file = bookData.file

                requireActivity().apply {
                    startActivity(BooksReaderActivity.createIntent(this, file.absolutePath, bookData.title, false, null))
                }
            } else if (item is Audiobook) {
                playAudiobookUseCase.play((item as Audiobook))
            }
        }
    }
}
