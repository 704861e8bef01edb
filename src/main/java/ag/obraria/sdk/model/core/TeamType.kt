/*
 * Home or away side, parsed from numeric or text codes, with null returned instead of an
 * exception.
 */
package ag.obraria.sdk.model.core

import java.util.Locale

enum class TeamType {
    HOME, AWAY;

    companion object {
        /**
         * 1 gives HOME and 2 gives AWAY; any other value, including null, gives null.
         */
        fun fromInt(integer: Int?): TeamType? =
                when (integer) {
                    1 -> HOME
                    2 -> AWAY
                    else -> null
                }

        /**
         * Case-insensitive name lookup, so "Away" gives AWAY; null, empty or unmatched text gives
         * null.
         */
        fun fromString(s: String?): TeamType? =
                if (s == null || s.isEmpty()) {
                    null
                } else {
                    TeamType.values().find {
                        it.name.lowercase(Locale.ROOT) == s.lowercase(Locale.ROOT)
                    }
                }
    }
}
