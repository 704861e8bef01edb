/*
 * Turns the raw per-team statistics of one match into display rows holding home and away strings
 * and a home-share progress fraction. The two public entry points pick the match by id and look up
 * each listed statistic type for the team1 and team2 entries. They then convert the values with
 * getValue and getProgressPercent. The full variant also runs mergeDifferentTypes, which reads
 * sibling rows such as field goals, shots and saves from the same list to attach "a / b"
 * sub-values and ratio fractions, and then drops the raw rows it used. The helpers keep no state;
 * the only ordering need is that merging sees the raw rows before they are removed.
 */
package ag.obraria.android.livescore.mvvm.repositories.matchdetails.mapper

import ag.obraria.android.livescore.mvvm.models.MatchTeamsStatistic
import obraria.mobile.sdk.synergysports.model.common.StatisticType
import obraria.mobile.sdk.synergysports.model.common.StatsValue
import obraria.mobile.sdk.synergysports.model.competitor.MatchTeamStats
import java.math.RoundingMode
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Builds one row per entry of getFullStatisticsTypes, in that order, and then merges them. A null
 * list, an empty list or no entry with this matchId all end at the empty list below.
 */
fun List<MatchTeamStats>?.toMatchTeamsFullStatistics(matchId: String): List<MatchTeamsStatistic> {
    // Only the first entry whose matchId matches is used; any later duplicates are ignored.
    this?.takeIf { it.isNotEmpty() }?.find { matchStats ->
        matchStats.matchId == matchId
    }?.let { matchStats ->
        val list = getFullStatisticsTypes().map { statisticType ->
            val home = matchStats.teamsStats.find {
                // The home side is the teamsStats entry whose teamId equals team1's. A missing
                // team, stats map or type falls back to the string "0", which displays as "0" and
                // parses to 0f for the progress fraction.
                it.teamId == matchStats.match?.team1?.teamId
            }?.stats?.get(statisticType) ?: StatsValue.StringValue("0")
            val away = matchStats.teamsStats.find {
                it.teamId == matchStats.match?.team2?.teamId
            }?.stats?.get(statisticType) ?: StatsValue.StringValue("0")
            // The strings are already formatted here, so the merge step later has to parse them
            // back with toInt.
            MatchTeamsStatistic(
                statsType = statisticType,
                homeValue = home.getValue(statisticType),
                awayValue = away.getValue(statisticType),
                progressPercent = getProgressPercent(home, away)
            )
        }
        // The merge must run on the complete list, because it reads the SHOTS, saves,
        // shots-on-goal and goals rows before removing them.
        return list.mergeDifferentTypes()
    }

    return emptyList()

}

/**
 * Same lookup as the full variant, but it uses the shorter light type list and returns the rows
 * unmerged, so no sub-values are set.
 */
fun List<MatchTeamStats>?.toMatchTeamsSmallStatistics(matchId: String): List<MatchTeamsStatistic> {
    this?.takeIf { it.isNotEmpty() }?.find { matchStats ->
            matchStats.matchId == matchId
        }?.let { matchStats ->
            val list = getLightStatisticsTypes().map { statisticType ->
                val home = matchStats.teamsStats.find {
                    it.teamId == matchStats.match?.team1?.teamId
                }?.stats?.get(statisticType) ?: StatsValue.StringValue("0")
                val away = matchStats.teamsStats.find {
                    it.teamId == matchStats.match?.team2?.teamId
                }?.stats?.get(statisticType) ?: StatsValue.StringValue("0")
                MatchTeamsStatistic(
                    statsType = statisticType,
                    homeValue = home.getValue(statisticType),
                    awayValue = away.getValue(statisticType),
                    progressPercent = getProgressPercent(home, away)

                )
            }
            return list

        }
    return emptyList()

}

/**
 * These rows exist only as inputs to the merged rows and are removed at the end of
 * mergeDifferentTypes.
 */
private fun removedStatisticsTypesFromList(): List<StatisticType> {
    return listOf(
        StatisticType.SHOTS,
        StatisticType.GOAL_KEEPER_SHOTS_SAVED,
        StatisticType.SHOTS_ON_GOAL,
        StatisticType.GOALS_SCORED,
    )
}

/**
 * The last four types are raw inputs for the merge and are stripped afterwards, so they never
 * reach the caller.
 */
