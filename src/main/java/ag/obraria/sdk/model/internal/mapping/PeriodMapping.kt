/*
 * Translates short period codes such as "p1", "ot" or "ft" into ContestStatusType values for a
 * given sport, and turns those values back into display names. get picks one sport's code table.
 * For some sports it retries the shared overtime table, and it ends with a fixed fallback, so it
 * never returns null. getName reads one of three name tables keyed by ContestStatusType and
 * returns an empty string when no name is found. All tables are read-only maps built once with the
 * object, and the two methods share nothing else.
 */
package ag.obraria.sdk.model.internal.mapping

import ag.obraria.sdk.model.SportType
import ag.obraria.sdk.model.core.ContestStatusType

/**
 * Object that has mappings for periods in the different sports
 */
object PeriodMapping {

    // Maps the half time based periods
    private val halfTimeBasedPeriods = mapOf(
        "p1" to ContestStatusType.FIRST_HALF,
        "p2" to ContestStatusType.SECOND_HALF,
        "ft" to ContestStatusType.SECOND_HALF
    )

    // Maps the set based periods
    private val setBasedPeriods = mapOf(
        "p1" to ContestStatusType.FIRST_SET,
        "p2" to ContestStatusType.SECOND_SET,
        "p3" to ContestStatusType.THIRD_SET,
        "p4" to ContestStatusType.FOURTH_SET,
        "p5" to ContestStatusType.FIFTH_SET
    )

    // Maps the quarter based periods
    private val quarterBasedPeriods = mapOf(
        "p1" to ContestStatusType.FIRST_QUARTER,
        "p2" to ContestStatusType.SECOND_QUARTER,
        "p3" to ContestStatusType.THIRD_QUARTER,
        "p4" to ContestStatusType.FOURTH_QUARTER
    )

    // Maps the game based periods
    private val gameBasedPeriods = mapOf(
        "p1" to ContestStatusType.GAME_1,
        "p2" to ContestStatusType.GAME_2,
        "p3" to ContestStatusType.GAME_3,
        "p4" to ContestStatusType.GAME_4,
        "p5" to ContestStatusType.GAME_5,
        "p6" to ContestStatusType.GAME_6,
        "p7" to ContestStatusType.GAME_7
    )

    // Maps the generic periods
    private val genericPeriods = mapOf(
        "p1" to ContestStatusType.FIRST_PERIOD,
        "p2" to ContestStatusType.SECOND_PERIOD,
        "p3" to ContestStatusType.THIRD_PERIOD,
        "p4" to ContestStatusType.FOURTH_PERIOD,
        "p5" to ContestStatusType.FIFTH_PERIOD,
        "p6" to ContestStatusType.SIXTH_PERIOD,
        "p7" to ContestStatusType.SEVENTH_PERIOD,
        "p8" to ContestStatusType.EIGHTH_PERIOD,
        "p9" to ContestStatusType.NINTH_PERIOD
    )

    // Maps the overtime " on top" of normal periods (only maps a few)
    private val standardOvertimePeriods = mapOf(
        "ap" to ContestStatusType.AFTER_PENALTIES,
        "ot" to ContestStatusType.OVERTIME
    )

    // Maps ice hockey specific periods
    private val iceHockeyPeriods = mapOf(
        "p1" to ContestStatusType.FIRST_PERIOD,
        "p2" to ContestStatusType.SECOND_PERIOD,
        "p3" to ContestStatusType.THIRD_PERIOD,
        "ot" to ContestStatusType.OVERTIME,
        "ap" to ContestStatusType.AFTER_PENALTIES_ICE_HOCKEY
    )

    // Maps pesapallo specific periods
    private val pesapalloPeriods = mapOf(
        "p1" to ContestStatusType.FIRST_PERIOD,
        "p2" to ContestStatusType.SECOND_PERIOD,
        "p3" to ContestStatusType.THIRD_PERIOD,
        "ap" to ContestStatusType.RUN_CONTEST
    )

