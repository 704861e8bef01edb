/*
 * Reads the tournament_season_map_v2 app setting from the SDK and parses it into Long pairs,
 * returning an empty map when the setting is absent.
 */
package ag.obraria.android.livescore.utils

import obraria.sdk.SRSDK

object SRSDKHelper {
    // Parses "key:value" pairs separated by ';'
    fun parseSeasonMap(serializedValue: String): Map<Long, Long> {
        val map = mutableMapOf<Long, Long>()

        serializedValue.split(";").forEach { entry ->
            if (entry.isBlank()) return@forEach
            // Example: "12:34;;56:78" gives {12=34, 56=78}. Blank entries are skipped, a later
            // duplicate key overwrites the earlier value, and a non-numeric part throws
            // NumberFormatException.
            val key = entry.split(":").first().toLong()
            val value = entry.split(":").last().toLong()

            map[key] = value
        }
        return map
    }

    fun getSeasonMap(): Map<Long, Long> {
        val serializedValue = SRSDK.appSettings["tournament_season_map_v2"] as String?
        return if (serializedValue != null) {
            parseSeasonMap(serializedValue)
        } else {
            emptyMap()
        }
    }
}
