/*
 * Declares the contract for starting a download of a book entity.
 */
package com.gardenex.kit.media.domain.book.usecase

import cz.obdazo.app.entities.Book

interface StartDownloadBookMediaItemUseCase {

    suspend fun startDownload(book: Book): Any

}
