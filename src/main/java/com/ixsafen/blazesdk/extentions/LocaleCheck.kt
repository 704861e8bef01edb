/*
 * Returns whether a string, compared in lowercase, equals a language tag or non-empty language
 * code of any available locale. Blank strings return false.
 */
package com.ixsafen.blazesdk.extentions

import java.util.Locale

internal fun String.isSupportedLocale(): Boolean {
    if (this.isBlank()) return false

    val allowed: Set<String> =
        (
            Locale.getAvailableLocales().map { it.toLanguageTag().lowercase() } +
                Locale
                    .getAvailableLocales()
                    .map { it.language.lowercase() }
                    .filter { it.isNotEmpty() }
        ).toSet()

    return this.lowercase() in allowed
}
