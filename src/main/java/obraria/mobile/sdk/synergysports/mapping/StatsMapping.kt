package obraria.mobile.sdk.synergysports.mapping

import obraria.mobile.sdk.synergysports.model.common.StatisticType
import obraria.mobile.sdk.synergysports.model.common.StatsValue
import obraria.mobile.sdk.synergysports.model.competitor.MatchCompetitorPlayerStats
import obraria.mobile.sdk.synergysports.model.competitor.MatchPlayerStats
import obraria.mobile.sdk.synergysports.model.competitor.MatchTeamStats
import obraria.mobile.sdk.synergysports.model.competitor.PlayerStats
import obraria.mobile.sdk.synergysports.model.competitor.SeasonPlayerStats
import obraria.mobile.sdk.synergysports.model.competitor.SeasonTeamStats
import obraria.mobile.sdk.synergysports.model.competitor.TeamStats
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreFeed
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreIncludes
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatch
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatchPlayerStats
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreMatchTeamStats
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacorePerson
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeason
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonPlayerStats
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreSeasonTeamStats
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreTeam
import ag.obraria.mobile.sdk.synergysports.network.common.resolveInclude
import io.github.aakira.napier.Napier
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.KoinComponent

/**
 * Matches only when a StatisticType entry's serialName equals the key exactly, by a linear scan of
 * all entries. On no match it logs an error and returns null.
 */
fun parseStatsType(value: String): StatisticType? {
    val statsType = StatisticType.entries.firstOrNull { it.serialName == value }
    if (statsType == null) {
        Napier.e("Attempted to decode unknown StatsType: $value")
    }
    return statsType
}

/**
 * Keeps only entries whose key parses to a StatisticType and whose value is a JSON primitive;
 * every other entry is logged and left out. An unknown key is logged twice, once as an error by
 * parseStatsType and once as the warning below. For example, {"points": 12, "splits": [1, 2]} can
 * yield at most one entry, since the array is skipped.
 */
private fun mapStats(json: JsonObject): Map<StatisticType, StatsValue> =
    json
        .map { (key, element) ->
            val type = parseStatsType(key)
            val value =
                when {
                    type == null -> {
                        Napier.w { "Skipped statistic, unknown key ($key: $element)" }
                        null
                    }

                    // Arrays and objects are skipped here. JsonNull is a JsonPrimitive in
                    // kotlinx.serialization, so a null value still reaches fromPrimitive.
                    element !is JsonPrimitive -> {
                        Napier.w { "Skipped statistic, value is not a primitive type ($key: $element)" }
                        null
                    }

                    else -> {
                        StatsValue.fromPrimitive(element)
                    }
                }

            // Both checks are needed: type is null on the unknown-key branch, and value is null on
            // both skip branches. Turning the entry into null here lets mapNotNull drop it before
            // toMap.
            if (type != null && value != null) {
                type to value
            } else {
                null
            }
        }
        .mapNotNull { it }
        .toMap()

/**
 * Produces one entry per fixture. Within each fixture, player stats are grouped by the record's
 * entityId, and records without an entityId are dropped. For example, records with entityIds A, B,
 * A under one fixture give {A: [first, third], B: [second]}. groupBy keeps the order in which keys
 * first appear.
 */
internal fun DatacoreFeed<DatacoreMatchPlayerStats>.toMatchPlayerStatsGroups(context: KoinComponent): List<MatchCompetitorPlayerStats> {
    // Records are grouped by equality of their fixture reference, and a fixture's position follows
    // its first occurrence in data.
    val feedMatchMap = data.groupBy { it.fixture }
    return feedMatchMap.toList().map { (matchRes, stats) ->
        val matchId = matchRes.id
        // Match details are built from the same includes used for the player records. They stay
        // null if the fixture is not found in the includes.
        val matchDetails = includes.resolveInclude<DatacoreMatch>(context, matchRes)?.mapMatch(context, includes)
        val competitorPlayerStats =
            stats.mapNotNull {
                if (it.entityId != null) {
                    it.entityId to it.toDomainModel(context, includes)
                } else {
                    null
                }
            }
                .groupBy({ it.first }, { it.second })

        MatchCompetitorPlayerStats(
            matchId = matchId,
            match = matchDetails,
            playersStats = competitorPlayerStats,
        )
    }
}

/**
 * Same grouping by fixture as toMatchPlayerStatsGroups, but players are kept in a flat list and
 * records with a null entityId are kept.
 */
internal fun DatacoreFeed<DatacoreMatchPlayerStats>.toMatchPlayerStatsList(context: KoinComponent): List<MatchPlayerStats> {
    val feedMatchMap = data.groupBy { it.fixture }
    return feedMatchMap.toList().map { (matchRes, stats) ->
        val matchId = matchRes.id
        val matchDetails = includes.resolveInclude<DatacoreMatch>(context, matchRes)?.mapMatch(context, includes)
        val competitorPlayerStats = stats.map { it.toDomainModel(context, includes) }

        MatchPlayerStats(
            matchId = matchId,
            match = matchDetails,
            playersStats = competitorPlayerStats,
        )
    }
}

