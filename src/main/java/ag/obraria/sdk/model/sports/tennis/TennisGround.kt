/*
 * Maps tennis court surfaces to numeric ids and names; both lookups return null for unknown or
 * null input instead of throwing.
 */
package ag.obraria.sdk.model.sports.tennis

enum class TennisGround (internal val id: Long) {
    ALL(0L),
    CLAY(1L),
    HARDCOURT(2L),
    INDOOR(3L),
    GRASS(4L);

    companion object {
        fun makeFromId(id: Long?): TennisGround? {
            return when (id) {
                0L -> ALL
                1L -> CLAY
                2L -> HARDCOURT
                3L -> INDOOR
                4L -> GRASS
                else -> null
            }
        }

        /**
         * Case is ignored and "hard" also maps to HARDCOURT, so "Hard" parses but a padded " clay"
         * gives null.
         */
        fun makeFromString(s: String?): TennisGround? {
            return when (s?.lowercase()) {
                "grass" -> GRASS
                "indoor" -> INDOOR
                "hardcourt" -> HARDCOURT
                "all" -> ALL
                "clay" -> CLAY
                "hard" -> HARDCOURT
                else -> null
            }
        }
    }
}
