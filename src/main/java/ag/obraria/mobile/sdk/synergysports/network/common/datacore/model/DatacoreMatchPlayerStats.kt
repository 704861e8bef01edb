/*
 * Holds one person's entry in a fixture's player statistics as a serializable record, linking
 * fixture, organization and person both by id and by resource, with the statistics left as an
 * untyped JSON object.
 */
package ag.obraria.mobile.sdk.synergysports.network.common.datacore.model

import ag.obraria.mobile.sdk.synergysports.util.DateTimeSerializer
import obraria.mobile.sdk.synergysports.model.competitor.PlayerPosition
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Fields without defaults must be present in the input or decoding fails; position falls back to
 * UNKNOWN, and added and updated are parsed into Long by the AnyFormat serializer.
 */
@Serializable
public data class DatacoreMatchPlayerStats(
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val added: Long? = null,
    val bib: String? = null,
    val didNotPlayReason: String? = null,
    val entity: DatacoreResource? = null,
    val entityId: String? = null,
    val fixture: DatacoreResource,
    val fixtureId: String,
    val isPlayer: Boolean,
    val isTeamOfficial: Boolean,
    val organization: DatacoreResource,
    val organizationId: String,
    val participated: Boolean,
    val person: DatacoreResource,
    val personId: String,
    val position: PlayerPosition = PlayerPosition.UNKNOWN,
    val starter: Boolean,
    val statistics: JsonObject,
    @Serializable(with = DateTimeSerializer.AnyFormat::class)
    val updated: Long? = null,
)
