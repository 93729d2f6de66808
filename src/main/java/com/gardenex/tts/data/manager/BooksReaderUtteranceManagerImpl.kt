/*
 * Turns a book opened through BooksReader into an ordered list of Utterance items, either text or
 * silence, for text-to-speech, and writes listening positions back as stored reading positions.
 * loadUtterances walks paragraph cursors and collects sentence text in a StringBuilder. Beside it
 * runs a list holding one source position per character, or null for an inserted space. Finished
 * sentences pass through addSentence, addText and addTextUtterance. The field pendingSilence is
 * shared by these helpers: null blocks every silence, each text resets it to 0, and each silence
 * stores its length, so back-to-back pauses add only the difference.
 */
package com.gardenex.tts.data.manager

import android.content.Context
import android.content.ContextWrapper
import com.gardenex.tts.domain.manager.BooksReaderUtteranceManager
import com.gardenex.tts.domain.manager.model.Utterance
import com.gardenex.tts.domain.player.model.TextToSpeechBook
import dagger.hilt.android.qualifiers.ApplicationContext
import org.geometerplus.fbreader.Paths
import org.geometerplus.fbreader.book.LibraryService
import org.geometerplus.fbreader.fbreader.BooksReader
import org.geometerplus.zlibrary.text.view.ZLTextControlElement
import org.geometerplus.zlibrary.text.view.ZLTextElement
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor
import org.geometerplus.zlibrary.text.view.ZLTextWord
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary
import org.fbreader.reader.ReaderUtils
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

class BooksReaderUtteranceManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : BooksReaderUtteranceManager {

    /**
     * Created once per instance in init and registered as a library listener; seekTo and
     * loadUtterances both read its Library and views.
     */
    private val reader: BooksReader

    private var pendingSilence: Int? = null

    init {
        ReaderUtils.init(context)

        // The application context is an Android Application, which is a ContextWrapper, so the
        // cast holds for the injected context.
        val libraryService = LibraryService.getInstance(context as ContextWrapper)
        reader = BooksReader(ZLAndroidLibrary.Instance(), Paths.systemInfo(context), libraryService, false)
        libraryService.addListener(reader)
    }

    /**
     * Looks the book up by file path and stores the position with character index 0. An unknown
     * path is only logged.
     */
    override suspend fun seekTo(
        book: TextToSpeechBook,
        position: Utterance.Text.Position,
    ) {
        Timber.d("Saving book position: $position")
        val libraryService = reader.Library
        val zlBook = libraryService.getBookByFile(context as ContextWrapper, book.path)
        if (zlBook == null) {
            Timber.e("Book not found: " + book.path)
            return
        }
        reader.savePosition(zlBook, ZLTextFixedPosition(position.paragraphIndex, position.elementIndex, 0))
    }

