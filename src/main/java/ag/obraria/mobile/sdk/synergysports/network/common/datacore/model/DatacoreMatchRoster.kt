/*
 * Holds the kotlinx-serializable model for a single match roster entry, which ties a person and an
 * entity to a fixture within an organization. The added and updated timestamps are decoded into
 * Long values by DateTimeSerializer.AnyFormat.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Absent bib, externalId and starter decode to null, and an absent position decodes to
 * PlayerPosition.UNKNOWN; every other property has no default, so input missing it fails to
 * decode.
 */
@Serializable
internal data class DatacoreMatchRoster(
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val added: Long,
    val bib: String? = null,
    val entity: DatacoreResource,
    val entityId: String,
    val externalId: String? = null,
    val fixture: DatacoreResource,
    val fixtureId: String,
    val organization: DatacoreResource,
    val organizationId: String,
    val person: DatacoreResource,
    val personId: String,
    val position: PlayerPosition = PlayerPosition.UNKNOWN,
    val starter: Boolean? = null,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val updated: Long
)
