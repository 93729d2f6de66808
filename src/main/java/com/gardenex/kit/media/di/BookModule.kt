/*
 * Wires the book versions of the shared text media item use cases into the Hilt singleton graph.
 * Each provider is tagged with its own qualifier, so the same interface can be bound several times
 * without clashing with the magazine versions. Callers must inject them with that qualifier,
 * because an unqualified request never resolves to these bindings. The providers differ mainly in
 * which FileStorageRepository they take: @BookFileStorageRepository for full-book work and
 * @SampleBookFileStorageRepository for sample work. The other collaborators are injected without a
 * qualifier. None of the providers is scoped, so every injection builds a new use case instance.
 */
package com.gardenex.kit.media.di

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.data.book.usecase.StartDownloadBookMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.provider.DefaultMediaItemSampleFileUrlProviderImpl
import com.gardenex.kit.media.data.shared.usecase.DeleteTextMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.GetDownloadedTextMediaItemsUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.GetTextMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.IsTextMediaItemDownloadedUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StartMediaItemBackgroundDownloadUseCaseImpl
import com.gardenex.kit.media.domain.book.usecase.StartDownloadBookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.DeleteTextMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.GetDownloadedTextMediaItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.GetTextMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.IsTextMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.usecase.ObserveBackgroundDownloaderItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.StartMediaItemBackgroundDownloadUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Book use cases; the full book and the sample each work on their own file storage.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class BookModule {

    companion object {

        /**
         * Pairs the persistent item data with the full-book storage only, so a book is read from
         * the full file and the sample storage isn't consulted.
         */
        @Provides
        @GetBookUseCase
        fun provideGetBookUseCase(
            persistentDataRepository: MediaItemPersistentDataRepository,
            @BookFileStorageRepository fileStorageRepository: FileStorageRepository
        ): GetTextMediaItemUseCase = GetTextMediaItemUseCaseImpl(persistentDataRepository, fileStorageRepository)

        /**
         * Same implementation class as the sample check below; the two differ only in which
         * storage they get, so swapping the qualifiers would swap the full and sample answers.
         */
        @Provides
        @IsFullBookDownloadedUseCase
        fun provideIsBookDownloadedUseCase(
            backgroundDownloader: BackgroundDownloader,
            @BookFileStorageRepository fileStorageRepository: FileStorageRepository
        ): IsTextMediaItemDownloadedUseCase = IsTextMediaItemDownloadedUseCaseImpl(backgroundDownloader, fileStorageRepository)

        /**
         * Sample counterpart of the full-book check, backed by the sample book storage instead.
         */
        @Provides
        @IsSampleBookDownloadedUseCase
        fun provideIsSampleBookDownloadedUseCase(
            backgroundDownloader: BackgroundDownloader,
            @SampleBookFileStorageRepository fileStorageRepository: FileStorageRepository
        ): IsTextMediaItemDownloadedUseCase = IsTextMediaItemDownloadedUseCaseImpl(backgroundDownloader, fileStorageRepository)

        /**
         * Takes the unqualified StartMediaItemBackgroundDownloadUseCase from the graph as is, so a
         * full download uses whatever URL source that binding was built with, and it stores into
         * the full-book storage.
         */
        @Provides
        @StartDownloadFullBookUseCase
        fun provideStartDownloadBookUseCase(
            @BookFileStorageRepository fileStorageRepository: FileStorageRepository,
            startMediaItemBackgroundDownloadUseCase: StartMediaItemBackgroundDownloadUseCase,
            storeMediaItemUseCase: StoreMediaItemUseCase
        ): StartDownloadBookMediaItemUseCase =
            StartDownloadBookMediaItemUseCaseImpl(fileStorageRepository, startMediaItemBackgroundDownloadUseCase, storeMediaItemUseCase)

        /**
         * Builds its own StartMediaItemBackgroundDownloadUseCaseImpl with a
         * DefaultMediaItemSampleFileUrlProviderImpl instead of injecting the shared one. This is
         * what routes the sample download differently from the full one, and the instance isn't
         * shared with the rest of the graph.
         */
        @Provides
        @StartDownloadSampleBookUseCase
        fun provideStartDownloadSampleBookUseCase(
            @SampleBookFileStorageRepository fileStorageRepository: FileStorageRepository,
            downloader: BackgroundDownloader,
            observeItemsUseCase: ObserveBackgroundDownloaderItemsUseCase,
            storeMediaItemUseCase: StoreMediaItemUseCase
        ): StartDownloadBookMediaItemUseCase =
            StartDownloadBookMediaItemUseCaseImpl(
                fileStorageRepository,
                StartMediaItemBackgroundDownloadUseCaseImpl(downloader, DefaultMediaItemSampleFileUrlProviderImpl(), observeItemsUseCase),
                storeMediaItemUseCase,
            )

        /**
         * Deleting a book removes both its full file and its sample.
         */
        @Provides
        @DeleteBookUseCase
        fun provideDeleteBookUseCase(
            backgroundDownloader: BackgroundDownloader,
            @BookFileStorageRepository fileStorageRepository: FileStorageRepository,
            @SampleBookFileStorageRepository sampleFileStorageRepository: FileStorageRepository,
            persistentDataRepository: MediaItemPersistentDataRepository
        ): DeleteTextMediaItemUseCase = DeleteTextMediaItemUseCaseImpl(
            backgroundDownloader,
            fileStorageRepository,
            sampleFileStorageRepository,
            persistentDataRepository
        )

        /**
         * Only the full-book storage is passed in, so books held only in the sample storage aren't
         * part of this listing.
         */
        @Provides
        @GetDownloadedBooksUseCase
        fun provideGetDownloadedBooksUseCase(
            @BookFileStorageRepository fileStorageRepository: FileStorageRepository,
            persistentDataRepository: MediaItemPersistentDataRepository
        ): GetDownloadedTextMediaItemsUseCase = GetDownloadedTextMediaItemsUseCaseImpl(fileStorageRepository, persistentDataRepository)
    }
}
