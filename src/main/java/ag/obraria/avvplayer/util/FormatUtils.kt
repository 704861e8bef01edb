/*
 * Standalone, stateless helpers that convert seconds, date strings and durations. Others check
 * whether text is JSON or draw random numbers within a range.
 */
package ag.obraria.avvplayer.util

import androidx.media3.common.C
import java.math.BigDecimal
import java.util.Formatter
import java.util.Locale
import java.util.Random
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Fractions of a millisecond are truncated: 1.5f gives 1500, and 0.0009f gives 0.
 */
fun secondsToMillis(secondsFloat: Float) = (secondsFloat * 1000L).toLong()

/**
 * Input without an offset is read in the default zone and then printed shifted into
 * outputDateTimeZone. Unparseable text throws IllegalArgumentException.
 */
fun String.convertDatePattern(inputPattern: String, outputPattern: String, locale: Locale, outputDateTimeZone: DateTimeZone): String {
    val parsedTime = DateTimeFormat.forPattern(inputPattern)
            .withLocale(locale)
            .parseDateTime(this)

    return DateTimeFormat.forPattern(outputPattern)
            .withZone(outputDateTimeZone)
            .print(parsedTime)
}

fun formatDuration(durationMs: Long): String {
    val stringBuilder = StringBuilder()
    val formatter = Formatter(stringBuilder, Locale.getDefault())

    // C.TIME_UNSET is negative, so it is excluded from the sign here and printed as 00:00.
    val prefix = if (durationMs < 0 && durationMs != C.TIME_UNSET) "-" else ""
    val duration = abs(durationMs)
    // Rounds to the nearest second: 1499 ms gives 1, and 1500 ms gives 2.
    val durationSeconds = ((if (durationMs == C.TIME_UNSET) 0L else duration) + 500) / 1000
    val seconds = BigDecimal(durationSeconds).remainder(BigDecimal(60)).toLong()
    val minutes = BigDecimal(durationSeconds / 60).remainder(BigDecimal(60)).toLong()
    val hours = durationSeconds / 3600

    stringBuilder.setLength(0)

    // Hours are shown only from 3600 s up: 3725000 ms gives 1:02:05, while 65000 ms gives 01:05.
    val formatted = if (hours > 0) formatter.format("%d:%02d:%02d", hours, minutes, seconds)
            .toString() else formatter.format("%02d:%02d", minutes, seconds).toString()
    return prefix + formatted
}

fun String.nullIfEmpty(): String? = if (this.isNotEmpty()) this else null


/**
 * Only text starting with { or [ is parsed. Leading whitespace or a bare value gives false, and a
 * parse failure is caught as false.
 */
fun String.isJsonString() = try {
    when {
        this.startsWith("{") -> {
            JSONObject(this)
            true
        }
        this.startsWith("[") -> {
            JSONArray(this)
            true
        }
        else -> false
    }
} catch (e: JSONException) {
    false
}

/**
 * min is inclusive and max exclusive. nextInt throws when max is not greater than min.
 */
fun Random.nextIntInRange(min: Int, max: Int) = nextInt(max - min) + min

/**
 * Computed in Float, so the result spans roughly [min, max) and loses precision for large spans.
 */
fun Random.nextLongInRange(min: Long, max: Long) = (nextFloat() * (max - min) + min).toLong()

/**
 * Format a DateTime object
 *
 * @param outputPattern Desired output pattern
 * @param locale Format will be dependent in current Locale
 * @param timeZoneId If none is set then it will default to the platform default
 */
fun DateTime.formatDateTime(
        outputPattern: String,
        locale: Locale = Locale.getDefault(),
        timeZoneId: String? = null): String =
        DateTimeFormat.forPattern(outputPattern)
                .withLocale(locale)
                .withZone(DateTimeZone.forID(timeZoneId))
                .print(this)
