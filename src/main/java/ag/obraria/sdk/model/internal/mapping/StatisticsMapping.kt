/*
 * Turns statistic keys from the feed into StatType or RankingTableStatType values, and returns
 * UNKNOWN for any key a table does not hold. All lookups live in the companion object and the
 * constructor is private, so callers go through the class name. Text keys are looked up in maps
 * built from lower-cased enum names, and numeric keys pass through a when block before the Int
 * tables. Every table is fixed when the class loads, so there is no shared mutable state and no
 * required call order.
 */
package ag.obraria.sdk.model.internal.mapping

import ag.obraria.sdk.model.statistics.RankingTableStatType
import ag.obraria.sdk.model.statistics.StatType
import ag.obraria.sdk.utils.numericRegex

class StatisticsMapping private constructor() {

    companion object {
        // The feed's numeric statistic ids are not listed in this build: a numeric key gives UNKNOWN.
        private val StatTypes: Map<Int, StatType> = emptyMap()

        private val periodStatTypes: Map<Int, StatType> = emptyMap()

        // Text keys are the statistic names in lower case ("goals_7m", "saves", ...).
        private val namedStatTypes: Map<String, StatType> =
            StatType.entries.filter { it != StatType.UNKNOWN }.associateBy { it.name.lowercase() }

        /**
         * The player, team, venue, disciplinary and scoring-conceding maps below all point at this
         * same map, so each category lookup accepts the same names and gives the same answers.
         */
        private val stringStatTypes: Map<String, StatType> = namedStatTypes

        private val playerStatMapping: Map<String, StatType> = namedStatTypes

        private val teamStatMapping: Map<String, StatType> = namedStatTypes

        private val venueStatMapping: Map<String, StatType> = namedStatTypes

        private val disciplinaryStatMapping: Map<String, StatType> = namedStatTypes

        private val rankingTableStatMapping: Map<String, RankingTableStatType> =
            RankingTableStatType.entries.filter { it != RankingTableStatType.UNKNOWN }.associateBy { it.name.lowercase() }

        private val scoringConcedingStatMapping: Map<String, StatType> = namedStatTypes

        private val periodKeys: Set<String> = emptySet()

    fun getDisciplinaryStatTypeFromId(key: String) : StatType {
        return disciplinaryStatMapping[key] ?: StatType.UNKNOWN
    }

    fun getPeriodStatFromInt(key: Int) : StatType {
        return when (key) {
            1635 -> StatType.PENALTIES
            else -> periodStatTypes[key] ?: StatType.UNKNOWN
        }
    }

    fun getPlayerStatTypeFromId(key: String) : StatType {
        return playerStatMapping[key] ?: StatType.UNKNOWN
    }

    fun getRankingStatTypeFromId(key: String) : RankingTableStatType {
        return rankingTableStatMapping[key] ?: RankingTableStatType.UNKNOWN
    }

    fun getScoringConcedingStatTypeFromId(key: String) : StatType {
        return scoringConcedingStatMapping[key] ?: StatType.UNKNOWN
    }

    /**
     * A key that numericRegex accepts is read as an Int, so "1635" gives PENALTIES. Any other key
     * goes to the case-sensitive string table, where "saves" matches but "Saves" gives UNKNOWN.
     */
    fun getStatTypeFromId(key :String) : StatType {
        return if (numericRegex.matches(key)) { getStatTypeFromInt(key.toInt()) } else { getStatTypeFromString(key) }
    }

    fun getStatTypeFromInt(key :Int) : StatType {
        return when (key) {
            1635 -> StatType.PENALTIES
            else -> StatTypes[key] ?: StatType.UNKNOWN
        }
    }

    fun getStatTypeFromString(key :String) : StatType {
        return stringStatTypes[key] ?: StatType.UNKNOWN
    }
    fun getStringStatTypes() : Map<String, StatType> {
        return stringStatTypes
    }

    fun getTeamStatTypeFromId(key: String) : StatType {
        return teamStatMapping[key] ?: StatType.UNKNOWN
    }

    fun getVenueStatTypeFromId(key: String) : StatType {
        return venueStatMapping[key] ?: StatType.UNKNOWN
    }

    /**
     * Because periodStatTypes and periodKeys are empty, only the numeric 1635 branch yields true:
     * "1635" is true, and "saves" is false.
     */
    fun isPeriodStatistic(key: String): Boolean {
        return if (numericRegex.matches(key) && getPeriodStatFromInt(key.toInt()) != StatType.UNKNOWN) true else (key in periodKeys)
    }
    }
}
