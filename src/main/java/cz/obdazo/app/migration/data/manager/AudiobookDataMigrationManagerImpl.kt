package cz.obdazo.app.migration.data.manager

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.kit.common.StringUtils
import com.gardenex.kit.common.currentTimeDuration
import cz.obdazo.app.entities.Audiobook
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Yields "<sanitized audiobook id>/<track id>"; throws NullPointerException if the audiobook has
 * no track at index.
 */
fun buildTrackPath(audiobook: Audiobook, index: DiscTrackIndex): String {
    // The id is used as a directory name, so it is sanitized first.
    val audiobookDir = StringUtils.sanitizeFileName(audiobook.id.value)
    val dataFile = audiobook.getTrack(index)!!.idValue

    return listOf(audiobookDir, dataFile).joinToString("/")
}

// Suspends until at least one second has passed since startTime.
suspend fun delayUntilMinimumDuration(startTime: Duration) {
    val minimumDuration = 1.toDuration(DurationUnit.SECONDS)
    val diffTime = currentTimeDuration() - startTime
    Timber.d("Diff time: $diffTime")

    // Example: 300 ms elapsed waits 700 ms more; 1.2 s elapsed returns at once.
    if (diffTime < minimumDuration) {
        Timber.d("Delay time: ${minimumDuration - diffTime}")
        delay(minimumDuration - diffTime)
    }
}
