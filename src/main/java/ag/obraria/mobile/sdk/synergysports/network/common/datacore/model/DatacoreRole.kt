/*
 * Describes one role record that links a person to an organization, optionally scoped to an
 * entity, entity group, fixture or season, in a form kotlinx.serialization can decode.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import obraria.mobile.sdk.synergysports.model.competitor.PersonRole
import obraria.mobile.sdk.synergysports.model.competitor.RoleStatus
import kotlinx.serialization.Serializable

/**
 * Timestamps decode into Long values through DateTimeSerializer: added and updated use its
 * AnyFormat serializer, and dateFrom and dateTo use its Date serializer. Omitted optional fields
 * become null, and a missing role or status becomes UNKNOWN. Fields without defaults, such as
 * roleId, personId or updated, must be present or decoding fails.
 */
@Serializable
internal data class DatacoreRole(
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val added: Long,
    val bib: String? = null,
    @Serializable(with = DateTimeSerializer.Date::class)
    val dateFrom: Long? = null,
    @Serializable(with = DateTimeSerializer.Date::class)
    val dateTo: Long? = null,
    val entity: DatacoreResource? = null,
    val entityGroup: DatacoreResource? = null,
    val entityGroupId: String? = null,
    val entityId: String? = null,
    val externalId: String? = null,
    val fixture: DatacoreResource? = null,
    val fixtureId: String? = null,
    val organization: DatacoreResource,
    val organizationId: String,
    val person: DatacoreResource,
    val personId: String,
    val role: PersonRole = PersonRole.UNKNOWN,
    val roleId: String,
    val roleNumber: Int? = null,
    val roleSubType: String? = null,
    val season: DatacoreResource? = null,
    val seasonId: String? = null,
    val status: RoleStatus = RoleStatus.UNKNOWN,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val updated: Long
)
