/*
 * Maps ISO alpha-3 country codes to a flag image URL on the crest host, or to a German country
 * name. Both functions scan every ISO country locale for a matching three-letter code.
 */
package ag.obraria.android.livescore.utils

import java.util.Locale

fun getCountryFlagFrom3LetterCountryCode(countryName: String?): String? {
    if (countryName == null) return null
    // If isO3Country throws for any country, the catch turns the whole search into null rather
    // than skipping that country.
    val alpha2 = try {
        Locale.getISOCountries().asSequence()
            .map { Locale("", it) }
            .firstOrNull {
                it.isO3Country.equals(countryName, ignoreCase = true)
            }
    } catch (e: Exception) {
        null
    }

    // The flags come from the crest host, the feed stand-in when livescore.host.feed is set.
    val host = System.getProperty("livescore.host.feed", "https://img.obraria.com")
    // For "deu", alpha2.country is "DE", giving "<host>/ls/crest/medium/de.png"; no match returns
    // null.
    val link = alpha2?.run { "${country.lowercase()}.png" }?.run { "$host/ls/crest/medium/$this" }
    return link
}

fun getCountryNameFromCountryCode(countryCode: String): String {
    try {
        val locale: Locale? = Locale.getISOCountries().asSequence()
            .map { Locale("", it) }
            .firstOrNull {
                // Unlike the flag lookup, this match is case-sensitive, so "deu" finds nothing and
                // returns "".
                it.isO3Country == countryCode
            }
        return locale?.getDisplayCountry(Locale.GERMAN) ?: ""
    } catch (e: Exception) {
        return ""
    }
}
