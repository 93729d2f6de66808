package com.zenvovel.android.fbreader.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenvovel.android.fbreader.BooksReaderStateLambda
import com.zenvovel.android.fbreader.SpeakingProgressHandler
import com.gardenex.tts.domain.controller.BookTextToSpeechController
import kotlinx.coroutines.launch
import java.util.Locale

@Deprecated(
    "Will be replaced by direct call",
    level = DeprecationLevel.WARNING
)
internal object BooksReaderActivityJavaHelper {

    /**
     * Observe text to speech player state changes.
     *
     * @param owner lifecycle owner to observe
     * @param bookLanguage a language of the book
     * @param textToSpeechController text to speech controller
     * @param changeListener text to speech player change listener
     */
    @JvmStatic
    @Deprecated(
        message = "Will be replaced by direct call",
        level = DeprecationLevel.WARNING
    )
    fun observeTextToSpeechPlayerStateChanges(
        owner: LifecycleOwner,
        bookLanguage: Locale,
        textToSpeechController: BookTextToSpeechController,
        changeListener: BooksReaderStateLambda,
    ) {
        // The outer job ends when the owner is destroyed. Calling this twice registers two
        // collectors, and the listener then gets every state twice.
        owner.lifecycleScope.launch {
            // Collection runs only while the owner is at least STARTED. It is cancelled on stop
            // and started anew on each start, so events emitted while stopped are never delivered.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each restart subscribes to observeLanguage again, so the listener may
                    // receive the current state again after every start.
                    textToSpeechController.observeLanguage(bookLanguage).collect { state ->
                        changeListener(state)
                    }
                }
            }
        }
    }

    /**
     * Observe text to speech speaking progress.
     *
     * @param owner lifecycle owner to observe
     * @param textToSpeechController text to speech controller
     * @param progressListener speaking progress listener
     */
    @JvmStatic
    @Deprecated(
        message = "Will be replaced by direct call",
        level = DeprecationLevel.WARNING
    )
    fun observeTextToSpeechSpeakingProgress(
        owner: LifecycleOwner,
        textToSpeechController: BookTextToSpeechController,
        progressListener: SpeakingProgressHandler,
    ) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    textToSpeechController.events.collect { event ->
                        progressListener(event)
                    }
                }
            }
        }
    }
}
