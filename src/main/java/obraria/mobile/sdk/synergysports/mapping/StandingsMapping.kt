package obraria.mobile.sdk.synergysports.mapping

import obraria.mobile.sdk.synergysports.model.common.StatsValue
import obraria.mobile.sdk.synergysports.model.competitor.StandingsColumn
import obraria.mobile.sdk.synergysports.model.competitor.StandingsPointsGroup
import obraria.mobile.sdk.synergysports.model.competitor.StandingsRow
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreIncludes
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreStandings
import ag.obraria.mobile.sdk.synergysports.network.common.datacore.model.DatacoreTeam
import ag.obraria.mobile.sdk.synergysports.util.mergeMaps
import ag.obraria.mobile.sdk.synergysports.util.tryDeserialize
import io.github.aakira.napier.Napier
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.component.KoinComponent

/**
 * Utility to parse deeply nested standings points types from raw strings.
 *
 * @param value The string that serves as the mapping identifier
 *
 * @return The matching [StandingsColumn], or null if the value is unknown
 */
internal fun parsePointsType(value: String) = StandingsColumn.entries.find { it.serialName == value }.apply {
    // Apply returns the receiver, so the lookup result passes through unchanged and an unknown
    // value only adds a debug log. Matching is exact string equality.
    if (this == null) {
        Napier.d("Attempted to decode unknown StandingsPointType: $value")
    }
}

/**
 * Parse an individuals set of standings data, including derived data
 *
 * @param includes A collection of raw dependency sources that will not be parsed until as needed
 */
internal fun DatacoreStandings.toStandingsModel(context: KoinComponent, includes: DatacoreIncludes?): StandingsRow {
    // Merges calculated values and points per group; for duplicate stats the first entry is kept
    val allPointValues = mapStandingsStats(context, calculated).mergeMaps(
        mapStandingsStats(context, points),
    ) { calcGroup, pointGroup ->
        calcGroup.mergeMaps(pointGroup) { stat, _ -> stat }
    }

    return StandingsRow(
        id = standingId,
        baseGrouping = groupingBase,
        conferenceDivisionGrouping = groupingConferenceDivision,
        stagePoolGrouping = groupingStagePool,
        teamId = entityId,
        team = entity.let {
            // The team is looked up in includes by resource type, then by id. A missing includes,
            // a missing entry or a failed deserialization each leave the team null.
            includes?.relationships?.get(it.resourceType)?.get(it.id)?.tryDeserialize<DatacoreTeam>(context)
        }?.let(CompetitorMapper::toTeamModel),
        position = position,
        round = roundNumber,
        points = allPointValues,
    )
}

/**
 * Handles reading competing stats data as well as the implicit grouping structure, which is in-turn a map.
 *
 * @param element An opaque unstructured data, expected to be a map of maps
 *
 * @return An aggregation of all individually mapped points values. Can be empty in the case of errors
 */
private fun mapStandingsStats(
    context: KoinComponent,
    element: JsonElement?,
) = (element as? JsonObject)
    ?.mapNotNull { (typeValue, subGroup) -> (subGroup as? JsonObject)?.let { obj -> typeValue to obj } }
    ?.mapNotNull { (pointTypeValue, subGroup) ->
        // A group of points that should be displayed together
        val pointGroup = pointTypeValue.tryDeserialize<StandingsPointsGroup>(context) ?: StandingsPointsGroup.UNKNOWN

        // Groups whose name can't be parsed all share the UNKNOWN key, and the final toMap keeps
        // only the last of them. Non-primitive values such as nested objects or arrays are skipped
        // here.
        val values = subGroup.mapNotNull { (typeKey, typeValue) ->
            // Not every column is necessarily returned from the feed
            (typeValue as? JsonPrimitive)?.let {
                // Unknown column names give null and are logged at debug level.
                val pointType = parsePointsType(typeKey)
                // Toss out types that can't be parsed through
                if (pointType != null) {
                    // A column cannot appear twice within one group, since JSON object keys are
                    // unique.
                    pointType to StatsValue.fromPrimitive(it)
                } else {
                    null
                }
            }
        }.takeIf { it.isNotEmpty() }?.toMap()

        // Groups without any parsable stats are left out
        values?.let { pointGroup to it }
    }
    ?.toMap()
    .orEmpty()
