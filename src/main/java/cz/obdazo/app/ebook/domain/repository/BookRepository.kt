/*
 * Declares the operations on ebooks: listing them, observing changes and download state, toggling
 * offline availability, resolving the file to open, removing local copies and cancelling
 * downloads. Download status is offered both as suspend calls and as deprecated non-suspend ones.
 */
package cz.obdazo.app.ebook.domain.repository

import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import cz.obdazo.app.ebook.domain.model.OpenBookData
import cz.obdazo.app.entities.Book

import kotlinx.coroutines.flow.Flow

@Deprecated("To be replaced by generic content media repository.")
interface BookRepository {

	suspend fun getBooks(): List<Book>

	/**
	 * Emits only Unit, so it signals that something changed without saying what; the new state
	 * must be fetched separately.
	 */
	fun observeChanges(): Flow<Unit>

	suspend fun observeDownloadState(book: Book): Flow<MediaItemDownloadState>

	fun setBookOffline(book: Book, offline: Boolean)

	suspend fun getOpenBookData(
		book: Book,
		limitDownloadSize: Boolean,
	): OpenBookData

	fun removeBookFromDevice(book: Book, removeInternalData: Boolean)

	@Deprecated("Use getDownloadState")
	fun isDownloadRunningNow(book: Book): Boolean

	suspend fun getDownloadState(book: Book): MediaItemDownloadState

	@Deprecated("Use getDownloadState")
	fun getDownloadStateNow(book: Book): MediaItemDownloadState

	fun cancelDownload(book: Book)

	suspend fun isDownloadRunning(book: Book): Boolean
}
