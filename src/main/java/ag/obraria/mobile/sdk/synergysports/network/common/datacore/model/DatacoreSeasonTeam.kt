/*
 * Holds one team's entry in a season, decoded by kotlinx.serialization, with ids and linked
 * resources for its entity, organization, season and optional conference and division.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import obraria.mobile.sdk.synergysports.model.competitor.TeamSeasonStatus
import obraria.mobile.sdk.synergysports.model.competitor.TeamStatus
import kotlinx.serialization.Serializable

/**
 * Missing optional keys take their defaults, and status fields fall back to UNKNOWN. The added and
 * updated timestamps are read as Long through DateTimeSerializer.AnyFormat.
 */
@Serializable
internal data class DatacoreSeasonTeam(
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val added: Long,
    val conference: DatacoreResource? = null,
    val conferenceId: String? = null,
    val division: DatacoreResource? = null,
    val divisionId: String? = null,
    val entity: DatacoreResource,
    val entityId: String,
    val externalId: String? = null,
    val organization: DatacoreResource,
    val organizationId: String,
    val rosterStatus: TeamSeasonStatus = TeamSeasonStatus.UNKNOWN,
    val season: DatacoreResource,
    val seasonId: String,
    val seed: Int? = null,
    val status: TeamStatus = TeamStatus.UNKNOWN,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val updated: Long,
)
