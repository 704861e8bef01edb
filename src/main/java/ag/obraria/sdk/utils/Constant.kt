package ag.obraria.sdk.utils

import io.ktor.http.ContentType

const val cupRosterFormat = "yyyy-MM-dd HH:mm:ss"

const val yearFormat = "yyyy"

const val yearMonthDayFormat = "yyyy-MM-dd"

val ApplicationJson: ContentType = ContentType.parse("application/json")

// Matches one space, parenthesis, backslash or forward slash.
val bracketsAndSpacesRegex = Regex("[ ()\\\\/]")

// Optional minus, digits, optional fraction: matches "7" and "-12.5", but not ".5" or "1e3".
val numericRegex = Regex("-?\\d+(\\.\\d+)?")
