/*
 * Shared date formatters with US locale: dotted day-month-year, and year only.
 */
package cz.obdazo.app.tools

import java.text.SimpleDateFormat
import java.util.Locale

object DateUtils {

    val fullDateFormat = SimpleDateFormat("d. M. yyyy", Locale.US)
    val yearFormat = SimpleDateFormat("yyyy", Locale.US)

}
