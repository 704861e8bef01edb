/*
 * Translates numeric status ids into status enums using three fixed tables: general contest
 * statuses, motorsport statuses and cycling statuses. Each lookup function reads only its own
 * table and never throws. An id missing from the table returns that enum's UNKNOWN and logs an
 * error line shaped like a table entry, built from the optional name. The maps are built once when
 * the object initialises and are read-only afterwards, so calls need no order.
 */
package ag.obraria.sdk.model.internal.mapping

import ag.obraria.sdk.model.core.ContestStatusType
import ag.obraria.sdk.model.sports.cycling.CyclingStatusType
import ag.obraria.sdk.model.sports.motorsport.MotorsportStatusType
import ag.obraria.sdk.utils.bracketsAndSpacesRegex
import ag.obraria.sdk.utils.errorLog

/**
 * The suppression covers the literal id keys in the tables below.
 */
@Suppress("MagicNumber", "CyclomaticComplexMethod")
object StatusMapping {

    /**
     * Ids are the keys, and each table is separate. Id 1 gives FIRST_PERIOD here, RUNNING for
     * motorsport and CANCELLED for cycling. Gaps in the numbering, such as 18, 19 or 21, are not
     * in the map, so they take the fallback in getStatusTypeFromId.
     */
    private val statusMapping: Map<Long, ContestStatusType> = mapOf(
        0L to ContestStatusType.NOT_STARTED,
        1L to ContestStatusType.FIRST_PERIOD,
        2L to ContestStatusType.SECOND_PERIOD,
        3L to ContestStatusType.THIRD_PERIOD,
        4L to ContestStatusType.FOURTH_PERIOD,
        5L to ContestStatusType.FIFTH_PERIOD,
        6L to ContestStatusType.FIRST_HALF,
        7L to ContestStatusType.SECOND_HALF,
        8L to ContestStatusType.FIRST_SET,
        9L to ContestStatusType.SECOND_SET,
        10L to ContestStatusType.THIRD_SET,
        11L to ContestStatusType.FOURTH_SET,
        12L to ContestStatusType.FIFTH_SET,
        13L to ContestStatusType.FIRST_QUARTER,
        14L to ContestStatusType.SECOND_QUARTER,
        15L to ContestStatusType.THIRD_QUARTER,
        16L to ContestStatusType.FOURTH_QUARTER,
        17L to ContestStatusType.GOLDEN_SET,
        20L to ContestStatusType.STARTED,
        22L to ContestStatusType.ABOUT_TO_START,

        30L to ContestStatusType.PAUSED,
        31L to ContestStatusType.HALFTIME,
        32L to ContestStatusType.AWAITING_EXTRA_TIME,
        33L to ContestStatusType.EXTRA_TIME_HALFTIME,
        34L to ContestStatusType.AWAITING_PENALTIES,
        35L to ContestStatusType.AWAITING_PENALTIES_ICE_HOCKEY,
        40L to ContestStatusType.OVERTIME,
        41L to ContestStatusType.FIRST_EXTRA,
        42L to ContestStatusType.SECOND_EXTRA,
        50L to ContestStatusType.PENALTIES,
        51L to ContestStatusType.PENALTIES_NOT_SOCCER,
        52L to ContestStatusType.PENALTIES_ICE_HOCKEY,
        60L to ContestStatusType.POSTPONED,
        61L to ContestStatusType.START_DELAYED,
        70L to ContestStatusType.CANCELLED,
        71L to ContestStatusType.GAME_1,
        72L to ContestStatusType.GAME_2,
        73L to ContestStatusType.GAME_3,
        74L to ContestStatusType.GAME_4,
        75L to ContestStatusType.GAME_5,
        76L to ContestStatusType.GAME_6,
        77L to ContestStatusType.GAME_7,

        80L to ContestStatusType.INTERRUPTED,
        81L to ContestStatusType.SUSPENDED,
        90L to ContestStatusType.ABANDONED,
        91L to ContestStatusType.WALKOVER,
        92L to ContestStatusType.RETIRED,
        93L to ContestStatusType.WALKOVER_PLAYER_1_WON,
        94L to ContestStatusType.WALKOVER_PLAYER_2_WON,
        95L to ContestStatusType.PLAYER_1_RETIRED,
        96L to ContestStatusType.PLAYER_2_RETIRED,
        97L to ContestStatusType.DEFAULTED,

        99L to ContestStatusType.ONLY_RESULT,

        100L to ContestStatusType.ENDED,
        110L to ContestStatusType.AFTER_EXTRA_TIME,

        120L to ContestStatusType.AFTER_PENALTIES,
        121L to ContestStatusType.AFTER_PENALTIES_NOT_SOCCER,
        125L to ContestStatusType.AFTER_PENALTIES_ICE_HOCKEY,

        130L to ContestStatusType.AGS,

        // Maps
        141L to ContestStatusType.FIRST_MAP,
        142L to ContestStatusType.SECOND_MAP,
        143L to ContestStatusType.THIRD_MAP,
        144L to ContestStatusType.FOURTH_MAP,
        145L to ContestStatusType.FIFTH_MAP,

        // Breaks
        301L to ContestStatusType.FIRST_BREAK,
        302L to ContestStatusType.SECOND_BREAK,
        303L to ContestStatusType.THIRD_BREAK,
        304L to ContestStatusType.FOURTH_BREAK,

        // Misc
        441L to ContestStatusType.SIXTH_SET,
        445L to ContestStatusType.SNOOKER_BREAK,

        // Cricket
        501L to ContestStatusType.FIRST_INNINGS_HOME_TEAM,
        502L to ContestStatusType.FIRST_INNINGS_AWAY_TEAM,
        503L to ContestStatusType.SECOND_INNINGS_HOME_TEAM,
        504L to ContestStatusType.SECOND_INNINGS_AWAY_TEAM,
        505L to ContestStatusType.AWAITING_SUPER_OVER,
        506L to ContestStatusType.SUPER_OVER_HOME_TEAM,
        507L to ContestStatusType.SUPER_OVER_AWAY_TEAM,
        508L to ContestStatusType.AFTER_SUPER_OVER,
        509L to ContestStatusType.INNINGS_BREAK,
        510L to ContestStatusType.SUPER_OVER_BREAK,
        511L to ContestStatusType.LUNCH_BREAK,
        512L to ContestStatusType.TEA_BREAK,
        513L to ContestStatusType.STUMPS,
        // Duplicate keys: the last pair for -10 wins
        -10L to ContestStatusType.UNKNOWN,
        -10L to ContestStatusType.SIXTH_PERIOD,
        -10L to ContestStatusType.SEVENTH_PERIOD,
        -10L to ContestStatusType.EIGHTH_PERIOD,
        -10L to ContestStatusType.NINTH_PERIOD,
        -10L to ContestStatusType.RUN_CONTEST,

    )