    override suspend fun loadUtterances(
        book: TextToSpeechBook,
        startPosition: Utterance.Text.Position?,
        pauseAtStartTextEnd: Int,
    ): List<Utterance> {
        // Find and open the book.
        val libraryService = reader.Library
        val zlBook = libraryService.getBookByFile(context as ContextWrapper, book.path)
        if (zlBook == null) {
            Timber.e("Book not found: " + book.path)
            return listOf()
        }
        // The book must be opened before currentView is used, because the paragraph cursors below
        // come from that view.
        reader.openBook(zlBook, null, null, null)

        // Prepare starting position. The given start position itself is exclusive.
        var pos: ZLTextFixedPosition?
        if (startPosition != null) {
            // Start at the first word after the given position.
            val paragraphIndex = startPosition.paragraphIndex
            // Scans forward from the element after startPosition for the first word. Spaces and
            // control elements are skipped.
            val cursor = reader.currentView.getParagraphCursor(paragraphIndex)
            val endIdx = cursor.paragraphLength
            var elementIdx = startPosition.elementIndex + 1
            pos = null
            while (elementIdx < endIdx) {
                val element = cursor.getElement(elementIdx)
                if (element is ZLTextWord) {
                    pos = ZLTextFixedPosition(cursor.Index, elementIdx, 0)
                    break
                }
                elementIdx++
            }
            // No word is left in this paragraph. If it is also the book's last paragraph, pos
            // stays null and an empty list is returned.
            if (pos == null) {
                if (!cursor.isLast) {
                    // Start from the next paragraph.
                    pos = ZLTextFixedPosition(cursor.Index + 1, 0, 0)
                }
            }
        } else {
            // Without an explicit start, playback resumes from the reader's saved position.
            pos = reader.getStoredPosition(zlBook)
        }

        if (pos == null) {
            // All the text is heard already.
            return listOf()
        }

        // At the beginning of the book, start at the first table of contents entry.
        if (pos.isBeginning) {
            // The first top-level table-of-contents entry is used as the start. A null or -1
            // Reference keeps the beginning position.
            val reference = reader.tableOfContents?.Root?.subtrees()?.firstOrNull()?.Reference
            if (reference != null && reference != -1) {
                pos = ZLTextFixedPosition(reference, 0, 0)
            }
        }

        val paragraphIndex = pos.paragraphIndex
        val startIdx = pos.elementIndex

        // With an explicit start, leading silences are shortened by pauseAtStartTextEnd. Without
        // one, pendingSilence is null, so every silence is dropped until the first text utterance
        // sets it to 0.
        pendingSilence = if (startPosition != null) {
            pauseAtStartTextEnd
        } else {
            null
        }

        var cursor: ZLTextParagraphCursor? = reader.currentView.getParagraphCursor(paragraphIndex)
        val sentenceBuilder = StringBuilder()
        val sentenceMapBuilder: ArrayList<ZLTextFixedPosition?> = arrayListOf()
        val result: ArrayList<Utterance> = arrayListOf()
        var sentenceWordCount = 0
        // Loading continues until at least 50 words and 4 utterances are collected and no sentence
        // is left open, or until the paragraphs run out. With 60 words but only 3 utterances,
        // another paragraph is read.
        while (cursor != null && (sentenceWordCount < 50 || result.size < 4 || sentenceBuilder.isNotEmpty())) {
            val endIdx = cursor.paragraphLength
            val sentenceEndIdx = endIdx - 1
            // startIdx applies only to the starting paragraph. Every later paragraph is read from
            // element 0.
            var elementIdx = if (cursor.Index == paragraphIndex) startIdx else 0
            var lastWord: String? = null
            var lastWordPosition: ZLTextFixedPosition? = null
            var hyperlinkStarted = false
            // A paragraph of length 0 gives a sentenceEndIdx of -1, so its elements are skipped.
            if (elementIdx <= sentenceEndIdx) {
                while (true) {
                    val element = cursor.getElement(elementIdx)
                    if (element == ZLTextElement.HSpace ||
                        element == ZLTextElement.NBSpace
                    ) {
                        // A space is kept only right after a word character, which drops leading
                        // and repeated spaces. Its map entry is null because it has no source
                        // element.
                        if (sentenceMapBuilder.lastOrNull() != null) {
                            sentenceBuilder.append(" ")
                            sentenceMapBuilder.add(null)
                        }
                    } else if (element is ZLTextControlElement && element.IsStart && element.Kind in 31..36) {
                        hyperlinkStarted = true
                    } else if (element is ZLTextWord) {
                        var text: String = element.string

                        // Words longer than 4 letters written all in capitals are spoken capitalized.
                        if (text.length > 4) {
                            // For example, "HELLO" becomes "Hello", while the four-letter "NASA"
                            // stays unchanged.
                            val uppercased = text.uppercase(Locale.ROOT)
                            if (uppercased == text) {
                                text = text[0].toString() + text.substring(1).lowercase(Locale.ROOT)
                            }
                        }

                        lastWord = text
                        lastWordPosition = ZLTextFixedPosition(cursor.Index, elementIdx, 0)
                        sentenceBuilder.append(text)
                        // One entry per character keeps the map the same length as the text, so
                        // each character offset points back to its word element.
                        repeat(text.length) { sentenceMapBuilder.add(lastWordPosition) }
                        sentenceWordCount++
                    }
                    if (elementIdx == sentenceEndIdx) {
                        break
                    }
                    elementIdx++
                }
            }

            var continuesSentence = false

            // There is a potential sentence to be spoken.
            if (lastWord != null) {
                // Only the paragraph's last word is checked, so a whole paragraph is spoken as one
                // sentence even if it has inner full stops.
                if (!hyperlinkStarted && lastWord.matches(Regex(".*[.?!\"'“ˮ,;:]"))) {
                    // The sentence ends here => synthesize it.
                    val endsWithPause = lastWord.matches(Regex(".*[,;:]"))
                    // With a comma, semicolon or colon at the end, the builder is kept and the
                    // next paragraph's text is appended after a space.
                    if (endsWithPause) {
                        // Only a pause; the sentence goes on in the next paragraph.
                        sentenceBuilder.append(" ")
                        sentenceMapBuilder.add(null)
                    } else {
                        addSentence(sentenceBuilder.toString(), result, sentenceMapBuilder)
                    }
                    continuesSentence = endsWithPause
                } else {
                    // The paragraph does not end with sentence punctuation.
                    val text = sentenceBuilder.toString()

                    // A paragraph that is only "1" to "99" is read as a chapter number. For "12",
                    // the utterance "Kapitola 12." has 13 characters, so 11 entries are added to
                    // the existing 2 to keep the map aligned.
                    if (text.matches(Regex("[1-9][0-9]?"))) {
                        // Chapter number.
                        val utterance = "Kapitola $text."
                        // Insert into mapping, so we can speak from the current position if needed.
                        repeat(utterance.length - text.length) { sentenceMapBuilder.add(lastWordPosition) }
                        if (utterance.isNotEmpty()) {
                            addSilence(1000, result)
                            addText(utterance, result, sentenceMapBuilder)
                            addSilence(1000, result)
                        }
                    } else if (text.matches(".*[a-zA-Z0-9].*".toRegex())) {
                        // Add the missing ending punctuation.
                        sentenceBuilder.append(".")
                        sentenceMapBuilder.add(lastWordPosition)
                        val utterance = sentenceBuilder.toString()
                        if (utterance.isNotEmpty()) {
                            addSilence(1000, result)
                            addText(utterance, result, sentenceMapBuilder)
                            addSilence(1000, result)
                        }
                    } else {
                        // Paragraph without letters or digits: only a pause.
                        addSilence(1000, result)
                    }
                }
            }

            // A new paragraph starts a new utterance unless the sentence goes on.
            if (!continuesSentence) {
                // Also cleared when the paragraph had no word at all, after speaking any open sentence.
                if (lastWord == null) addSentence(sentenceBuilder.toString(), result, sentenceMapBuilder)
                sentenceBuilder.setLength(0)
                sentenceMapBuilder.clear()
            }
            // The loop ends when next returns null.
            cursor = cursor.next()
        }

        // Last unfinished sentence.
        val lastUtterance = sentenceBuilder.toString()
        // Speaks any text still carried over, for example when the last paragraph read ended with
        // a comma. addSentence ignores empty text.
        addSentence(lastUtterance, result, sentenceMapBuilder)

        return result
    }

