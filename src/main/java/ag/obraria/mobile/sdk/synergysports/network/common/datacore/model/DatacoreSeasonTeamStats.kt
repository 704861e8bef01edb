/*
 * Season-level team statistics record decoded with kotlinx.serialization, pairing team and season
 * references and ids with a raw JSON statistics object; competition and organization links may be
 * absent.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.model.match.MatchPeriod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class DatacoreSeasonTeamStats(
    val competition: DatacoreResource? = null,
    val competitionId: String? = null,
    val entity: DatacoreResource,
    val entityId: String,
    val organization: DatacoreResource? = null,
    val organizationId: String? = null,
    val periodId: MatchPeriod = MatchPeriod.UNKNOWN,
    val season: DatacoreResource,
    val seasonId: String,
    val statistics: JsonObject
) {
    companion object {
        /**
         * Names are read from property references, so renaming a property updates this list;
         * statistics is left out, and periodId is listed even though it defaults to UNKNOWN.
         */
        val nonOptionalSerialFieldsWithoutStatistics = listOf(
            DatacoreSeasonTeamStats::entity.name,
            DatacoreSeasonTeamStats::entityId.name,
            DatacoreSeasonTeamStats::periodId.name,
            DatacoreSeasonTeamStats::season.name,
            DatacoreSeasonTeamStats::seasonId.name,
        )
    }
}
