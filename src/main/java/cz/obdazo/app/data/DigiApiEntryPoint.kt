/*
 * Hilt entry point on the singleton component, giving code outside injection access to the book,
 * magazine and audiobook repositories.
 */
package cz.obdazo.app.data

import cz.obdazo.app.audiobook.domain.repository.AudiobookRepository
import cz.obdazo.app.ebook.domain.repository.BookRepository
import cz.obdazo.app.magazine.domain.repository.MagazineRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Deprecated("")
@EntryPoint
@InstallIn(SingletonComponent::class)
interface DigiApiEntryPoint {

    fun bookRepository(): BookRepository

    fun magazineRepository(): MagazineRepository

    fun audiobookRepository(): AudiobookRepository
}