/**
 * Team counterpart of toMatchPlayerStatsList, grouped by fixture in first-occurrence order.
 */
internal fun DatacoreFeed<DatacoreMatchTeamStats>.toMatchTeamStatsList(context: KoinComponent): List<MatchTeamStats> {
    val feedMatchMap = data.groupBy { it.fixture }
    return feedMatchMap.toList().map { (matchRes, stats) ->
        val matchId = matchRes.id
        val matchDetails = includes.resolveInclude<DatacoreMatch>(context, matchRes)?.mapMatch(context, includes)
        val competitorTeamStats = stats.map { it.toDomainModel(context, includes) }

        MatchTeamStats(
            matchId = matchId,
            match = matchDetails,
            teamsStats = competitorTeamStats,
        )
    }
}

/**
 * Groups by season reference, but takes seasonId from the group's first record. Records sharing a
 * reference are assumed to share a seasonId. groupBy never creates an empty group, so first() has
 * an element.
 */
internal fun DatacoreFeed<DatacoreSeasonPlayerStats>.toSeasonPlayerStatsList(context: KoinComponent): List<SeasonPlayerStats> {
    val feedSeasonMap = data.groupBy { it.season }
    return feedSeasonMap.toList().map { (seasonRes, stats) ->
        val seasonId = stats.first().seasonId
        val seasonDetails = includes.resolveInclude<DatacoreSeason>(context, seasonRes)?.let(SeasonMapper::toSeason)
        val competitorPlayerStats = stats.map { it.toDomainModel(context, includes) }

        SeasonPlayerStats(
            seasonId = seasonId,
            season = seasonDetails,
            playersStats = competitorPlayerStats,
        )
    }
}

/**
 * Team counterpart of toSeasonPlayerStatsList, with the same first-record rule for seasonId.
 */
internal fun DatacoreFeed<DatacoreSeasonTeamStats>.toSeasonTeamStatsList(context: KoinComponent): List<SeasonTeamStats> {
    val feedSeasonMap = data.groupBy { it.season }
    return feedSeasonMap.toList().map { (seasonRes, stats) ->
        val seasonId = stats.first().seasonId
        val seasonDetails = includes.resolveInclude<DatacoreSeason>(context, seasonRes)?.let(SeasonMapper::toSeason)
        val competitorTeamStats = stats.map { it.toDomainModel(context, includes) }

        SeasonTeamStats(
            seasonId = seasonId,
            season = seasonDetails,
            teamsStats = competitorTeamStats,
        )
    }
}

/**
 * teamId comes from entityId, while the team details come from resolving the entity reference.
 * Statistics go through mapStats, so unknown or non-primitive values are dropped.
 */
private fun DatacoreSeasonTeamStats.toDomainModel(
    context: KoinComponent,
    includes: DatacoreIncludes?,
): TeamStats {
    val teamDetails = includes.resolveInclude<DatacoreTeam>(context, entity)?.let(CompetitorMapper::toTeamModel)

    return TeamStats(
        teamId = entityId,
        team = teamDetails,
        stats = statistics.let(::mapStats),
    )
}

/**
 * Season player records are mapped with toPersonModel, which does not take a position or bib.
 */
private fun DatacoreSeasonPlayerStats.toDomainModel(
    context: KoinComponent,
    includes: DatacoreIncludes?,
): PlayerStats {
    val personDetails = includes.resolveInclude<DatacorePerson>(context, person)?.let(CompetitorMapper::toPersonModel)

    return PlayerStats(
        playerId = personId,
        player = personDetails,
        stats = statistics.let(::mapStats),
    )
}

/**
 * Identical in shape to the season team mapping, but applied to match team records.
 */
private fun DatacoreMatchTeamStats.toDomainModel(
    context: KoinComponent,
    includes: DatacoreIncludes?,
): TeamStats {
    val teamDetails = includes.resolveInclude<DatacoreTeam>(context, entity)?.let(CompetitorMapper::toTeamModel)

    return TeamStats(
        teamId = entityId,
        team = teamDetails,
        stats = statistics.let(::mapStats),
    )
}

/**
 * Unlike the season version, this passes the record's own position and bib to mapPerson. The
 * person model therefore reflects this match's line-up data.
 */
private fun DatacoreMatchPlayerStats.toDomainModel(
    context: KoinComponent,
    includes: DatacoreIncludes?,
): PlayerStats {
    val personDetails =
        includes.resolveInclude<DatacorePerson>(context, person)?.let {
            CompetitorMapper.mapPerson(
                person = it,
                position = position,
                bib = bib,
            )
        }

    return PlayerStats(
        playerId = personId,
        player = personDetails,
        stats = statistics.let(::mapStats),
    )
}