private fun getFullStatisticsTypes(): List<StatisticType> {
    return listOf(
        StatisticType.SHOOTING_ACCURACY,
        StatisticType.GOAL_KEEPER_SAVE_ACCURACY,
        StatisticType.FAST_BREAK_GOALS_SCORED,
        StatisticType.TWO_MINUTE_SUSPENSIONS,
        StatisticType.SEVEN_METRE_GOALS_SCORED,
        StatisticType.FIELD_GOALS_SCORED,
        StatisticType.WING_GOALS_SCORED,
        StatisticType.PIVOT_GOALS_SCORED,
        StatisticType.NINE_METRE_GOALS_SCORED,
        StatisticType.STEALS,
        StatisticType.TECHNICAL_FAULTS,
        StatisticType.YELLOW_CARDS,
        StatisticType.RED_CARDS,
        StatisticType.BLUE_CARDS,
        StatisticType.SHOTS,
        StatisticType.GOAL_KEEPER_SHOTS_SAVED,
        StatisticType.SHOTS_ON_GOAL,
        StatisticType.GOALS_SCORED,
    )
}

private fun getLightStatisticsTypes(): List<StatisticType> {
    return listOf(
        StatisticType.FIELD_GOALS_SCORED,
        StatisticType.SEVEN_METRE_GOALS_SCORED,
        StatisticType.STEALS,
        StatisticType.TECHNICAL_FAULTS,
        StatisticType.TWO_MINUTE_SUSPENSIONS,
        StatisticType.GOAL_KEEPER_SAVE_ACCURACY,
    )
}

/**
 * Strings pass through unchanged, doubles are rounded with a possible percent suffix, ints are
 * printed, and any other subtype becomes "".
 */
private fun StatsValue.getValue(type: StatisticType): String {
    val element = this
    return when (element) {
        is StatsValue.StringValue -> {
            element.string
        }
        is StatsValue.DoubleValue -> {
            roundDoubleAsString(element.double, type)
        }
        is StatsValue.IntValue -> {
            element.int.toString()
        }
        else -> ""
    }
}

/**
 * Example: 57.6 for SHOOTING_ACCURACY gives "58 %", and 3.2 for STEALS gives "3". roundToInt
 * throws on NaN, and that case yields "".
 */
private fun roundDoubleAsString(double: Double, type: StatisticType): String {
    return try {
        "${double.roundToInt()}" + when (type) {
            StatisticType.SHOOTING_ACCURACY, StatisticType.GOAL_KEEPER_SAVE_ACCURACY,
            StatisticType.BREAK_THROUGH_GOALS_SCORED, StatisticType.EMPTY_NET_GOALS_SCORED -> " %"
            else -> ""
        }
    } catch (e: Exception) {
        ""
    }
}

/**
 * A string that is not a number, such as "58 %", makes toFloat throw, and the result is then null.
 */
private fun StatsValue.getFloatFromValue(): Float? {
    try {
        if (this is StatsValue.StringValue) {
            return this.string.toFloat()
        } else if (this is StatsValue.DoubleValue) {
            return this.double.toFloat()
        } else if (this is StatsValue.IntValue) {
            return this.int.toFloat()
        }
    } catch (e: Exception) {
        return null
    }
    return null
}

/**
 * Gives the home share of the combined value. For example, home 3 and away 1 give 3 / 4 = 0.75. If
 * either side does not parse, or the total is 0 or less, the result is 0f.
 */
private fun getProgressPercent(home: StatsValue, away: StatsValue): Float {
    val homeValue = home.getFloatFromValue()
    val awayValue = away.getFloatFromValue()
    return if (homeValue != null && awayValue != null) { // if values are not null//
        val total = awayValue + homeValue
        (if (total > 0) total else null)?.let {
            homeValue / it
        } ?: 0f
    } else
        0f // Default progress percent//
}

// Merges some statistic types into combined entries and drops the raw types they were built from

