package com.gardenex.audiobooks.player.data.timer

import kotlin.math.ceil
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

val tickInterval = 1.seconds

// Formats a millisecond count as whole minutes, rounded up.
fun formatMinutes(
    millis: Long,
): String {

    // 61000 ms is 1.02 minutes, shown as "2"; 0 gives "0".
    return ceil(millis.milliseconds.toDouble(DurationUnit.SECONDS) / 60)
        .toInt()
        .toString()
}
