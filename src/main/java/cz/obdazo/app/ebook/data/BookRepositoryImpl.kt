/*
 * Adapts book operations onto shared media use cases and a background downloader keyed by each
 * book's uniqueId. Reads run as suspend calls, while starting, deleting and cancelling downloads
 * are launched on the IO dispatcher in a new scope with exceptionHandler and return at once.
 * Downloader states pass through a private extension that tells full from sample books when a
 * download is complete. The boolean offline chooses sample or full variants both when starting a
 * download and when opening a book, and the blocking variants wrap their suspend counterparts in
 * runBlocking.
 */
package cz.obdazo.app.ebook.data

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.media.di.DeleteBookUseCase
import com.gardenex.kit.media.di.GetDownloadedBooksUseCase
import com.gardenex.kit.media.di.IsFullBookDownloadedUseCase
import com.gardenex.kit.media.di.IsSampleBookDownloadedUseCase
import com.gardenex.kit.media.di.StartDownloadFullBookUseCase
import com.gardenex.kit.media.di.StartDownloadSampleBookUseCase
import com.gardenex.kit.media.domain.book.usecase.StartDownloadBookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.mapDownloadState
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.gardenex.kit.media.domain.shared.usecase.DeleteTextMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.GetDownloadedTextMediaItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.IsTextMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.obdazo.app.ebook.OpenFullBookUseCase
import cz.obdazo.app.ebook.OpenSampleBookUseCase
import cz.obdazo.app.ebook.domain.model.OpenBookData
import cz.obdazo.app.ebook.domain.repository.BookRepository
import cz.obdazo.app.ebook.domain.usecase.OpenBookUseCase
import cz.obdazo.app.entities.Book
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Several constructor parameters share a type, so each qualifier annotation decides which bound
 * implementation arrives; swapping two of them swaps full-book and sample behaviour.
 */
@Deprecated("Deprecated")
class BookRepositoryImpl @Inject constructor(
    @OpenFullBookUseCase private val openBookUseCase: OpenBookUseCase,
    @OpenSampleBookUseCase private val openSampleBookUseCase: OpenBookUseCase,
    @DeleteBookUseCase private val deleteBookUseCase: DeleteTextMediaItemUseCase,
    @IsFullBookDownloadedUseCase private val isBookDownloadedUseCase: IsTextMediaItemDownloadedUseCase,
    @GetDownloadedBooksUseCase private val getDownloadedBooksUseCase: GetDownloadedTextMediaItemsUseCase,
    @StartDownloadFullBookUseCase private val startDownloadBookUseCase: StartDownloadBookMediaItemUseCase,
    @IsSampleBookDownloadedUseCase private val isSampleBookDownloadedUseCase: IsTextMediaItemDownloadedUseCase,
    @StartDownloadSampleBookUseCase private val startDownloadSampleBookUseCase: StartDownloadBookMediaItemUseCase,
    private val backgroundDownloader: BackgroundDownloader,
    private val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
) : BookRepository {

    override suspend fun getBooks(): List<Book> {
        // Passing the Book class restricts the generic use case to items of that type.
        return getDownloadedBooksUseCase(Book::class.java)
    }

    override fun observeChanges(): Flow<Unit> {
        // Emits Unit per update event for Book items and carries no payload, so collectors have to
        // query again, for example through getBooks.
        return dataUpdateEventUseCase(Book::class.java)
    }

    override suspend fun observeDownloadState(item: Book): Flow<MediaItemDownloadState> {
        // A null state from the downloader is read as NotDownloaded before mapping, so every
        // emission yields a state.
        return backgroundDownloader.observeDownloadState(item.uniqueId)
            .map { state -> (state ?: DownloadState.NotDownloaded).toMediaItemDownloadState(item) }
    }

    override fun setBookOffline(book: Book, offline: Boolean) {
        // Returns before the download starts, and failures reach exceptionHandler rather than the
        // caller; offline true starts the sample download, false the full one.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            if (offline) {
                startDownloadSampleBookUseCase.startDownload(book)
            } else {
                startDownloadBookUseCase.startDownload(book)
            }
        }
    }

    override suspend fun getOpenBookData(book: Book, offline: Boolean): OpenBookData =
        withContext(Dispatchers.IO) {
            if (offline) {
                openSampleBookUseCase(book)
            } else {
                openBookUseCase(book)
            }
        }

    override fun removeBookFromDevice(book: Book, deleteFiles: Boolean) {
        // deleteFiles is passed through unchanged to deleteItem.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            deleteBookUseCase.deleteItem(book, deleteFiles)
        }
    }

    @Deprecated("Blocking call")
    override fun isDownloadRunningNow(book: Book): Boolean {
        // Blocks the calling thread until the downloader answers.
        return runBlocking {
            isDownloadRunning(book)
        }
    }

    override suspend fun getDownloadState(book: Book): MediaItemDownloadState {
        // Reads the current value as a snapshot instead of collecting, by treating the
        // downloader's flow as a StateFlow.
        return (backgroundDownloader
            .observeDownloadState(book.uniqueId) as StateFlow<DownloadState>)
            .value
            .toMediaItemDownloadState(book)
    }

    @Deprecated("Blocking call")
    override fun getDownloadStateNow(book: Book): MediaItemDownloadState {
        return runBlocking {
            getDownloadState(book)
        }
    }

    override fun cancelDownload(book: Book) {
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            backgroundDownloader.cancelDownload(book.uniqueId)
        }
    }

    override suspend fun isDownloadRunning(book: Book): Boolean {
        return backgroundDownloader.isDownloadRunning(book.uniqueId)
    }

    /**
     * Only Downloaded is refined here, because the downloader state alone does not say which
     * variant is stored. If both the full and sample checks return true, the result is
     * Downloaded.Full because the full check runs first; if neither does, the result is
     * NotDownloaded even though the downloader reports Downloaded.
     */
    private suspend fun DownloadState.toMediaItemDownloadState(book: Book): MediaItemDownloadState {
        return if (this == DownloadState.Downloaded) {
            when {
                isBookDownloadedUseCase.isDownloaded(book) -> {
                    MediaItemDownloadState.Downloaded.Full
                }

                isSampleBookDownloadedUseCase.isDownloaded(book) -> {
                    MediaItemDownloadState.Downloaded.Sample
                }

                else -> {
                    MediaItemDownloadState.NotDownloaded
                }
            }
        } else {
            // Every other state goes to the shared mapDownloadState mapping.
            this.mapDownloadState()
        }
    }
}
