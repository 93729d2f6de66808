/*
 * Prepares a book for reading by recording it in media storage as downloaded, then resolving its
 * local file by file name and returning that file with the title.
 */
package cz.obdazo.app.ebook.domain.usecase

import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase

import cz.obdazo.app.ebook.domain.model.OpenBookData
import cz.obdazo.app.entities.Book

import timber.log.Timber

class OpenBookUseCase(
	private val fileStorageRepository: FileStorageRepository,
	private val storeMediaItemUseCase: StoreMediaItemUseCase,
) {

	suspend operator fun invoke(book: Book): OpenBookData {
		Timber.d("Opening book: ${book.contentId}")
		// Runs before the file lookup, so the item is stored as downloaded even if resolving the
		// file later fails.
		storeMediaItemUseCase.store(book, isDownloaded = true)
		val file = fileStorageRepository.getStorageFile(book.fileName)

		return OpenBookData(
			file,
			book.title
		)
	}
}
