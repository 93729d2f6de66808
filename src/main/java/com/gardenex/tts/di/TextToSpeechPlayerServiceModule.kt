package com.gardenex.tts.di

import com.gardenex.tts.data.manager.TextToSpeechManagerImpl
import com.gardenex.tts.data.player.BookTextToSpeechPlayerImpl
import com.gardenex.tts.domain.manager.TextToSpeechManager
import com.gardenex.tts.domain.player.BookTextToSpeechPlayer
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent

/**
 * Installed in ServiceComponent: the speech engine and the book player live as long as the
 * text-to-speech service that uses them.
 */
@Module
@InstallIn(ServiceComponent::class)
abstract class TextToSpeechPlayerServiceModule {

    @Binds
    internal abstract fun bindBookTextToSpeechPlayer(impl: BookTextToSpeechPlayerImpl): BookTextToSpeechPlayer

    @Binds
    internal abstract fun bindTextToSpeechManager(impl: TextToSpeechManagerImpl): TextToSpeechManager
}
