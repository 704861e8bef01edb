/*
 * Holds one team's statistics for a fixture as a kotlinx serializable record, linking entity,
 * fixture and organization resources with their IDs, plus optional added and updated timestamps.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Statistics stay a raw JsonObject, so any keys decode without a fixed schema; added and updated
 * use DateTimeSerializer.AnyFormat into Long and default to null when missing.
 */
@Serializable
internal data class DatacoreMatchTeamStats(
    @Serializable(DateTimeSerializer.AnyFormat::class)
    val added: Long? = null,
    val entity: DatacoreResource,
    val entityId: String,
    val fixture: DatacoreResource,
    val fixtureId: String,
    val organization: DatacoreResource,
    val organizationId: String,
    val statistics: JsonObject,
    @Serializable(DateTimeSerializer.AnyFormat::class)
    val updated: Long? = null
)
