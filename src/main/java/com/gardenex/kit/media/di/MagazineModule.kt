/*
 * Wires the magazine versions of the shared text media item use cases into the Hilt singleton
 * graph, mirroring the book wiring but under magazine qualifiers. Full-magazine work gets
 * @MagazineFileStorageRepository and sample work gets @SampleMagazineFileStorageRepository. The
 * persistent data repository, the background downloader and the store use case are injected
 * without a qualifier. Three magazine-only use cases are bound directly to their implementations
 * and carry no qualifier. The download checks differ from the book ones: each wraps a generic text
 * check, built inline, in IsMagazineMediaItemDownloadedUseCaseImpl together with the persistent
 * data repository, and they are exposed as IsMagazineMediaItemDownloadedUseCase. Unscoped
 * providers build a new instance for every injection.
 */
package com.gardenex.kit.media.di

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.kit.media.data.magazine.usecase.DeleteMagazineMediaItemWithAttachmentsUseCaseImpl
import com.gardenex.kit.media.data.magazine.usecase.GetDownloadedMagazinesParentIdsUseCaseImpl
import com.gardenex.kit.media.data.magazine.usecase.IsAnyMagazineMediaItemAttachmentDownloadedUseCaseImpl
import com.gardenex.kit.media.data.magazine.usecase.IsMagazineMediaItemDownloadedUseCaseImpl
import com.gardenex.kit.media.data.magazine.usecase.StartDownloadMagazineMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.provider.DefaultMediaItemSampleFileUrlProviderImpl
import com.gardenex.kit.media.data.shared.usecase.DeleteTextMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.GetDownloadedTextMediaItemsUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.GetTextMediaItemUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.IsTextMediaItemDownloadedUseCaseImpl
import com.gardenex.kit.media.data.shared.usecase.StartMediaItemBackgroundDownloadUseCaseImpl
import com.gardenex.kit.media.domain.magazine.usecase.DeleteMagazineMediaItemWithAttachmentsUseCase
import com.gardenex.kit.media.domain.magazine.usecase.GetDownloadedMagazinesParentIdsUseCase
import com.gardenex.kit.media.domain.magazine.usecase.IsAnyMagazineMediaItemAttachmentDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.usecase.IsMagazineMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.usecase.StartDownloadMagazineMediaItemUseCase
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.DeleteTextMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.GetDownloadedTextMediaItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.GetTextMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.ObserveBackgroundDownloaderItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.StartMediaItemBackgroundDownloadUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Magazine use cases; the full magazine and the sample each work on their own file storage.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class MagazineModule {

    @Binds
    abstract fun bindDeleteMagazineMediaItemWithAttachmentsUseCase(
        impl: DeleteMagazineMediaItemWithAttachmentsUseCaseImpl
    ): DeleteMagazineMediaItemWithAttachmentsUseCase

    /**
     * Unqualified alias of the interface to its implementation; Dagger constructs the Impl, so its
     * dependencies must all be resolvable in the singleton graph.
     */
    @Binds
    abstract fun bindGetDownloadedMagazinesParentIdsUseCase(
        impl: GetDownloadedMagazinesParentIdsUseCaseImpl
    ): GetDownloadedMagazinesParentIdsUseCase

    /**
     * Unqualified alias, with the same construction rule as the two bindings above.
     */
    @Binds
    abstract fun bindIsAnyMagazineMediaItemAttachmentDownloadedUseCase(
        impl: IsAnyMagazineMediaItemAttachmentDownloadedUseCaseImpl
    ): IsAnyMagazineMediaItemAttachmentDownloadedUseCase

    companion object {

        /**
         * Reads the magazine through the persistent item data and the full-magazine storage; the
         * sample storage isn't used here.
         */
        @Provides
        @GetMagazineUseCase
        fun provideGetMagazineUseCase(
            persistentDataRepository: MediaItemPersistentDataRepository,
            @MagazineFileStorageRepository fileStorageRepository: FileStorageRepository
        ): GetTextMediaItemUseCase = GetTextMediaItemUseCaseImpl(persistentDataRepository, fileStorageRepository)

        /**
         * The generic text check is constructed inline over the full-magazine storage and then
         * wrapped together with the persistent data repository. It isn't injected, so this inner
         * check can't be replaced through the graph. The return type is
         * IsMagazineMediaItemDownloadedUseCase, not the book's IsTextMediaItemDownloadedUseCase,
         * so injection sites must ask for the magazine interface.
         */
        @Provides
        @IsFullMagazineDownloadedUseCase
        fun provideIsMagazineDownloadedUseCase(
            persistentDataRepository: MediaItemPersistentDataRepository,
            backgroundDownloader: BackgroundDownloader,
            @MagazineFileStorageRepository fileStorageRepository: FileStorageRepository
        ): IsMagazineMediaItemDownloadedUseCase = IsMagazineMediaItemDownloadedUseCaseImpl(
            persistentDataRepository,
            IsTextMediaItemDownloadedUseCaseImpl(backgroundDownloader, fileStorageRepository)
        )

        /**
         * Identical to the full check except for the sample storage qualifier; swapping the two
         * qualifiers would swap the full and sample answers.
         */
        @Provides
        @IsSampleMagazineDownloadedUseCase
        fun provideIsSampleMagazineDownloadedUseCase(
            persistentDataRepository: MediaItemPersistentDataRepository,
            backgroundDownloader: BackgroundDownloader,
            @SampleMagazineFileStorageRepository fileStorageRepository: FileStorageRepository
        ): IsMagazineMediaItemDownloadedUseCase = IsMagazineMediaItemDownloadedUseCaseImpl(
            persistentDataRepository,
            IsTextMediaItemDownloadedUseCaseImpl(backgroundDownloader, fileStorageRepository)
        )

        /**
         * Uses the shared StartMediaItemBackgroundDownloadUseCase from the graph unchanged and
         * stores into the full-magazine storage.
         */
        @Provides
        @StartDownloadFullMagazineUseCase
        fun provideStartDownloadMagazineUseCase(
            @MagazineFileStorageRepository fileStorageRepository: FileStorageRepository,
            startMediaItemBackgroundDownloadUseCase: StartMediaItemBackgroundDownloadUseCase,
            storeMediaItemUseCase: StoreMediaItemUseCase
        ): StartDownloadMagazineMediaItemUseCase =
            StartDownloadMagazineMediaItemUseCaseImpl(fileStorageRepository, startMediaItemBackgroundDownloadUseCase, storeMediaItemUseCase)

        /**
         * Builds a private StartMediaItemBackgroundDownloadUseCaseImpl with a
         * DefaultMediaItemSampleFileUrlProviderImpl instead of the shared one, which is what sets
         * the sample download apart from the full one. The result goes into the sample magazine
         * storage.
         */
        @Provides
        @StartDownloadSampleMagazineUseCase
        fun provideStartDownloadSampleMagazineUseCase(
            @SampleMagazineFileStorageRepository fileStorageRepository: FileStorageRepository,
            downloader: BackgroundDownloader,
            observeItemsUseCase: ObserveBackgroundDownloaderItemsUseCase,
            storeMediaItemUseCase: StoreMediaItemUseCase
        ): StartDownloadMagazineMediaItemUseCase =
            StartDownloadMagazineMediaItemUseCaseImpl(
                fileStorageRepository,
                StartMediaItemBackgroundDownloadUseCaseImpl(downloader, DefaultMediaItemSampleFileUrlProviderImpl(), observeItemsUseCase),
                storeMediaItemUseCase,
            )

        /**
         * Deleting a magazine removes both its full file and its sample.
         */
        @Provides
        @DeleteMagazineUseCase
        fun provideDeleteMagazineUseCase(
            backgroundDownloader: BackgroundDownloader,
            @MagazineFileStorageRepository fileStorageRepository: FileStorageRepository,
            @SampleMagazineFileStorageRepository sampleFileStorageRepository: FileStorageRepository,
            persistentDataRepository: MediaItemPersistentDataRepository
        ): DeleteTextMediaItemUseCase = DeleteTextMediaItemUseCaseImpl(
            backgroundDownloader,
            fileStorageRepository,
            sampleFileStorageRepository,
            persistentDataRepository
        )

        /**
         * Only the full-magazine storage is passed in, so magazines held only in the sample
         * storage aren't part of this listing.
         */
        @Provides
        @GetDownloadedMagazinesUseCase
        fun provideGetDownloadedMagazinesUseCase(
            @MagazineFileStorageRepository fileStorageRepository: FileStorageRepository,
            persistentDataRepository: MediaItemPersistentDataRepository
        ): GetDownloadedTextMediaItemsUseCase = GetDownloadedTextMediaItemsUseCaseImpl(fileStorageRepository, persistentDataRepository)
    }
}
