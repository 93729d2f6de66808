/*
 * A single function object whose kind picks one of four callbacks for the value it is invoked
 * with: a new TTS player state for the reader activity, a text field value forwarded with optional
 * autofill, a plain string turned into a text field value, or a lazy list scope that receives the
 * track items. target and arg carry the captured objects, and their types must match kind.
 */
package com.zenvovel.android.fbreader

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.gardenex.kit.common.presentation.component.text.input.autofill.AutofillNodeHandler
import com.gardenex.kit.media.presentation.audiobook.compose.track.addTrackItems
import com.gardenex.kit.media.presentation.audiobook.compose.track.action.AudiobookTrackListScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState
import com.gardenex.tts.domain.mapper.toTextToSpeechBook
import kotlin.jvm.internal.Ref
import org.geometerplus.fbreader.book.Book

class BooksReaderStateLambda(
    val target: Any?,
    val kind: Int,
    val arg: Any?
) : Function1<Any, Unit> {

    override operator fun invoke(p0: Any) {
        @Suppress("NAME_SHADOWING")
        when (kind) {
            0 -> {
                val activity = target as BooksReaderActivity
                val book = arg as Book

                // Stores the state on the activity first, because the control button update reads
                // it back from there, and only then refreshes the activity.
                activity.ttsPlayerState = p0 as TextToSpeechPlayerState
                activity.ttsControlButton.updateState(activity.ttsPlayerState, book.toTextToSpeechBook())
                activity.refresh()
            }
            1 -> {
                val function1 = target as (TextFieldValue) -> Unit
                val autofillNodeHandler = arg as AutofillNodeHandler?
                val textInputValue = p0 as TextFieldValue

                function1.invoke(textInputValue)
                // Autofill is requested only after the callback has received the value, and only
                // when the text is empty and a handler was given.
                if (
                    textInputValue.annotatedString.text.isEmpty()
                    && autofillNodeHandler != null
                ) {
                    autofillNodeHandler.requestAutofill()
                }
            }
            2 -> {
                val booleanRef = target as Ref.BooleanRef
                val function1 = arg as (TextFieldValue) -> Unit
                val str = p0 as String

                // Sets the captured flag before forwarding. The cursor is placed at the end of the
                // string, so "abc" gives the collapsed range 3..3.
                booleanRef.element = true
                function1.invoke(
                    TextFieldValue(str, TextRange(str.length, str.length))
                )
            }
            else -> {
                val success = target as AudiobookTrackListScreenUiState.Success
                val function1 = arg as (AudiobookTrackListScreenAction) -> Unit
                val scope = p0 as LazyListScope

                scope.addTrackItems(
                    success,
                    function1
                )
            }
        }
    }
}