    /**
     * This table is read only by getMotorsportStatusTypeFromId. Unlike the general table, -10 has
     * a single entry here and maps to UNKNOWN.
     */
    private val motorsportStatusMapping: Map<Long, MotorsportStatusType> = mapOf(
        1L to MotorsportStatusType.RUNNING,
        2L to MotorsportStatusType.FINISHED,
        3L to MotorsportStatusType.RED_FLAG,
        4L to MotorsportStatusType.YELLOW_FLAG,
        5L to MotorsportStatusType.RED_YELLOW_STRIPED_FLAG,
        6L to MotorsportStatusType.WHITE_FLAG,
        7L to MotorsportStatusType.SAFETY_CAR,
        8L to MotorsportStatusType.NOT_STARTED,
        9L to MotorsportStatusType.WARMUP,
        10L to MotorsportStatusType.IN_GRID,
        11L to MotorsportStatusType.CANCELLED,
        12L to MotorsportStatusType.GRID_MUST_BE_CLEARED,
        20L to MotorsportStatusType.STARTED,
        -10L to MotorsportStatusType.UNKNOWN,
    )

    /**
     * This table is read only by getCyclingStatusTypeFromId. Its ids overlap the other tables' ids
     * but mean different states, so passing an id to the wrong function gives a wrong status
     * without failing.
     */
    private val cyclingStatusMapping: Map<Long, CyclingStatusType> = mapOf(
        1L to CyclingStatusType.CANCELLED,
        2L to CyclingStatusType.FINISHED,
        3L to CyclingStatusType.RUNNING,
        4L to CyclingStatusType.NOT_STARTED,
        5L to CyclingStatusType.COMPLETED,
        6L to CyclingStatusType.CLOSED,
        7L to CyclingStatusType.PRELIMINARY,
        20L to CyclingStatusType.STARTED,
        -10L to CyclingStatusType.UNKNOWN,
    )

    fun getCyclingStatusTypeFromId(id: Long, name: String? = null): CyclingStatusType {
        // The map lookup yields null for an absent id, so the run block is the fallback path.
        return cyclingStatusMapping[id] ?: run {
            // The optional name is only used to build the log text and never affects the returned
            // value. With no name, status stays null.
            val status = name?.uppercase()?.replace(bracketsAndSpacesRegex, "_")
            // When status is null, string templating prints "null". For example, id 600 with no
            // name logs "NOT IMPLEMENTED: Cycling Status: 600L to CyclingStatusType.null,". The
            // appended comma gives the message the same shape as a line in the table above.
            errorLog("NOT IMPLEMENTED: Cycling Status: ${id}L to CyclingStatusType.$status".plus(","))
            // Unmapped ids always resolve to UNKNOWN, so callers never receive null.
            CyclingStatusType.UNKNOWN
        }
    }

    fun getMotorsportStatusTypeFromId(id: Long, name: String? = null): MotorsportStatusType {
        // This follows the same fallback pattern as the cycling lookup, but against the motorsport
        // table.
        return motorsportStatusMapping[id] ?: run {
            // The name is uppercased and then passed through bracketsAndSpacesRegex, with each
            // match replaced by an underscore.
            val status = name?.uppercase()?.replace(bracketsAndSpacesRegex, "_")
            // The logged text differs from the cycling message only in its label and enum name.
            errorLog("NOT IMPLEMENTED: Motorsport Status: ${id}L to MotorsportStatusType.$status".plus(","))
            MotorsportStatusType.UNKNOWN
        }
    }

    fun getStatusTypeFromId(id: Long, name: String? = null): ContestStatusType {
        // Looks up the general table. Because the last duplicate pair wins, id -10 returns
        // RUN_CONTEST here, not UNKNOWN.
        return statusMapping[id] ?: run {
            val status = name?.uppercase()?.replace(bracketsAndSpacesRegex, "_")
            // For example, id 18 with no name logs "NOT IMPLEMENTED: Status: 18L to
            // ContestStatusType.null,".
            errorLog("NOT IMPLEMENTED: Status: ${id}L to ContestStatusType.$status".plus(","))
            // This is the only path that returns UNKNOWN from this function, because the table's
            // -10 entries resolve to RUN_CONTEST.
            ContestStatusType.UNKNOWN
        }
    }
}