    /**
     * Get the ContestStatusType from the period name for the given sport
     */
    internal operator fun get(name: String, sport: SportType) : ContestStatusType {
        // The when is an expression over SportType with no else branch, so adding a sport to the
        // enum fails to compile until it is placed in a group here. Any branch that yields null
        // falls through to the elvis below.
        return when(sport) {
            // A code missing from the half table is retried in the overtime table. For example,
            // "ot" for SOCCER misses the half table and gives OVERTIME. Here "ft" already maps to
            // SECOND_HALF, so FULL_TIME is not reached for these sports.
            SportType.BANDY,
            SportType.FUTSAL,
            SportType.HANDBALL,
            SportType.RUGBY,
            SportType.SOCCER -> halfTimeBasedPeriods[name] ?: standardOvertimePeriods[name]
            // Volleyball accepts p1 to p5 plus "ap" and "ot"; "p6" misses both tables and ends as
            // UNKNOWN.
            SportType.VOLLEYBALL -> setBasedPeriods[name] ?: standardOvertimePeriods[name]
            // Quarter sports accept p1 to p4 plus the overtime codes; "p5" misses both tables and
            // ends as UNKNOWN.
            SportType.AMERICAN_FOOTBALL,
            SportType.FIELD_HOCKEY,
            SportType.WATER_POLO -> quarterBasedPeriods[name] ?: standardOvertimePeriods[name]
            // Baseball and floorball accept p1 to p9 plus "ap" and "ot".
            SportType.BASEBALL,
            SportType.FLOORBALL -> genericPeriods[name] ?: standardOvertimePeriods[name]
            // Resolves exactly as the quarter branch above, through its own branch.
            SportType.BASKETBALL -> quarterBasedPeriods[name] ?: standardOvertimePeriods[name]
            // This and the following branches have no overtime retry, so for DARTS "ot" yields
            // null and then UNKNOWN.
            SportType.DARTS -> genericPeriods[name]
            // The set table has no "ft", so get("ft", TENNIS) reaches the fallback and returns
            // FULL_TIME.
            SportType.BADMINTON,
            SportType.SQUASH,
            SportType.TABLE_TENNIS,
            SportType.TENNIS,
            SportType.BEACH_VOLLEY -> setBasedPeriods[name]
            // Quarter lookup without overtime retry, so "ap" and "ot" both end as UNKNOWN.
            SportType.AUSSIE_RULES,
            SportType.SPEEDWAY -> quarterBasedPeriods[name]
            // Ice hockey uses its own table instead of the overtime retry, so "ap" gives
            // AFTER_PENALTIES_ICE_HOCKEY rather than AFTER_PENALTIES.
            SportType.ICE_HOCKEY -> iceHockeyPeriods[name]
            // Here "ap" gives RUN_CONTEST, and the table has no "ot", so "ot" ends as UNKNOWN.
            SportType.PESAPALLO -> pesapalloPeriods[name]
            // Game-based sports accept p1 to p7; "p8" ends as UNKNOWN.
            SportType.COUNTER_STRIKE,
            SportType.DOTA,
            SportType.LEAGUE_OF_LEGENDS -> gameBasedPeriods[name]
            // These sports have no period table, so every code goes to the fallback and only "ft"
            // yields something other than UNKNOWN.
            SportType.CYCLING,
            SportType.FORMULA_ONE,
            SportType.NASCAR,
            SportType.RALLY,
            SportType.MOTO_GP,
            SportType.MOTO_2,
            SportType.MOTO_3,
            SportType.SUPERBIKE,
            SportType.GOLF,
            SportType.SNOOKER,
            SportType.UNKNOWN ->  null
        } ?: return if(name == "ft") {
            // Reached only when the lookups gave null; "ft" is the one code given a meaning
            // independent of sport.
            ContestStatusType.FULL_TIME
        } else {
            // Any other unmatched code, including an empty string, ends here, so callers always
            // get a non-null value.
            ContestStatusType.UNKNOWN
        }
    }

