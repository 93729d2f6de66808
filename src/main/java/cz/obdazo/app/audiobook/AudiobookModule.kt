package cz.obdazo.app.audiobook

import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemDataProvider
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemIdProvider
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookRemotePositionQuestionProvider
import cz.obdazo.app.audiobook.data.AudiobookPlayerConfigurationProviderImpl
import cz.obdazo.app.audiobook.data.provider.AudiobookMediaItemDataProviderImpl
import cz.obdazo.app.audiobook.data.provider.AudiobookMediaItemIdProviderImpl
import cz.obdazo.app.audiobook.data.provider.AudiobookRemotePositionQuestionProviderImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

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

    companion object
}
