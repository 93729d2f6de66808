/*
 * Hands out the next alarm id: reads the next_alarm_manager_id counter, treating a missing value
 * as 0, stores its successor and returns the value read.
 */
package androidx.work.impl.utils

import androidx.work.impl.model.Preference
import java.util.concurrent.Callable

class a_2(
    val a: IdGenerator,
) : Callable<Int> {
    override fun call(): Int {
        val workDatabase = a.workDatabase
        val longValue = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id")
        var toInt = longValue?.toInt() ?: 0
        // Wraps around to 0 after Int.MAX_VALUE
        val i = if (toInt != Int.MAX_VALUE) toInt + 1 else 0
        workDatabase.preferenceDao().insertPreference(Preference("next_alarm_manager_id", i.toLong()))
        return toInt
    }
}
