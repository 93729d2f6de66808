/*
 * Hands out the next job id between b and c: reads the next_job_scheduler_id counter, treating a
 * missing value as 0, stores its successor and returns the value read.
 */
package androidx.work.impl.utils

import androidx.work.impl.model.Preference
import java.util.concurrent.Callable

class b_2(
    val a: IdGenerator,
    val c: Int,
) : Callable<Int> {

    val b = 0

    override fun call(): Int {
        val workDatabase = a.workDatabase
        val longValue = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")
        var toInt = longValue?.toInt() ?: 0
        val i = if (toInt != Int.MAX_VALUE) toInt + 1 else 0
        workDatabase.preferenceDao().insertPreference(Preference("next_job_scheduler_id", i.toLong()))
        // Restart from the lower bound when the stored id is outside [b, c]
        if (b > toInt || toInt > c) {
            toInt = b
            // Replaces the successor written above, so with c = 100 and 101 stored, the call
            // returns 0 and stores 1.
            workDatabase.preferenceDao().insertPreference(Preference("next_job_scheduler_id", (b + 1).toLong()))
        }
        return toInt
    }
}
