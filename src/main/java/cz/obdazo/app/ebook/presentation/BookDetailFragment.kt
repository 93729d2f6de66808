/*
 * Shows a book's detail screen: it builds the subtitle and metadata text, reveals the action
 * buttons that suit the book's download state, and connects the read, preview, download, cancel
 * and delete buttons to BookRepository. Each showItem call restarts two collectors of the book's
 * download state while the view is at least STARTED. One keeps the displayed state current. The
 * other opens the reader when a waiting or running download completes. Both reading paths ask the
 * repository for the file and title, then start BooksReaderActivity with that file's absolute
 * path.
 */
package cz.obdazo.app.ebook.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenvovel.android.fbreader.BooksReaderActivity
import com.gardenex.kit.common.extension.dropFirst
import com.gardenex.kit.common.extension.withPrevious
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.obdazo.app.ebook.domain.repository.BookRepository
import cz.obdazo.app.entities.Book
import cz.obdazo.app.tools.DateUtils
import cz.obdazo.app.tools.MyLocale
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BookDetailFragment : Hilt_BookDetailFragment<Book>() {

    @Inject
    lateinit var bookRepository: BookRepository

    /** The observers of the shown item; showItem runs again when the loaded item follows the cached one. */
    private var stateObservers: Job? = null

    /**
     * Does nothing when the current item is not a Book. It passes false to getOpenBookData, where
     * readSampleBook passes true.
     */
    private suspend fun readBook() {
        val book = item as? Book ?: return
        val openBookData = bookRepository.getOpenBookData(book, false)

        requireActivity().run {
            startActivity(BooksReaderActivity.createIntent(this, openBookData.file.absolutePath, openBookData.title, false, null))
        }
    }

    internal suspend fun readSampleBook() {
        val book = item as? Book ?: return
        // A sample not on the device yet is downloaded first; the finished download opens it.
        if (bookRepository.getDownloadState(book) !is MediaItemDownloadState.Downloaded) return bookRepository.setBookOffline(book, true)
        val openBookData = bookRepository.getOpenBookData(book, true)

        requireActivity().run {
            startActivity(BooksReaderActivity.createIntent(this, openBookData.file.absolutePath, openBookData.title, false, null))
        }
    }

    /**
     * Runs in the view lifecycle scope, so it stops when the view is destroyed. The button acts as
     * a toggle: a running download is cancelled, and a fully downloaded book is opened rather than
     * fetched again. Any other state, including a downloaded sample, calls setBookOffline with
     * false.
     */
    internal fun downloadItem(item: Book) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (bookRepository.isDownloadRunning(item))
                bookRepository.cancelDownload(item)
            else {
                when (bookRepository.getDownloadState(item)) {
                    is MediaItemDownloadState.Downloaded.Full -> readBook()
                    else -> bookRepository.setBookOffline(item, false)
                }
            }
        }
    }

    /**
     * Returns null when the fragment has no context or the item is not a Book. Otherwise it builds
     * up to three lines: the rental end as date and time in the Czech locale, the release year,
     * and the length when it is above zero. For example, a book with only a publish date and
     * length 0 gives just the release line, ending in a newline.
     */
    override fun getMetadata(): String? {
        val book = item as? Book
        return if (context == null || book == null) null else buildString {
            book.rentUntil?.let { appendLine(resources.getString(R.string.rent_until, SimpleDateFormat("d.\u00A0M.\u00A0yyyy H:mm", MyLocale.CZECH).format(it))) }
            book.publishDate?.let { appendLine(resources.getString(R.string.released, DateUtils.yearFormat.format(it))) }
            if (book.length > 0) append(resources.getString(R.string.book_length, book.length.toString()))
        }
    }

    override fun getSubtitle(): String? {
        val book = item as? Book
        return book?.authorsString
    }

    override fun showItem(book: Book) {
        super.showItem(book)

        // Cancelling the earlier job stops collectors for a previously shown book from updating
        // this screen or opening that book.
        stateObservers?.cancel()
        stateObservers = viewLifecycleOwner.lifecycleScope.launch {
            // Below STARTED both collectors are cancelled. They are launched again with fresh
            // subscriptions when the view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    bookRepository.observeDownloadState(book)
                        .dropFirst { it is MediaItemDownloadState.Failed }
                        .collect {
                            updateDownloadState(it)
                        }
                }

                // Open the book once a running download finishes
                launch {
                    // The pairs from withPrevious are read as (previous, current). Only a step
                    // from Waiting or Downloading to Downloaded gets through. So a book that was
                    // already downloaded when collection began opens nothing.
                    bookRepository.observeDownloadState(book)
                        .withPrevious()
                        .filter { it.second is MediaItemDownloadState.Downloaded && (it.first is MediaItemDownloadState.Waiting || it.first is MediaItemDownloadState.Downloading) }
                        .map { it.second is MediaItemDownloadState.Downloaded.Sample }
                        .collect {
                            // For a sample, readSampleBook now finds it downloaded and opens it
                            // rather than starting another download.
                            when (it) {
                                false -> readBook()
                                true -> readSampleBook()
                            }
                        }
                }
            }
        }

    }

    /**
     * Uses the non-suspending Now queries. Cancel is shown only while a download runs. A full
     * download shows the read block, with its button gated by canConsume. In any other state,
     * preview is always shown, and download also needs both permission and canConsume.
     */
    override fun hideActionButtons() {
        super.hideActionButtons()
        val book = item as? Book ?: return

        if (bookRepository.isDownloadRunningNow(book))
            rootView.findViewById<View>(R.id.button_cancel)!!.visibility = View.VISIBLE
        else {
            when (bookRepository.getDownloadStateNow(book)) {
                is MediaItemDownloadState.Downloaded.Full -> {
                    rootView.findViewById<View>(R.id.read_block)!!.visibility = View.VISIBLE
                    rootView.findViewById<View>(R.id.button_read)!!.visibility =
                        if (book.canConsume()) View.VISIBLE else View.GONE
                }
                else -> {
                    if (userRepository.isDownloadAllowed() && book.canConsume())
                        rootView.findViewById<View>(R.id.button_download)!!.visibility = View.VISIBLE
                    rootView.findViewById<View>(R.id.button_preview)!!.visibility = View.VISIBLE
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The listeners below are attached to the rootView that the superclass's onCreateView has
        // just prepared.
        super.onCreateView(inflater, container, savedInstanceState)
        rootView.findViewById<View>(R.id.button_read)!!.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { readBook() }
        }
        rootView.findViewById<View>(R.id.button_preview)!!.setOnClickListener(BookDetailClickListener(this, 0))
        rootView.findViewById<View>(R.id.button_download)!!.setOnClickListener {
            (item as? Book)?.let { downloadItem(it) }
        }
        rootView.findViewById<View>(R.id.button_cancel)!!.setOnClickListener {
            (item as? Book)?.let { bookRepository.cancelDownload(it) }
        }
        rootView.findViewById<View>(R.id.button_delete)!!.setOnClickListener {
            (item as? Book)?.let { bookRepository.removeBookFromDevice(it, false) }
        }
        return rootView
    }
}
