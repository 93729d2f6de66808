package com.gardenex.tts.domain.manager.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Convenient model class that represents item for Android Text to Speech engine to be spoken.
 */
sealed interface Utterance {

    /**
     * Both subtypes share id, so any utterance can be tracked by it.
     */
    val id: String

    data class Text(
        override val id: String,
        val text: String,
        val positions: List<Position?>
    ) : Utterance {

        /**
         * Only Position is Parcelable, so it can go into a Bundle or Intent on its own.
         */
        @Parcelize
        data class Position(
            val paragraphIndex: Int,
            val elementIndex: Int,
            val charIndex: Int
        ) : Parcelable
    }


    data class Silence(
        override val id: String,
        val duration: Int
    ) : Utterance
}
