/*
 * Starts a book download by first saving the book as a media item marked not downloaded, then
 * resolving its local storage file by fileName and passing the book and that file's absolute path
 * to the background download use case. All steps run on the IO dispatcher.
 */
package com.gardenex.kit.media.data.book.usecase

import com.gardenex.kit.media.domain.book.usecase.StartDownloadBookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.usecase.StartMediaItemBackgroundDownloadUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import cz.obdazo.app.entities.Book
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartDownloadBookMediaItemUseCaseImpl(
    private val fileStorageRepository: FileStorageRepository,
    private val startMediaItemBackgroundDownloadUseCase: StartMediaItemBackgroundDownloadUseCase,
    private val storeMediaItemUseCase: StoreMediaItemUseCase,
) : StartDownloadBookMediaItemUseCase
{
    override suspend fun startDownload(book: Book) = withContext(Dispatchers.IO) {

        // Because this runs before the download is started, the book already has a stored record
        // when the background download begins.
        storeMediaItemUseCase.store(book, isDownloaded = false)

        // Get local file and start download.
        val localFile = fileStorageRepository.getStorageFile(book.fileName)
        startMediaItemBackgroundDownloadUseCase.startDownload(book, destFilePath = localFile.absolutePath)
    }
}
