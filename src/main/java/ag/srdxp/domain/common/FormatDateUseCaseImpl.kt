/*
 * Reformats a date string by parsing it with inputDatePattern and printing it with
 * outputDatePattern.
 */
package ag.srdxp.domain.common

import org.joda.time.format.DateTimeFormat

class FormatDateUseCaseImpl(
	private val inputDatePattern: String = "yyyy-MM-dd HH:mm:ss",
	private val outputDatePattern: String = "EEE, MMMM d, yyyy") : FormatDateUseCase {

	override operator fun invoke(rawDate: String): String {
		// Unlike the millis converter, input not matching the pattern throws from parseDateTime
		// and reaches the caller.
		return DateTimeFormat.forPattern(inputDatePattern)
				.parseDateTime(rawDate)
				.let { DateTimeFormat.forPattern(outputDatePattern).print(it) }
	}
}
