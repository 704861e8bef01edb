/*
 * Serializable record of one person's season statistics, with competition, entity and organization
 * links optional and the statistics left as raw JSON.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Person, personId, season, seasonId and statistics have no defaults, so decoding fails when any
 * is absent; the other six fields default to null.
 */
@Serializable
data class DatacoreSeasonPlayerStats(
    val competition: DatacoreResource? = null,
    val competitionId: String? = null,
    val entity: DatacoreResource? = null,
    val entityId: String? = null,
    val organization: DatacoreResource? = null,
    val organizationId: String? = null,
    val person: DatacoreResource,
    val personId: String,
    val season: DatacoreResource,
    val seasonId: String,
    val statistics: JsonObject,
) {
    companion object {
        // Required serial field names, apart from statistics
        val nonOptionalSerialFieldsWithoutStatistics: List<String> =
            listOf("person", "personId", "season", "seasonId")
    }
}