fun List<MatchTeamsStatistic>.mergeDifferentTypes(): List<MatchTeamsStatistic> {

    val list = mutableListOf<MatchTeamsStatistic>()
    // Each element is matched against the whole receiver list, so the sibling lookups see every
    // row. Output order follows input order.
    forEach {
        when (it.statsType) {
            // The sub-values are (field goals + seven-metre goals, shots). For example, 20 + 5
            // goals from 40 shots gives "25 / 40" and 0.625.
            StatisticType.SHOOTING_ACCURACY -> {
                val homeSubValue = getShootingAccuracySubValuesInt(this, true)
                val awaySubValue = getShootingAccuracySubValuesInt(this, false)
                list.add(
                    it.copy(
                        homeSubValue =getSavesSubValue(homeSubValue),
                        awaySubValue =getSavesSubValue(awaySubValue),
                        progressSubHomePercent = getProgressSubHomePercent(homeSubValue),
                        progressSubAwayPercent = getProgressSubHomePercent(awaySubValue),
                    )
                )
            }

            // The sub-values pair the team's own saves with the opponent's shots on goal, for
            // example "12 / 30" and 0.4.
            StatisticType.GOAL_KEEPER_SAVE_ACCURACY -> {
                val homeSubValue = getSavesSubValueInt(this, true)
                val awaySubValue = getSavesSubValueInt(this, false)
                list.add(
                    it.copy(
                        homeSubValue =getSavesSubValue(homeSubValue),
                        awaySubValue =getSavesSubValue(awaySubValue),
                        progressSubHomePercent = getProgressSubHomePercent(homeSubValue),
                        progressSubAwayPercent = getProgressSubHomePercent(awaySubValue)
                    )
                )
            }
            // The row's own integer count is paired with the team's GOALS_SCORED. The main value
            // is then replaced by that ratio written as a percent string.
            StatisticType.BREAK_THROUGH_GOALS_SCORED, StatisticType.EMPTY_NET_GOALS_SCORED -> {
                val homeBT = it.homeValue.toIntOrNull()
                val awayBT = it.awayValue.toIntOrNull()
                val homeGoals = getGoalScored(this, true)
                val awayGoals = getGoalScored(this, false)
                val homeCalculatedValue = getProgressSubHomePercent(Pair(homeBT, homeGoals))
                val awayCalculatedValue = getProgressSubHomePercent(Pair(awayBT, awayGoals))
                val mergedHomeValue = getCalculatedBreakThroughGoalsScored(homeCalculatedValue)
                val mergedAwayValue = getCalculatedBreakThroughGoalsScored(awayCalculatedValue)
                list.add(
                    it.copy(
                        homeValue = mergedHomeValue,
                        homeSubValue = getSavesSubValue(Pair(homeBT, homeGoals)),
                        awayValue = mergedAwayValue,
                        awaySubValue = getSavesSubValue(Pair(awayBT, awayGoals)),
                        progressSubHomePercent = homeCalculatedValue,
                        progressSubAwayPercent = awayCalculatedValue
                    )
                )
            }
            // Pairs goals scored with shots on goal. The main values become percent strings, and
            // the bar is fixed at an even 0.5.
            StatisticType.SHOOT_OUT_ATTEMPTS -> {
                val homeGoals = getGoalScored(this, true)
                val awayGoals = getGoalScored(this, false)
                val homeShoots = getShootsOnGoal(this, true)
                val awayShoots = getShootsOnGoal(this, false)
                val homeCalculatedValue = getProgressSubHomePercent(Pair(homeGoals, homeShoots))
                val awayCalculatedValue = getProgressSubHomePercent(Pair(awayGoals, awayShoots))
                val mergedHomeValue = getCalculatedBreakThroughGoalsScored(homeCalculatedValue)
                val mergedAwayValue = getCalculatedBreakThroughGoalsScored(awayCalculatedValue)
                list.add(
                    it.copy(
                        homeValue = mergedHomeValue,
                        homeSubValue = getSavesSubValue(Pair(homeGoals, homeShoots)),
                        awayValue = mergedAwayValue,
                        awaySubValue = getSavesSubValue(Pair(awayGoals, awayShoots)),
                        progressPercent = 0.5f,
                        progressSubHomePercent = homeCalculatedValue,
                        progressSubAwayPercent = awayCalculatedValue
                    )
                )
            }
            else -> {
                list.add(
                    it
                ) // add value we don't need to merge to list
            }
        }
    }

    // Removal happens only after the loop, so that every merge above could still find its raw
    // rows.
    list.removeAll { removedStatisticsTypesFromList().contains(it.statsType) }

    return list
}

/**
 * Writes the pair as "first / second", or "" when either part is null.
 */