    // Default period names
    private val standardPeriodNames = mapOf(
        ContestStatusType.FIRST_HALF to "First half",
        ContestStatusType.SECOND_HALF to "Second half",
        ContestStatusType.FIRST_SET  to "First set",
        ContestStatusType.SECOND_SET to "Second set",
        ContestStatusType.THIRD_SET to "Third set",
        ContestStatusType.FOURTH_SET to "Fourth set",
        ContestStatusType.FIFTH_SET to "Fifth set",
        ContestStatusType.FIRST_QUARTER to "First quarter",
        ContestStatusType.SECOND_QUARTER to "Second quarter",
        ContestStatusType.THIRD_QUARTER to "Third quarter",
        ContestStatusType.FOURTH_QUARTER to "Fourth quarter",
        ContestStatusType.FIRST_PERIOD to "First period",
        ContestStatusType.SECOND_PERIOD to "Second period",
        ContestStatusType.THIRD_PERIOD to "Third period",
        ContestStatusType.FOURTH_PERIOD to "Fourth period",
        ContestStatusType.FIFTH_PERIOD to "Fifth period",
        ContestStatusType.SIXTH_PERIOD to "Sixth period",
        ContestStatusType.SEVENTH_PERIOD to "Seventh period",
        ContestStatusType.EIGHTH_PERIOD to "Eighth period",
        ContestStatusType.NINTH_PERIOD to "Ninth period",
        ContestStatusType.AFTER_PENALTIES to "After penalties",
        ContestStatusType.OVERTIME to "Overtime",
        ContestStatusType.GAME_1 to "First game",
        ContestStatusType.GAME_2 to "Second game",
        ContestStatusType.GAME_3 to "Third game",
        ContestStatusType.GAME_4 to "Fourth game",
        ContestStatusType.GAME_5 to "Fifth game",
        ContestStatusType.GAME_6 to "Sixth game",
        ContestStatusType.GAME_7 to "Seventh game"
    )

    // Baseball period names
    private val baseballPeriodNames = mapOf(
        ContestStatusType.FIRST_PERIOD to "First inning",
        ContestStatusType.SECOND_PERIOD to "Second inning",
        ContestStatusType.THIRD_PERIOD to "Third inning",
        ContestStatusType.FOURTH_PERIOD to "Fourth inning",
        ContestStatusType.FIFTH_PERIOD to "Fifth inning",
        ContestStatusType.SIXTH_PERIOD to "Sixth inning",
        ContestStatusType.SEVENTH_PERIOD to "Seventh inning",
        ContestStatusType.EIGHTH_PERIOD to "Eighth inning",
        ContestStatusType.NINTH_PERIOD to "Ninth inning",
        ContestStatusType.OVERTIME to "Overtime"
    )

    // Pesapallo period names
    private val pesapalloPeriodNames = mapOf(
        ContestStatusType.FIRST_PERIOD to "First inning",
        ContestStatusType.SECOND_PERIOD to "Second inning",
        ContestStatusType.THIRD_PERIOD to "Super-inning",
        ContestStatusType.RUN_CONTEST to "Run contest"
    )

    /**
     * Returns a name of a period based on [type]
     */
    internal fun getName(type: ContestStatusType?, sport: SportType): String {
        // A null type, or a value absent from the chosen table such as FULL_TIME, UNKNOWN or
        // AFTER_PENALTIES_ICE_HOCKEY, makes the lookup return null, which the elvis turns into an
        // empty string.
        return when(sport) {
            // The baseball table has no AFTER_PENALTIES entry, so the value get returns for "ap"
            // in baseball gets an empty name.
            SportType.BASEBALL -> baseballPeriodNames[type]
            // This table names THIRD_PERIOD "Super-inning" and holds RUN_CONTEST, which the
            // standard table lacks, so RUN_CONTEST is named only for this sport.
            SportType.PESAPALLO -> pesapalloPeriodNames[type]
            else -> standardPeriodNames[type]
        } ?: ""
    }
}
