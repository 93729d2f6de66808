/*
 * Sleep timer choices offered to the user, each with a title to display.
 */
package com.gardenex.audiobooks.player.domain.sleeptimer.model

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.vodafone.galerie.R
import kotlin.time.Duration

sealed class AudiobookPlayerSleepTimerEvent(open val title: StringDesc) {
    data object Disabled : AudiobookPlayerSleepTimerEvent(StringDesc.fromResource(R.string.disabled))
    /**
     * Only Time takes its title from the caller, along with the duration to wait. The other
     * choices use fixed string resources.
     */
    data class Time(override val title: StringDesc, val time: Duration) : AudiobookPlayerSleepTimerEvent(title)
    data object WaitForNextTrackEnd : AudiobookPlayerSleepTimerEvent(StringDesc.fromResource(R.string.after_end_of_next_track))
    data object WaitForTrackEnd : AudiobookPlayerSleepTimerEvent(StringDesc.fromResource(R.string.after_end_of_track))
}
