/*
 * Wires the magazine domain into the Hilt singleton graph. It binds the repository and serializer
 * implementations to their interfaces, builds two file storage repositories, and builds two
 * OpenMagazineUseCase instances. Both use cases take the same persistent data repository, store
 * use case and user repository, and differ only in which qualified storage they receive:
 * user-scoped for full access, sample storage for samples. Both bindings have the same type, so an
 * injection point must name @OpenFullMagazineUseCase or @OpenSampleMagazineUseCase to pick one.
 */
package cz.obdazo.app.magazine

import android.content.Context
import com.gardenex.kit.media.di.MagazineDataMediaItemSerializer
import com.gardenex.kit.media.di.MagazineFileStorageRepository
import com.gardenex.kit.media.di.SampleMagazineFileStorageRepository
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import cz.obdazo.app.magazine.data.MagazineRepositoryImpl
import cz.obdazo.app.magazine.data.serializer.MagazineDataMediaItemSerializerImpl
import cz.obdazo.app.magazine.domain.repository.MagazineRepository
import cz.obdazo.app.magazine.domain.usecase.OpenMagazineUseCase
import cz.obdazo.app.shared.data.repository.FileStorageRepositoryImpl
import cz.obdazo.app.shared.data.repository.SampleFileStorageRepositoryImpl
import cz.obdazo.app.user.domain.UserRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Module with bindings related to the magazine domain.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class MagazineModule {

    /**
     * Any request for MagazineRepository is served by the injected MagazineRepositoryImpl.
     */
    @Binds
    internal abstract fun bindMagazineRepository(impl: MagazineRepositoryImpl): MagazineRepository

    @Binds
    @MagazineDataMediaItemSerializer
    abstract fun bindMagazineDataMediaItemSerializer(
        impl: MagazineDataMediaItemSerializerImpl
    ): MediaItemSerializer<MagazineDataMediaItem>

    companion object {

        /**
         * Full magazines are kept per user, under the user's folder.
         */
        @Provides
        @MagazineFileStorageRepository
        fun provideMagazineFileStorageRepository(
            @ApplicationContext context: Context,
            userRepository: UserRepository
        ): FileStorageRepository = FileStorageRepositoryImpl(context, MAGAZINES_DIRECTORY, userRepository)

        // Unlike the full storage, this one is built without UserRepository, but it uses the same
        // directory name.
        @Provides
        @SampleMagazineFileStorageRepository
        fun provideSampleMagazineFileStorageRepository(
            @ApplicationContext context: Context
        ): FileStorageRepository = SampleFileStorageRepositoryImpl(context, MAGAZINES_DIRECTORY)

        // The full variant is fed the storage qualified with @MagazineFileStorageRepository.
        // Otherwise it is built exactly like the sample variant below.
        @Suppress("DEPRECATION")
        @Provides
        @OpenFullMagazineUseCase
        fun provideOpenMagazineUseCase(
            @MagazineFileStorageRepository fileStorageRepository: FileStorageRepository,
            persistentDataRepository: MediaItemPersistentDataRepository,
            storeMediaItemUseCase: StoreMediaItemUseCase,
            userRepository: UserRepository
        ): OpenMagazineUseCase =
            OpenMagazineUseCase(fileStorageRepository, persistentDataRepository, storeMediaItemUseCase, userRepository)

        // The sample variant takes the same dependencies, but its storage comes from the
        // @SampleMagazineFileStorageRepository binding.
        @Suppress("DEPRECATION")
        @Provides
        @OpenSampleMagazineUseCase
        fun provideOpenSampleMagazineUseCase(
            @SampleMagazineFileStorageRepository fileStorageRepository: FileStorageRepository,
            persistentDataRepository: MediaItemPersistentDataRepository,
            storeMediaItemUseCase: StoreMediaItemUseCase,
            userRepository: UserRepository
        ): OpenMagazineUseCase =
            OpenMagazineUseCase(fileStorageRepository, persistentDataRepository, storeMediaItemUseCase, userRepository)

        // Both storage implementations receive this one name, so full and sample magazines differ
        // only by how each implementation places the directory.
        private const val MAGAZINES_DIRECTORY = "magazines"
    }
}
