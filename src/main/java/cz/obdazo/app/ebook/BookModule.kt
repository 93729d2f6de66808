/*
 * Wires the e-book feature into the singleton component. It binds the book repository and the book
 * serializer, and provides two file stores and two OpenBookUseCase variants that are told apart by
 * qualifiers. The full store is tied to the user and the sample store is not, but both use the
 * same books directory name. Each OpenBookUseCase is built from the store with the matching
 * qualifier and a StoreMediaItemUseCase. Consumers choose full or sample behaviour by requesting
 * @OpenFullBookUseCase or @OpenSampleBookUseCase.
 */
package cz.obdazo.app.ebook

import android.content.Context
import com.gardenex.kit.media.di.BookFileStorageRepository
import com.gardenex.kit.media.di.BookMediaItemSerializer
import com.gardenex.kit.media.di.SampleBookFileStorageRepository
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import cz.obdazo.app.ebook.data.BookRepositoryImpl
import cz.obdazo.app.ebook.data.serializer.BookMediaItemSerializerImpl
import cz.obdazo.app.ebook.domain.repository.BookRepository
import cz.obdazo.app.ebook.domain.usecase.OpenBookUseCase
import cz.obdazo.app.shared.data.repository.FileStorageRepositoryImpl
import cz.obdazo.app.shared.data.repository.SampleFileStorageRepositoryImpl
import cz.obdazo.app.user.domain.UserRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class BookModule {

    @Binds
    abstract fun bindBookRepository(impl: BookRepositoryImpl): BookRepository

    @Binds
    @BookMediaItemSerializer
    abstract fun bindBookMediaItemSerializer(impl: BookMediaItemSerializerImpl): MediaItemSerializer<BookMediaItem>

    companion object {

        /**
         * Full books are kept per user, under the user's folder.
         */
        @Provides
        @BookFileStorageRepository
        fun provideBookFileStorageRepository(
            @ApplicationContext context: Context,
            userRepository: UserRepository
        ): FileStorageRepository = FileStorageRepositoryImpl(context, BOOKS_DIRECTORY, userRepository)

        // Unlike the full-book store, it takes no UserRepository, so samples are not tied to a
        // user.
        @Provides
        @SampleBookFileStorageRepository
        fun provideSampleBookFileStorageRepository(
            @ApplicationContext context: Context
        ): FileStorageRepository = SampleFileStorageRepositoryImpl(context, BOOKS_DIRECTORY)

        @Provides
        @OpenFullBookUseCase
        fun provideOpenBookUseCase(
            @BookFileStorageRepository fileStorageRepository: FileStorageRepository,
            storeMediaItemUseCase: StoreMediaItemUseCase
        ): OpenBookUseCase = OpenBookUseCase(fileStorageRepository, storeMediaItemUseCase)

        // Built the same way as the full variant; only the qualified file store passed in differs.
        @Provides
        @OpenSampleBookUseCase
        fun provideOpenSampleBookUseCase(
            @SampleBookFileStorageRepository fileStorageRepository: FileStorageRepository,
            storeMediaItemUseCase: StoreMediaItemUseCase
        ): OpenBookUseCase = OpenBookUseCase(fileStorageRepository, storeMediaItemUseCase)

        // One folder name is passed to both stores, so changing it affects where full books and
        // samples are kept.
        private const val BOOKS_DIRECTORY = "books"
    }
}
