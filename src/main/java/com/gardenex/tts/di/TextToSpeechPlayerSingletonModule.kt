/*
 * Binds each text-to-speech interface to its implementation in Hilt's application-wide singleton
 * component, so injecting an interface yields the matching Impl class. Only the mediator and the
 * engine factory carry @Singleton here, so all injection points share one instance of each. The
 * other four bindings are unscoped and give a new instance per injection unless the Impl class is
 * itself scoped.
 */
package com.gardenex.tts.di

import com.gardenex.tts.data.controller.BookTextToSpeechControllerImpl
import com.gardenex.tts.data.manager.BooksReaderUtteranceManagerImpl
import com.gardenex.tts.data.manager.audiofocus.AudioFocusManagerImpl
import com.gardenex.tts.data.manager.factory.TextToSpeechFactoryImpl
import com.gardenex.tts.data.manager.notification.TextToSpeechNotificationManagerImpl
import com.gardenex.tts.data.mediator.BookTextToSpeechMediatorImpl
import com.gardenex.tts.domain.controller.BookTextToSpeechController
import com.gardenex.tts.domain.manager.BooksReaderUtteranceManager
import com.gardenex.tts.domain.manager.audiofocus.AudioFocusManager
import com.gardenex.tts.domain.manager.factory.TextToSpeechFactory
import com.gardenex.tts.domain.manager.notification.TextToSpeechNotificationManager
import com.gardenex.tts.domain.mediator.BookTextToSpeechMediator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class TextToSpeechPlayerSingletonModule {
    @Binds
    abstract fun bindTextToSpeechNotificationManager(impl: TextToSpeechNotificationManagerImpl): TextToSpeechNotificationManager

    // One mediator carries the state between the reader's controller and the service's player.
    @Binds
    @Singleton
    abstract fun bindBookTextToSpeechMediator(impl: BookTextToSpeechMediatorImpl): BookTextToSpeechMediator

    @Binds
    abstract fun bindBooksReaderUtteranceManager(impl: BooksReaderUtteranceManagerImpl): BooksReaderUtteranceManager

    @Binds
    abstract fun bindAudioFocusManager(impl: AudioFocusManagerImpl): AudioFocusManager

    // One engine, counted by its initialize and release callers.
    @Binds
    @Singleton
    abstract fun bindTextToSpeechFactory(impl: TextToSpeechFactoryImpl): TextToSpeechFactory

    /**
     * Unscoped, so two consumers of the controller may hold different instances; any state they
     * must share has to live in the singleton bindings above.
     */
    @Binds
    abstract fun bindBookTextToSpeechController(impl: BookTextToSpeechControllerImpl): BookTextToSpeechController
}