    private fun addSentence(
        text: String,
        result: ArrayList<Utterance>,
        sentenceMapBuilder: ArrayList<ZLTextFixedPosition?>,
    ) {
        if (text.isEmpty()) return

        // Dialogue gets a longer pause than normal text.
        val isDialogue = text.startsWith("\u201E") || text.matches("[^: ]+: .*".toRegex())
        // Both replacements keep the text length, " – " to ".\n " (3 chars) and ": " to ".\n" (2
        // chars), so the character map stays aligned.
        var utterance = text.replace(" – ", ".\n ").replace(": ", ".\n")

        addSilence(if (isDialogue) 500 else 300, result)

        addText(utterance, result, sentenceMapBuilder)

        // Pause after dialogue or after a closing quote.
        if (isDialogue || utterance.endsWith("\u201C")) {
            addSilence(500, result)
        }
    }

    /**
     * For example, with pendingSilence 300, a request for 1000 ms adds a 700 ms silence and stores
     * 1000, and a request for 300 ms then adds nothing. A pendingSilence of null blocks every
     * silence.
     */
    private fun addSilence(length: Int, result: ArrayList<Utterance>) {
        val silenceLength = pendingSilence ?: return
        if (length <= silenceLength) {
            return
        }

        // Only the part longer than the pending pause is added.
        val addedLength = length - silenceLength
        Timber.d("TTS silence: %d ms", addedLength)

        val id = UUID.randomUUID().toString()
        result.add(Utterance.Silence(id, addedLength))

        pendingSilence = length
    }

    private fun addText(
        text: String,
        result: ArrayList<Utterance>,
        sentenceMapBuilder: List<ZLTextFixedPosition?>,
    ) {
        if (text.isEmpty()) return

        var startIndex = 0
        // Text over 4000 characters is cut inside a 4000-character window. The cut is at the first
        // ". ", then ", ", then " " found from offset 6. A ". " found at 3500 yields a
        // 3501-character chunk that ends with the period, and the next chunk starts at the space.
        while (text.length - startIndex > 4000) {
            // Split text longer than 4000 characters.
            val part = text.substring(startIndex, startIndex + 4000)
            val index = part.indexOf(". ", 6).takeIf { it >= 0 }
                ?: part.indexOf(", ", 6).takeIf { it >= 0 }
                ?: part.indexOf(" ", 6).takeIf { it >= 0 }
                ?: run {
                    Timber.e("Error splitting too long text")
                    // No separator found: split at the maximum length.
                    part.length - 1
                }

            addTextUtterance(
                text.substring(startIndex, startIndex + index + 1),
                result,
                sentenceMapBuilder.subList(startIndex, startIndex + index + 1)
            )

            startIndex += index + 1
        }
        // The remainder is at most 4000 characters. It is skipped when the last cut ended exactly
        // at the end of the text.
        if (startIndex <= text.length - 1) {
            addTextUtterance(
                text.substring(startIndex),
                result,
                sentenceMapBuilder.subList(startIndex, sentenceMapBuilder.size)
            )
        }
    }

    private fun addTextUtterance(
        text: String,
        result: ArrayList<Utterance>,
        sentenceMapBuilder: List<ZLTextFixedPosition?>,
    ) {
        Timber.d("TTS text: %s", text)

        val id = UUID.randomUUID().toString()
        // Each character maps to a domain position, and space entries stay null, so the map has
        // the same length as the text.
        val map = ArrayList(sentenceMapBuilder.map {
            if (it != null) Utterance.Text.Position(
                it.paragraphIndex,
                it.elementIndex,
                it.charIndex
            ) else null
        })
        result.add(Utterance.Text(id, text, map))

        // Resetting to 0 makes the next silence count in full. It also enables silences after a
        // start without a saved pause.
        pendingSilence = 0
    }
}
