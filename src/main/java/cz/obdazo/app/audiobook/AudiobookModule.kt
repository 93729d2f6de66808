/*
 * Wires the app's audiobook implementations into the Hilt singleton graph, so library code that
 * asks for the audiobook provider, repository, use case and serializer interfaces receives the
 * app's classes. The abstract binding methods only map an implementation to its interface and hold
 * no construction logic. The companion object supplies the one value that needs code: the
 * directory for permanently kept tracks. Each implementation must itself be injectable for its
 * binding to resolve.
 */
package cz.obdazo.app.audiobook

import android.content.Context
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.di.AudiobookMediaItemSerializer
import com.gardenex.kit.media.di.AudiobooksPermanentCacheDir
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemDataProvider
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookRemotePositionQuestionProvider
import com.gardenex.kit.media.domain.shared.MediaItemSerializer
import cz.obdazo.app.audiobook.data.repository.AudiobookRepositoryImpl
import cz.obdazo.app.audiobook.data.serializer.AudiobookMediaItemSerializerImpl
import cz.obdazo.app.audiobook.data.usecase.PlayAudiobookUseCaseImpl
import cz.obdazo.app.audiobook.domain.PlayAudiobookUseCase
import cz.obdazo.app.audiobook.domain.repository.AudiobookRepository
import cz.obdazo.app.audiobook.data.AudiobookPlayerConfigurationProviderImpl
import cz.obdazo.app.audiobook.data.provider.AudiobookMediaItemDataProviderImpl
import cz.obdazo.app.audiobook.data.provider.AudiobookMediaItemIdProviderImpl
import cz.obdazo.app.audiobook.data.provider.AudiobookRemotePositionQuestionProviderImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File

/**
 * Installed in SingletonComponent, so these bindings are available from the application-level
 * component and every component below it.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AudiobookModule {

    @Binds
    abstract fun bindAudiobookMediaItemIdProvider(
        impl: AudiobookMediaItemIdProviderImpl
    ): AudiobookMediaItemIdProvider

    @Binds
    abstract fun bindAudiobookMediaItemDataProvider(
        impl: AudiobookMediaItemDataProviderImpl
    ): AudiobookMediaItemDataProvider

    @Binds
    abstract fun bindAudiobookPlayerConfigurationProvider(
        impl: AudiobookPlayerConfigurationProviderImpl
    ): AudiobookPlayerConfigurationProvider

    @Binds
    abstract fun bindAudiobookRemotePositionQuestionProvider(
        impl: AudiobookRemotePositionQuestionProviderImpl
    ): AudiobookRemotePositionQuestionProvider

    @Binds
    abstract fun bindAudiobookRepository(impl: AudiobookRepositoryImpl): AudiobookRepository

    @Binds
    abstract fun bindPlayAudiobookUseCase(impl: PlayAudiobookUseCaseImpl): PlayAudiobookUseCase

    /**
     * The qualifier is needed because the bound type is the generic MediaItemSerializer; consumers
     * must request it with the same qualifier or the binding won't match.
     */
    @Binds
    @AudiobookMediaItemSerializer
    abstract fun bindAudiobookMediaItemSerializer(
        impl: AudiobookMediaItemSerializerImpl
    ): MediaItemSerializer<AudiobookMediaItem>

    /**
     * A provider with a body can't be abstract, so it lives in the companion object. The File only
     * names the path; nothing here creates the directory on disk.
     */
    companion object {

        /**
         * Downloaded audiobook tracks stay in the app's private files, so the system never clears
         * them as it may clear the cache directory.
         */
        @Provides
        @AudiobooksPermanentCacheDir
        fun provideAudiobooksPermanentCacheDir(@ApplicationContext context: Context): File =
            File(context.filesDir, "audiobooks")
    }
}
