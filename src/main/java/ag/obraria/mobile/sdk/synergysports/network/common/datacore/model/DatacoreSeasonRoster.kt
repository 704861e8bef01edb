/*
 * Models one roster entry linking a person to an entity, organization and season, decoded with
 * kotlinx.serialization. The added and updated timestamps are read into Long values through
 * DateTimeSerializer.AnyFormat, while a missing position or status falls back to UNKNOWN.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import obraria.mobile.sdk.synergysports.model.competitor.RosterStatus
import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Entity, organization, person and season, with their ids, have no defaults, so decoding throws
 * when any is absent; the other links default to null.
 */
@Serializable
internal data class DatacoreSeasonRoster(
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val added: Long,
    val bib: String? = null,
    val conference: DatacoreResource? = null,
    val conferenceId: String? = null,
    val division: DatacoreResource? = null,
    val divisionId: String? = null,
    val entity: DatacoreResource,
    val entityGroup: DatacoreResource? = null,
    val entityGroupId: String? = null,
    val entityId: String,
    val externalId: String? = null,
    val organization: DatacoreResource,
    val organizationId: String,
    val person: DatacoreResource,
    val personId: String,
    val position: PlayerPosition = PlayerPosition.UNKNOWN,
    val season: DatacoreResource,
    val seasonId: String,
    val status: RosterStatus = RosterStatus.UNKNOWN,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val updated: Long,
)
