/*
 * Lists playing positions, each with a type code, a DTO id, pipe-separated short names and an
 * optional sport, and maps raw values back to an entry.
 */
package ag.obraria.sdk.model.core

import ag.obraria.sdk.model.SportType

enum class PositionType(
    internal val dtoId: Long,
    internal val type: Long,
    val shortName: String,
    internal val sportSpecific: SportType? = null
) {
    GOALKEEPER(100, 1, "G|GK"),
    DEFENDER(101, 2, "D"),
    RIGHT_BACK(102, 2, "D|RB"),
    CENTRAL_DEFENDER(103, 3, "D"),
    LEFT_BACK(104, 4, "D|LB"),
    MIDFIELDER(105, 5, "M"),
    RIGHT_WINGER(106, 5, "M|RW"),
    CENTRAL_MIDFIELDER(107, 6, "M"),
    LEFT_WINGER(108, 7, "M|LW"),
    FORWARD(109, 8, "F"),
    UNKNOWN(110, -1, "UNKNOWN"),
    CENTER(111, -1, "C"),
    GUARD(112, -1, "G", SportType.BASKETBALL),
    CENTER_FORWARD(113, -1, "C-F"),
    FORWARD_CENTER(114, -1, "F-C"),
    GUARD_FORWARD(115, -1, "G-F"),
    FORWARD_GUARD(116, -1, "F-G"),
    CENTER_BACK(117, -1, "CB"),
    PIVOT(118, -1, "P");

    companion object {

        /**
         * Matches on type before dtoId, so 2 yields DEFENDER and not RIGHT_BACK, while 102 yields
         * RIGHT_BACK; a null value or no match gives UNKNOWN.
         */
        internal fun getFrom(value: Long?): PositionType {
            return values().firstOrNull { value != null && it.type == value }
                    ?: (values().firstOrNull { value != null && it.dtoId == value } ?: UNKNOWN)
        }

        /**
         * Keeps entries whose short-name alternatives include shortName, so "G" matches GOALKEEPER
         * and GUARD; BASKETBALL then picks GUARD, and null picks GOALKEEPER.
         */
        internal fun getFrom(shortName: String?, sportType: SportType?): PositionType {
            val positionsList = values()
                .filter { it.shortName.split("|").contains(shortName) }
            return positionsList.firstOrNull { it.sportSpecific == sportType }
                ?: positionsList.firstOrNull()
                ?: UNKNOWN
        }
    }
}
