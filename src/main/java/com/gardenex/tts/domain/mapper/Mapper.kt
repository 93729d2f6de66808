/*
 * Converts a Book into a TextToSpeechBook, with externalId as id and primaryLocale as locale.
 */
package com.gardenex.tts.domain.mapper

import com.gardenex.tts.domain.player.model.TextToSpeechBook
import org.geometerplus.fbreader.book.Book

fun Book.toTextToSpeechBook(): TextToSpeechBook =
	TextToSpeechBook(this.externalId, this.path, this.title, this.primaryLocale, this.subtitle, this.coverUrl)