fun getSavesSubValue(goals: Pair<Int?, Int?>): String {
    val home = goals.first
    val away = goals.second
    return if (home != null && away != null)
        "$home / $away"
    else
        ""
}

/**
 * Returns null for a null row or a value that is not a plain integer, such as "" or "58 %".
 */
fun MatchTeamsStatistic?.getStatsValueAsInt(isHome: Boolean): Int? {
    if (this == null) return null
    return try {
        if (isHome) {
            this.homeValue.toInt()
        } else {
            this.awayValue.toInt()
        }
    } catch (e: Exception) {
        null
    }
}

fun getGoalScored(stats: List<MatchTeamsStatistic>, isHome: Boolean): Int? {
    // Only the first GOALS_SCORED row counts, as with the other single-type lookups.
    return stats.firstOrNull { item -> item.statsType == StatisticType.GOALS_SCORED
    }.getStatsValueAsInt(isHome)
}

fun getShootsOnGoal(stats: List<MatchTeamsStatistic>, isHome: Boolean): Int? {
    return stats.firstOrNull { item -> item.statsType == StatisticType.SHOTS_ON_GOAL
    }.getStatsValueAsInt(isHome)
}

/**
 * Goals are set only when both field goals and seven-metre goals parse; shots are set on their
 * own. This means one half of the pair can be null.
 */
fun getShootingAccuracySubValuesInt(stats: List<MatchTeamsStatistic>, isHome: Boolean): Pair<Int?, Int?> {

    var atackGoals: Int? = null
    var shoots: Int? = null
    stats.firstOrNull { item -> item.statsType == StatisticType.FIELD_GOALS_SCORED
    }.getStatsValueAsInt(isHome)?.let { fg ->
        stats.firstOrNull { item -> item.statsType == StatisticType.SEVEN_METRE_GOALS_SCORED
        }.getStatsValueAsInt(isHome)?.let { smg ->
            atackGoals = fg + smg
        }
    }
    stats.firstOrNull { item -> item.statsType == StatisticType.SHOTS
    }.getStatsValueAsInt(isHome)?.let { sh ->
        shoots = sh
    }
    return Pair(atackGoals, shoots)
}

fun getSavesSubValueInt(stats: List<MatchTeamsStatistic>, isHome: Boolean): Pair<Int?, Int?> {
    var gks: Int? = null
    var shoots: Int? = null

    // shots on goal are taken from the opposing team
    stats.firstOrNull { item -> item.statsType == StatisticType.SHOTS_ON_GOAL
    }.getStatsValueAsInt(!isHome)?.let { sg ->
        shoots = sg
    }

    stats.firstOrNull { item -> item.statsType == StatisticType.GOAL_KEEPER_SHOTS_SAVED
    }.getStatsValueAsInt(isHome)?.let { saves ->
        gks = saves
    }

    // Either both parts are returned or neither, so the formatted sub-value is "" whenever one is
    // missing.
    return if (gks != null && shoots != null) {
        Pair(gks, shoots)
    } else
        Pair(null, null)
}

/**
 * Despite the name, this returns first / second as a fraction for either team, not a home share.
 * For example, (25, 40) gives 100 / 40 * 25 / 100 = 0.625.
 */
fun getProgressSubHomePercent(goals: Pair<Int?, Int?>): Float? {
    val home = goals.first
    val away = goals.second
    if (home != null && away != null) { // if values are not null
        val total = home.toFloat() + away
        // A pair summing to 0 or less, such as (0, 0), returns null. A null part earlier returns
        // 0f instead.
        return (if (total > 0) 100f/away*home else null)?.let {
            it/100
        }
    }
    return 0f
}

/**
 * Scales a fraction to a whole percent, rounding up. For example, 0.625f goes through "0.625",
 * becomes 62.5 and then 63, giving "63 %". The decimal string keeps the ceiling on the digits
 * toString prints. Strings such as "NaN" do not parse, which triggers the ceil fallback, and null
 * gives "0 %".
 */
fun getCalculatedBreakThroughGoalsScored(double: Float?): String{
    return if (double != null)
        "${double.toString().toBigDecimalOrNull()?.movePointRight(2)?.setScale(0, RoundingMode.CEILING)?.toInt() ?: ceil(double*100).toInt()}" + " %"
    else
        "0 %"
}
